/*
 * Dagger factory that supplies the screen's base model from an HourNotificationModule. get
 * delegates to provideBaseModel, which checks the value again for null.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HourNotificationModule_ProvideBaseModelFactory implements Factory<BaseModel> {
    private final HourNotificationModule module;

    @Override
    public BaseModel get() {
        return provideBaseModel();
    }

    public HourNotificationModule_ProvideBaseModelFactory(HourNotificationModule module) {
        assert module != null;
        this.module = module;
    }

    public BaseModel provideBaseModel() {
        // The module's constructor already rejects a null base model, so this check passes for any
        // module built through that constructor.
        return Preconditions.checkNotNull(this.module.getBaseModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseModel> create(HourNotificationModule module) {
        return new HourNotificationModule_ProvideBaseModelFactory(module);
    }
}
