/*
 * Holds an app's identifier, display title and a changeable selection flag, with a nested
 * comparator that orders apps by title.
 */
package com.portfolio.platform.model;

import java.util.Comparator;

public class InstalledApp {
    private String title;
    private String identifier;
    private Boolean isSelected;

    public InstalledApp(String identifier, String title, Boolean isSelected) {
        this.identifier = identifier;
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Returns the boxed flag given to the constructor or to setSelected, so it is null if the
     * constructor received null.
     */
    public Boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean mSelected) {
        isSelected = mSelected;
    }

    /**
     * Comparator sort by title.
     */
    public static class TitleComparator implements Comparator<InstalledApp> {

        @Override
        public int compare(InstalledApp lhs, InstalledApp rhs) {
            // Lowercases both titles before comparing, so "apple" sorts before "Banana" even
            // though plain compareTo puts 'B' before 'a'.
            return lhs.getTitle().toLowerCase().compareTo(rhs.getTitle().toLowerCase());
        }
    }
}
