/*
 * Supplies the Mapping held by ButtonMappingModule. get() delegates to provideMapping, which
 * returns the module's value or throws NullPointerException with the non-@Nullable message when it
 * is null. Because the module field is final, every call returns the same object.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingModule_ProvideMappingFactory implements Factory<Mapping> {
    private final ButtonMappingModule module;

    public ButtonMappingModule_ProvideMappingFactory(ButtonMappingModule module) {
        // Enforced only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public Mapping provideMapping() {
        return Preconditions.checkNotNull(module.getMapping(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapping get() {
        return provideMapping();
    }

    public static Factory<Mapping> create(ButtonMappingModule module) {
        return new ButtonMappingModule_ProvideMappingFactory(module);
    }
}
