/*
 * Declares no members, so it behaves exactly like BaseFeatureModel under its own type.
 */
package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

public class NotificationsModel extends BaseFeatureModel {

}
