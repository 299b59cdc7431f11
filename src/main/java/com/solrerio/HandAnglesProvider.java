/*
 * Contract for saving, clearing and looking up hand-angle records by product code.
 */
package com.solrerio;

import com.portfolio.platform.data.HandAngles;

public interface HandAnglesProvider {
    void addOrUpdateHandAngles(HandAngles handAngles);

    void deleteAllHandAngles();

    HandAngles getHandAnglesByProductCode(String str);
}
