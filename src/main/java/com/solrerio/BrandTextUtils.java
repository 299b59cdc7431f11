package com.solrerio;

/**
 * Text in the brand's style: this brand shows titles in upper case.
 */
public class BrandTextUtils {

    public static String formatTitle(String title) {
        // A null title comes back as null rather than throwing.
        return title == null ? null : title.toUpperCase();
    }
}
