/*
 * Supplies built-in hand and color defaults for four notification slots, chosen by the prefix of a
 * device serial number. getHandAnglesBySerialNumber asks DefaultSettings.getItem for the matching
 * entry, puts its four settings into a list in slot order and returns them in a new HandAngles
 * tagged with that serial. HandAnglesDefault keeps only one angle per notification type for the
 * two "W0S" prefixes and resolves it from a serial plus a NotificationType through the same prefix
 * search. DefaultSettings constants call ResourceHelper.getColor when that enum first initializes,
 * so color resources must be reachable before the first lookup.
 */
package com.portfolio.platform.data;

import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * HandAnglesDefaultSetting set default config hand and vibration for notification type
 */
public class HandAnglesDefaultSetting {
    /**
     * Marks a hand position the model has no value for: the "W0S" entries put it in the first two
     * positions and the "L0S" entries in the third.
     */
    private static final int HAND_IS_NOT_SUPPORTED = -1;
    private static final String TAG = HandAnglesDefaultSetting.class.getSimpleName();

    /**
     * One shared instance built once with the no-argument constructor; the getter hands back this
     * same object on every call.
     */
    private final static HandAnglesSetting vibrationDefault = new HandAnglesSetting();

    public static HandAnglesSetting getVibrationDefault() {
        return vibrationDefault;
    }

    /**
     * Get the hand angles by serial number
     *
     * @param serialNumber Serial number
     */
    public static HandAngles getHandAnglesBySerialNumber(String serialNumber) {
        MFLogger.d(TAG, "getHandAnglesBySerialNumber - serialNumber = " + serialNumber);
        // getItem never returns null, because an unmatched serial falls back to the "W0S0" entry;
        // a null serial throws NullPointerException inside startsWith.
        DefaultSettings deviceDefault = DefaultSettings.getItem(serialNumber);
        // List position is the slot index, so these adds must stay in order one to four.
        List<HandAnglesSetting> lstSetting = new ArrayList<>();
        lstSetting.add(deviceDefault.getSettingOne());
        lstSetting.add(deviceDefault.getSettingTwo());
        lstSetting.add(deviceDefault.getSettingThree());
        lstSetting.add(deviceDefault.getSettingFour());
        HandAngles handAngles = new HandAngles();
        handAngles.setSerialNumber(serialNumber);
        handAngles.setHandAnglesSettingList(lstSetting);
        return handAngles;
    }

    /**
     * Each constant pairs a serial prefix with four slot settings; the third argument of each
     * setting steps down across the slots, for example 338, 293, 248 and 203 for "W0S0".
     */
    public enum DefaultSettings {
        SKAGEN_SE1("W0S0",
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 338, ResourceHelper.getColor(R.color.white)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 293, ResourceHelper.getColor(R.color.grey)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 248, ResourceHelper.getColor(R.color.darkGrey)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 203, ResourceHelper.getColor(R.color.deepSeaBlue))),

        SKAGEN_SE1_SIGNATUR("W0S1",
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 345, ResourceHelper.getColor(R.color.white)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 325, ResourceHelper.getColor(R.color.grey)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 305, ResourceHelper.getColor(R.color.black)),
                new HandAnglesSetting(HAND_IS_NOT_SUPPORTED, HAND_IS_NOT_SUPPORTED, 285, ResourceHelper.getColor(R.color.deepSeaBlue))),

        /**
         * These entries give the first two positions the same value and drop by 12 per slot: 290,
         * 278, 266, 254.
         */
        SKAGEN_JORN("L0S0",
                new HandAnglesSetting(290, 290, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.white)),
                new HandAnglesSetting(278, 278, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.osloGray)),
                new HandAnglesSetting(266, 266, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.oxley)),
                new HandAnglesSetting(254, 254, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.black))),
        
        SKAGEN_HALD("L0S1",
                new HandAnglesSetting(352, 352, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.black)),
                new HandAnglesSetting(337, 337, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.cobalt)),
                new HandAnglesSetting(322, 322, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.aluminium)),
                new HandAnglesSetting(306, 306, HAND_IS_NOT_SUPPORTED, ResourceHelper.getColor(R.color.halfBaked)));

        private String type;
        HandAnglesSetting settingOne;
        HandAnglesSetting settingTwo;
        HandAnglesSetting settingThree;
        HandAnglesSetting settingFour;

        DefaultSettings(String type, HandAnglesSetting settingOne, HandAnglesSetting settingTwo, HandAnglesSetting settingThree, HandAnglesSetting settingFour) {
            this.type = type;
            this.settingOne = settingOne;
            this.settingTwo = settingTwo;
            this.settingThree = settingThree;
            this.settingFour = settingFour;
        }

        public String getType() {
            return type;
        }

        public HandAnglesSetting getSettingOne() {
            return settingOne;
        }

        public HandAnglesSetting getSettingTwo() {
            return settingTwo;
        }

        public HandAnglesSetting getSettingThree() {
            return settingThree;
        }

        public HandAnglesSetting getSettingFour() {
            return settingFour;
        }

        /**
         * Returns the first constant, in declaration order, whose type is a prefix of the serial.
         * For example "W0S1X" fails "W0S0" and matches "W0S1", and "Q123" matches nothing and gets
         * the "W0S0" fallback.
         */
        public static DefaultSettings getItem(String serial) {
            for (DefaultSettings item : DefaultSettings.values()) {
                if (serial.startsWith(item.getType())) {
                    return item;
                }
            }
            return DefaultSettings.SKAGEN_SE1;
        }

    }

    /**
     * Angles are given in constructor order: app filter, email, SMS, call. They equal the third
     * setting values of the matching DefaultSettings entries, so "W0S0" gives app filter 338 and
     * call 203.
     */
    public enum HandAnglesDefault {
        SKAGEN_SE1("W0S0", 338, 293, 248, 203),
        SKAGEN_SE1_SIGNATUR("W0S1", 345, 325, 305, 285);

        private String mType;
        private int mAppFilterHandAngles;
        private int mEmailHandAngles;
        private int mSmsHandAngles;
        private int mCallHandAngles;

        HandAnglesDefault(String type, int appFilterHandAngles, int emailHandAngles, int smsHandAngles, int callHandAngles) {
            mType = type;
            mAppFilterHandAngles = appFilterHandAngles;
            mEmailHandAngles = emailHandAngles;
            mSmsHandAngles = smsHandAngles;
            mCallHandAngles = callHandAngles;
        }

        public String getType() {
            return mType;
        }

        public int getCallHandAngles() {
            return mCallHandAngles;
        }

        public int getSmsHandAngles() {
            return mSmsHandAngles;
        }

        public int getEmailHandAngles() {
            return mEmailHandAngles;
        }

        public int getAppFilterHandAngles() {
            return mAppFilterHandAngles;
        }

        /**
         * Only the two "W0S" prefixes exist here, so an "L0S" serial also falls back to the "W0S0"
         * angles.
         */
        private static HandAnglesDefault getItem(String serial) {
            for (HandAnglesDefault item : HandAnglesDefault.values()) {
                if (serial.startsWith(item.getType())) {
                    return item;
                }
            }
            return HandAnglesDefault.SKAGEN_SE1;
        }

        public static int getHandAnglesNotificationType(String serialNumber, NotificationType type) {
            MFLogger.d(TAG, "getHandAnglesNotificationType() - serial = " + serialNumber + " type = " + type);
            int angle;
            HandAnglesDefault handAnglesDevice = getItem(serialNumber);
            // The call angle is assigned before the switch so that angle is definitely assigned
            // and any type without a case returns the call angle. For example, serial "W0S1AB"
            // with EMAIL gives 325. A null type throws NullPointerException at the switch.
            angle = handAnglesDevice.getCallHandAngles();
            switch (type) {
                case CALL:
                    angle = handAnglesDevice.getCallHandAngles();
                    break;
                case SMS:
                    angle = handAnglesDevice.getSmsHandAngles();
                    break;
                case EMAIL:
                    angle = handAnglesDevice.getEmailHandAngles();
                    break;
                case APP_FILTER:
                    angle = handAnglesDevice.getAppFilterHandAngles();
                    break;
            }
            return angle;
        }
    }
}
