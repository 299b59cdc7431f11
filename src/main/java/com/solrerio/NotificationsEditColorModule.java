/*
 * Holds the three values the color editing screen is built from: the view, the device id and the
 * model being edited. Package-private getters hand them to the NotificationsEditColorModule view,
 * device-id and base-model provider factories.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.google.common.base.Preconditions;

public class NotificationsEditColorModule {
    private final NotificationsEditColorContract.View view;
    private final String mDeviceId;
    private final BaseModel baseModel;

    public NotificationsEditColorModule(NotificationsEditColorContract.View view,
                                        String deviceId,
                                        BaseModel baseModel) {
        // All three are checked non-null here and the fields are final, so the provider factories'
        // null checks on these getters do not fail for a module built through this constructor.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.baseModel = Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");

    }

    NotificationsEditColorContract.View getView() {
        return this.view;
    }

    String getDeviceId() {
        return this.mDeviceId;
    }

    BaseModel getBaseModel() {
        return this.baseModel;
    }
}
