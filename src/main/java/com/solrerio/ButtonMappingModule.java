/*
 * Carries the view, mapping and device id for the button-mapping screen, stored without null
 * checks. The three provide factories read them through package-private getters and reject null
 * values at get().
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

public class ButtonMappingModule {
    private final ButtonMappingContract.View view;
    private final Mapping mMapping;
    private final String mDeviceId;

    ButtonMappingModule(ButtonMappingContract.View view, Mapping mapping, String deviceId) {
        this.view = view;
        mMapping = mapping;
        mDeviceId = deviceId;
    }

    ButtonMappingContract.View getView() {
        return view;
    }

    Mapping getMapping() {
        return mMapping;
    }

    String getDeviceId() {
        return mDeviceId;
    }
}
