package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingModule_ProvideViewFactory implements Factory<ButtonMappingContract.View2> {
    private final ButtonMappingModule module;

    public ButtonMappingModule_ProvideViewFactory(ButtonMappingModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null view throws NullPointerException at provision, before the presenter is built, rather
     * than on the presenter's first view call.
     */
    public ButtonMappingContract.View2 provideView() {
        return Preconditions.checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ButtonMappingContract.View2 get() {
        return provideView();
    }

    public static Factory<ButtonMappingContract.View2> create(ButtonMappingModule module) {
        return new ButtonMappingModule_ProvideViewFactory(module);
    }
}
