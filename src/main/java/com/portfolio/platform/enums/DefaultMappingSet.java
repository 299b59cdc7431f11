/*
 * Holds built-in gesture-to-action pairings for several device groups and builds Mapping lists
 * from them. Each constant is one pairing tagged with a group name. A device's serial prefix
 * selects its SKU, and the SKU's group name picks the matching constants. The two-argument
 * getDefaultMappingList merges these defaults into a remote list one pusher at a time, using
 * PusherConfiguration to decide which pusher a gesture belongs to.
 */
package com.portfolio.platform.enums;

import com.solrerio.DataManager;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.PusherConfiguration.Pusher;

import java.util.ArrayList;
import java.util.List;

public enum DefaultMappingSet {

    /**
     * Constants that share a group name form one device's default set and are emitted in
     * declaration order; the integer is the action code, copied unchanged into Mapping.setAction.
     */
    NONE("NONE","",Gesture.NONE,0),

    //SLIM JORN
    SLIM_Skagen_Jorn1("SLIM_Skagen Jorn","",Gesture.SAM_BT1_PRESSED,2003),
    SLIM_Skagen_Jorn2("SLIM_Skagen Jorn","",Gesture.SAM_BT2_PRESSED,2001),
    SLIM_Skagen_Jorn3("SLIM_Skagen Jorn","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    SLIM_Skagen_Jorn4("SLIM_Skagen Jorn","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    SLIM_Skagen_Jorn5("SLIM_Skagen Jorn","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103),

    //SLIM HALD
    SLIM_Skagen_Hald1("SLIM_Skagen Hald","",Gesture.SAM_BT1_PRESSED,2003),
    SLIM_Skagen_Hald2("SLIM_Skagen Hald","",Gesture.SAM_BT2_PRESSED,2001),
    SLIM_Skagen_Hald3("SLIM_Skagen Hald","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    SLIM_Skagen_Hald4("SLIM_Skagen Hald","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    SLIM_Skagen_Hald5("SLIM_Skagen Hald","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103),

    //SE1 SIGNATUR
    SE1_Skagen_Signatur1("SE1_Skagen Signatur","",Gesture.SAM_BT1_PRESSED,2003),
    SE1_Skagen_Signatur2("SE1_Skagen Signatur","",Gesture.SAM_BT2_SINGLE_PRESS,505),
    SE1_Skagen_Signatur3("SE1_Skagen Signatur","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    SE1_Skagen_Signatur4("SE1_Skagen Signatur","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    SE1_Skagen_Signatur5("SE1_Skagen Signatur","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103),

    //SE1 HAGEN
    SE1_Skagen_Hagen1("SE1_Skagen Hagen","",Gesture.SAM_BT1_PRESSED,2003),
    SE1_Skagen_Hagen2("SE1_Skagen Hagen","",Gesture.SAM_BT2_PRESSED,2006),
    SE1_Skagen_Hagen3("SE1_Skagen Hagen","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    SE1_Skagen_Hagen4("SE1_Skagen Hagen","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    SE1_Skagen_Hagen5("SE1_Skagen Hagen","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103),

    //RMM TRACKER
    RMM_Skagen_Tracker3("RMM_Skagen Tracker","",Gesture.TRIPLE_PRESS,101),

    //MINI SIGNATUR TBAR
    MINI_Skagen_Signatur_Tbar1("MINI_Skagen Signatur T-bar","",Gesture.SAM_BT1_PRESSED,2003),
    MINI_Skagen_Signatur_Tbar2("MINI_Skagen Signatur T-bar","",Gesture.SAM_BT2_PRESSED,2001),
    MINI_Skagen_Signatur_Tbar3("MINI_Skagen Signatur T-bar","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    MINI_Skagen_Signatur_Tbar4("MINI_Skagen Signatur T-bar","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    MINI_Skagen_Signatur_Tbar5("MINI_Skagen Signatur T-bar","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103),

    //SE1 HAGEN TEST
    SE1_Skagen_Hagen_TEST1("SE1_Skagen Hagen TEST","",Gesture.SAM_BT1_SINGLE_PRESS,505),
    SE1_Skagen_Hagen_TEST2("SE1_Skagen Hagen TEST","",Gesture.SAM_BT2_PRESSED,2006),
    SE1_Skagen_Hagen_TEST3("SE1_Skagen Hagen TEST","",Gesture.SAM_BT3_SINGLE_PRESS,101),
    SE1_Skagen_Hagen_TEST4("SE1_Skagen Hagen TEST","",Gesture.SAM_BT3_DOUBLE_PRESS,102),
    SE1_Skagen_Hagen_TEST5("SE1_Skagen Hagen TEST","",Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD,103);



    /**
     * Must equal SKUModel.getGroupName() exactly, including case and spaces, for the entry to be
     * picked.
     */
    private String groupName;
    private String extraInfo;
    private Gesture gesture;
    private int action;

    DefaultMappingSet(String groupName, String extraInfo, Gesture gesture, int action) {
        this.groupName = groupName;
        this.extraInfo = extraInfo;
        this.gesture = gesture;
        this.action = action;
    }

    /**
     * Never returns null: the list is empty when no SKU matches the serial prefix or when no
     * constant has the SKU's group name. Example: a serial whose SKU group is "SLIM_Skagen Jorn"
     * yields five mappings, one per Jorn constant, each stamped with the serial as device id and
     * with the device family name.
     */
    public static List<Mapping> getDefaultMappingList(String serial) {
        List<Mapping> defaultMappings = new ArrayList<>();
        SKUModel skuModel = DataManager.getInstance().getDeviceProvider().getSkuBySerialNumberPrefix(DeviceHelper.getSerialPrefix(serial));
        // A found SKU with a null group name matches nothing, because equals is called on the
        // constant's own name.
        if(skuModel != null) {
            String groupName = skuModel.getGroupName();
            for (DefaultMappingSet mappingSet : DefaultMappingSet.values()) {
                if (mappingSet.groupName.equals(groupName)) {
                    Mapping mapping = new Mapping();
                    mapping.setAction(mappingSet.action);
                    mapping.setExtraInfo(mappingSet.extraInfo);
                    mapping.setDeviceId(serial);
                    mapping.setGesture(mappingSet.gesture);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).name());
                    defaultMappings.add(mapping);
                }
            }
        }
        return defaultMappings;
    }

    /**
     * True only when PusherConfiguration assigns the gesture to exactly this pusher.
     */
    private static boolean isGestureOnPusher(Gesture gesture, Pusher pusher) {
        return pusher == PusherConfiguration.getPusherByGesture(gesture);
    }


    /**
     * Rebuilds the full default list for the serial on each call, SKU lookup included, and keeps
     * only the entries on the given pusher, in their original order.
     */
    private static List<Mapping> getMappingsForPusher(String serial, Pusher pusher) {
        List<Mapping> defaultMappings = getDefaultMappingList(serial);
        List<Mapping> mappingsForPusher = new ArrayList<>();
        for (Mapping mapping : defaultMappings) {
            if (isGestureOnPusher(mapping.getGesture(), pusher)) {
                mappingsForPusher.add(mapping);
            }
        }
        return mappingsForPusher;
    }

    /**
     * Starts from a copy of the remote list, so remoteMappingList must not be null, and it is only
     * read. Defaults are added for a pusher only when the remote list has no mapping on that
     * pusher, so a single remote mapping hides every default for it. Example: remote mappings on
     * the top pusher alone give the remote entries, then the middle defaults, then the bottom
     * defaults.
     */
    public static List<Mapping> getDefaultMappingList(String serial, List<Mapping> remoteMappingList) {
        List<Mapping> result = new ArrayList<>(remoteMappingList);
        if (!PusherConfiguration.isHasMappingWithPusher(remoteMappingList, Pusher.TOP_PUSHER)) {
            List<Mapping> defaultTopPusherMappingList = DefaultMappingSet.getMappingsForPusher(serial, Pusher.TOP_PUSHER);
            result.addAll(defaultTopPusherMappingList);
        }

        // Each branch checks the original remote list, not the growing result, so defaults added
        // for one pusher never suppress a later pusher's defaults.
        if (!PusherConfiguration.isHasMappingWithPusher(remoteMappingList, Pusher.MID_PUSHER)) {
            List<Mapping> defaultMidPusherMappingList = DefaultMappingSet.getMappingsForPusher(serial, Pusher.MID_PUSHER);
            result.addAll(defaultMidPusherMappingList);
        }
        // Defaults whose gesture belongs to none of the three pushers never reach the merged
        // result.
        if (!PusherConfiguration.isHasMappingWithPusher(remoteMappingList, Pusher.BOTTOM_PUSHER)) {
            List<Mapping> defaultBottomPusherMappingList = DefaultMappingSet.getMappingsForPusher(serial, Pusher.BOTTOM_PUSHER);
            result.addAll(defaultBottomPusherMappingList);
        }
        return result;
    }
}
