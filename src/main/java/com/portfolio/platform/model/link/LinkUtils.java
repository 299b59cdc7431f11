/*
 * Builds the button mappings for one link mode on one device: each Mapping gets an action code, a
 * press gesture, extra info, the serial and the family name from DeviceHelper. Whether the serial
 * matches a hybrid smartwatch pattern decides the gestures: SAM_BT3 presses for hybrids and
 * TRIPLE_PRESS otherwise. For music and photo it also decides how many mappings are made. The
 * action codes are the numbers FeatureLink uses as link actions, apart from 202, which no
 * FeatureLink constant holds.
 */
package com.portfolio.platform.model.link;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class LinkUtils {
    /**
     * Plain int codes; getMappingModes reads defLinkNumber only as the action of the single
     * non-hybrid CONTROL_MUSIC mapping.
     */
    public static final int DEF_LINK_NONE = 1;
    public static final int DEF_LINK_NUMBER_DISABLE = 0;
    public static final int DEF_LINK_NUMBER_ENABLE = 2;

    /**
     * Returns a new list, empty for modes other than the four handled; linkMode must be non-null,
     * as switching on null throws NullPointerException. Example: a hybrid serial with TAKE_PHOTO
     * yields two mappings, 201 on single press and 202 on press-and-hold, while a non-hybrid
     * serial yields one 201 on triple press.
     */
    public static List<Mapping> getMappingModes(LinkMode linkMode, String serial, String extraInfo, int defLinkNumber) {
        List<Mapping> mappings = new ArrayList<>();
        boolean isHybrid = FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial);
        switch (linkMode) {
            // Hybrids get three mappings in the order single press 101, double press 102, hold
            // 103; other devices get one triple-press mapping whose action is defLinkNumber, so
            // passing 2 gives action 2.
            case CONTROL_MUSIC:
                if (isHybrid) {
                    Mapping singleMapping = new Mapping();
                    singleMapping.setAction(101);
                    singleMapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                    singleMapping.setExtraInfo("");
                    singleMapping.setDeviceId(serial);
                    singleMapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(singleMapping);

                    Mapping doubleMapping = new Mapping();
                    doubleMapping.setAction(102);
                    doubleMapping.setGesture(Gesture.SAM_BT3_DOUBLE_PRESS);
                    doubleMapping.setExtraInfo("");
                    doubleMapping.setDeviceId(serial);
                    doubleMapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(doubleMapping);

                    Mapping longMapping = new Mapping();
                    longMapping.setAction(103);
                    longMapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD);
                    longMapping.setExtraInfo("");
                    longMapping.setDeviceId(serial);
                    longMapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(longMapping);
                } else {
                    Mapping mapping = new Mapping();
                    mapping.setAction(defLinkNumber);
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serial);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(mapping);
                }

                break;
            // Always one mapping with action 505; only the gesture depends on isHybrid.
            case RING_PHONE:
                Mapping ringPhone = new Mapping();
                if (isHybrid) {
                    ringPhone.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                } else {
                    ringPhone.setGesture(Gesture.TRIPLE_PRESS);
                }
                ringPhone.setAction(505);
                // TextUtils.isEmpty is true for both null and the empty string, so either falls
                // back to a fixed default string; any other value is kept as given.
                if (TextUtils.isEmpty(extraInfo)) {
                    ringPhone.setExtraInfo("Callisto");
                } else {
                    ringPhone.setExtraInfo(extraInfo);
                }
                ringPhone.setDeviceId(serial);
                ringPhone.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                mappings.add(ringPhone);
                break;
            case GOAL_TRACKING:
                Mapping goalTracking = new Mapping();
                if (isHybrid) {
                    goalTracking.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                } else {
                    goalTracking.setGesture(Gesture.TRIPLE_PRESS);
                }
                goalTracking.setAction(1000);
                goalTracking.setDeviceId(serial);
                goalTracking.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                // Unlike the other modes, extraInfo is passed through unchanged here, null
                // included.
                goalTracking.setExtraInfo(extraInfo);
                mappings.add(goalTracking);
                break;
            case TAKE_PHOTO:
                if (isHybrid) {
                    Mapping singleMapping = new Mapping();
                    singleMapping.setAction(201);
                    singleMapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                    singleMapping.setExtraInfo("");
                    singleMapping.setDeviceId(serial);
                    singleMapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(singleMapping);

                    Mapping longMapping = new Mapping();
                    longMapping.setAction(202);
                    longMapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD);
                    longMapping.setExtraInfo("");
                    longMapping.setDeviceId(serial);
                    longMapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(longMapping);
                } else {
                    Mapping mapping = new Mapping();
                    mapping.setAction(201);
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serial);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).toString());
                    mappings.add(mapping);
                }
                break;
            default:
                break;
        }
        return mappings;
    }
}
