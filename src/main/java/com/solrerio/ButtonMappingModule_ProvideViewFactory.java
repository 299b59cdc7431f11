/*
 * Supplies the view held by ButtonMappingModule on each get(), throwing NullPointerException with
 * the non-@Nullable message if the module holds null. The module field is final, so the same view
 * object comes back on every call.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingModule_ProvideViewFactory implements Factory<ButtonMappingContract.View> {
    private final ButtonMappingModule module;

    public ButtonMappingModule_ProvideViewFactory(ButtonMappingModule module) {
        // Enforced only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public ButtonMappingContract.View provideView() {
        return Preconditions.checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ButtonMappingContract.View get() {
        return provideView();
    }

    public static Factory<ButtonMappingContract.View> create(ButtonMappingModule module) {
        return new ButtonMappingModule_ProvideViewFactory(module);
    }
}
