package com.solrerio;

/**
 * The proximity screen of "find my device": how close the watch is, and whether making it buzz
 * worked.
 */
public interface DeviceLocateContract {

    /**
     * The view receives its presenter through setPresenter during the presenter's injection.
     */
    interface View extends BaseView<DeviceLocatePresenter> {
        /**
         * @param proximityResId the string telling how close the watch is (very close, nearby, close)
         */
        void showProximity(int proximityResId);

        /**
         * True when the watch was told to buzz.
         */
        void showLocateResult(boolean success);
    }
}
