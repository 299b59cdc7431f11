/*
 * Process-wide singleton holding three load flags, for the featured list, the user-saved list and
 * the default, and reporting readiness once all three are set.
 */
package com.portfolio.platform.data;

public class ActiveFavoriteMappingSetCriteria {
  private static ActiveFavoriteMappingSetCriteria instance;

  private boolean isListFeaturedLoaded;
  private boolean isListUserSavedLoaded;
  private boolean isDefaultLoaded;

  public static ActiveFavoriteMappingSetCriteria getInstance() {
    if (instance == null) {
      instance = new ActiveFavoriteMappingSetCriteria();
      instance.reset();
    }
    return instance;
  }

  public void reset() {
    isListFeaturedLoaded = false;
    isListUserSavedLoaded = false;
    isDefaultLoaded = false;
  }

  /**
   * True only when all three flags are true; after reset a new load cycle must set each one again
   * before this returns true.
   */
  public boolean isAllCriteriaReady() {
    return isListUserSavedLoaded && isListFeaturedLoaded && isDefaultLoaded;
  }

  public void setListUserSavedLoaded(boolean listUserSavedLoaded) {
    isListUserSavedLoaded = listUserSavedLoaded;
  }

  public void setListFeaturedLoaded(boolean listFeaturedLoaded) {
    isListFeaturedLoaded = listFeaturedLoaded;
  }

  public void setDefaultLoaded(boolean defaultLoaded) {
    isDefaultLoaded = defaultLoaded;
  }
}
