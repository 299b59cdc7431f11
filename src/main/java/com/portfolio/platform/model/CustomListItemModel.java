package com.portfolio.platform.model;

/**
 * A row of the navigation menu: its shown name.
 */
public class CustomListItemModel {
    /**
     * The name is a String, fixed at construction and returned unchanged.
     */
    private final String nameResource;

    public CustomListItemModel(String nameResource) {
        this.nameResource = nameResource;
    }

    public String getNameResource() {
        return this.nameResource;
    }
}
