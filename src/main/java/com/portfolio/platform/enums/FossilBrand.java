package com.portfolio.platform.enums;

import com.portfolio.platform.PortfolioApp;

import java.util.Arrays;
import java.util.List;

/**
 * The watch brands that this app is built for. PortfolioApp.getBrand() names the brand of this
 * build; the lists below say which brands have a feature.
 */
public enum FossilBrand {
    SKAGEN, KATESPADE, CHAPS, MICHAELKORS, DK, TB, EA, AX, MJ, MI, RELIC, DIESEL, PORTFOLIO;

    private static final List<FossilBrand> CUSTOM_LINK = Arrays.asList(SKAGEN, MICHAELKORS, PORTFOLIO);
    private static final List<FossilBrand> NEW_PAIRING_FLOW = Arrays.asList(SKAGEN, MICHAELKORS, KATESPADE, PORTFOLIO);
    /**
     * A subset of NEW_PAIRING_FLOW.
     */
    private static final List<FossilBrand> NEW_PAIRING_FLOW_2 = Arrays.asList(PORTFOLIO);
    private static final List<FossilBrand> COUNT_DOWN = Arrays.asList(SKAGEN, MICHAELKORS, PORTFOLIO);

    /**
     * @return true when the brand of this build has the user-made link (button) mappings
     */
    public static boolean isSupportedCustomLinkFeature() {
        return isSupport(CUSTOM_LINK);
    }

    /**
     * @return true when the brand pairs through the device-type choice screen
     */
    public static boolean isSupportNewPairingFlow(FossilBrand brand) {
        return NEW_PAIRING_FLOW.contains(brand);
    }

    /**
     * @return the brands whose watch pairing skips the hybrid or touchscreen choice
     */
    public static List<FossilBrand> getSupportNewPairingFlow2() {
        // Returns the shared list itself; Arrays.asList rejects add and remove, but set() would
        // change it for every caller.
        return NEW_PAIRING_FLOW_2;
    }

    /**
     * @return the brands that have the countdown feature
     */
    public static List<FossilBrand> getSupportCountDown() {
        return COUNT_DOWN;
    }

    /**
     * @return true when the brand of this build is in the given list
     */
    public static boolean isSupport(List<FossilBrand> brands) {
        // Needs the application instance to exist; a null brand matches no list.
        return brands.contains(PortfolioApp.getInstance().getBrand());
    }
}
