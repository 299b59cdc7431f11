package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * This class provides an instance of {@link BaseModel}
 * using a factory method with a single argument.
 */
public final class NotificationsEditColorModuleBaseModelFactory
    implements dnr<BaseModel> {

    private final NotificationsEditColorModule module;

    /**
     * The assert runs only when assertions are enabled.
     */
    public NotificationsEditColorModuleBaseModelFactory(
        NotificationsEditColorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseModel get() {
        return provideBaseModel();
    }

    /**
     * The model goes through a null check that carries the non-Nullable provides message before it
     * reaches the presenter.
     */
    public BaseModel provideBaseModel() {
        return dns.i(
            module.getBaseModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dnr<BaseModel> create(NotificationsEditColorModule module) {
        return new NotificationsEditColorModuleBaseModelFactory(module);
    }

}
