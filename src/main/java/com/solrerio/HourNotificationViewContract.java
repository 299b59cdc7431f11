/*
 * Extends the hour-notification view with a method for showing a list of permission names.
 */
package com.solrerio;

public class HourNotificationViewContract {
    public interface PermissionsView extends HourNotificationContract.View {
        void showPermissions(String[] permissions);
    }
}
