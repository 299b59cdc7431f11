/*
 * Returns the BaseModel stored in a NotificationsEditColorModule on every get(), passing it
 * through Dagger's null check for a non-nullable provides method. create only wraps the module in
 * a new factory.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class provides an instance of {@link BaseModel}
 * using a factory method with a single argument.
 */
public final class NotificationsEditColorModuleBaseModelFactory
    implements Factory<BaseModel> {

    private final NotificationsEditColorModule module;

    public NotificationsEditColorModuleBaseModelFactory(
        NotificationsEditColorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseModel get() {
        return provideBaseModel();
    }

    public BaseModel provideBaseModel() {
        // The module's only constructor rejects a null model and the field is final, so this check
        // does not fail in practice. The same model instance is returned on every call.
        return Preconditions.checkNotNull(
            module.getBaseModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseModel> create(NotificationsEditColorModule module) {
        return new NotificationsEditColorModuleBaseModelFactory(module);
    }

}
