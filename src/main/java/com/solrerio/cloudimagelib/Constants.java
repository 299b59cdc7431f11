package com.solrerio.cloudimagelib;

/**
 * Names of the cloud assets: the image types (file names inside a device's asset folder) and the
 * asset kinds (the folder's feature part).
 */
public class Constants {

    /**
     * The values are the file names themselves; changing one changes which file is looked up.
     */
    public static class DeviceType {
        public static final String TYPE_LARGE = "large";
        public static final String TYPE_MID = "mid";
    }

    public static class CalibrationType {
        public static final String TYPE_HOUR = "calibration_hour";
        public static final String TYPE_MINUTE = "calibration_minute";
        public static final String TYPE_SUB_EYE = "calibration_sub_eye";
        public static final String TYPE_COMPLETE = "calibration_complete";
    }

    /**
     * The feature part of a device's asset folder name.
     */
    public static class DownloadAssetType {
        public static final String DEVICE = "device";
    }
}
