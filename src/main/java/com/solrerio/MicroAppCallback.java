package com.solrerio;

/**
 * Told by a micro-app service (BaseMicroAppService) when it has done its work for a button press.
 */
public interface MicroAppCallback {

    /**
     * microAppId names the micro-app whose work has finished.
     */
    void onMicroAppFinished(int microAppId);
}
