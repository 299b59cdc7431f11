/*
 * Holds one row of the feature list: up to two feature items side by side plus a status number, as
 * built by ButtonMappingPresenter.loadFavoriteMappingSet, which gives every row status -1. Each
 * item carries display texts, two image ids, whether its action is the edited mapping's action,
 * and the gesture already using that action.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

public class FeatureSlimRow {

    private FeatureSlimItem firstFeature;
    /**
     * Null when the row holds the last item of an odd-length list.
     */
    private FeatureSlimItem secondFeature;

    private int status;

    public FeatureSlimRow(FeatureSlimItem firstFeature, FeatureSlimItem secondFeature, int status){
        this.firstFeature = firstFeature;
        this.secondFeature = secondFeature;
        this.status = status;
    }

    /**
     * Static shortcut that builds exactly what the constructor builds.
     */
    public static FeatureSlimRow add(FeatureSlimItem firstFeature, FeatureSlimItem secondFeature, int status){
        return new FeatureSlimRow(firstFeature, secondFeature, status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeatureSlimItem getFirstFeature() {
        return firstFeature;
    }

    public FeatureSlimItem getSecondFeature() {
        return secondFeature;
    }

    /**
     * selected is a boxed Boolean, so it may be null if a caller passes null; buildFeatureItem
     * passes only true or false.
     */
    public static class FeatureSlimItem {
        private String feature;
        private String title;
        private String description;
        private int image;
        private int imageActive;
        private Boolean selected;
        /**
         * Gesture.NONE when no mapping in the set uses this item's action.
         */
        private Gesture gesture;

        public FeatureSlimItem(String feature, String title, String description, int image, int imageActive, Boolean selected, Gesture gesture){
            this.feature = feature;
            this.title = title;
            this.description = description;
            this.image = image;
            this.imageActive = imageActive;
            this.selected = selected;
            this.gesture = gesture;
        }

        public String getFeature() {
            return feature;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getImage() {
            return image;
        }

        public Boolean getSelected() {
            return selected;
        }

        public Gesture getGesture() {
            return gesture;
        }
    }
}
