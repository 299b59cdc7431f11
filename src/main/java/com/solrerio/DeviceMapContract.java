package com.solrerio;

/**
 * The map screen of "find my device": where and when the watch was last seen.
 */
public interface DeviceMapContract {

    /**
     * The view takes the hybrid map presenter through BaseView.
     */
    interface View extends BaseView<HybridMapPresenter> {
        void showLocation(double latitude, double longitude, long time);

        void showAddress(String address);

        /**
         * The watch was never seen anywhere.
         */
        void showNoLocation();
    }
}
