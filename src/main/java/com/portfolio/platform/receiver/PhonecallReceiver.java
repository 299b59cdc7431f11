package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.solrerio.AppFilterManager;
import com.solrerio.ContactGroupManager;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.List;

/**
 * Hands an incoming call on to the active watch: a caller in an enabled contact group that
 * notifies of calls plays that contact's hour notification, else the calls app filter's when it is
 * enabled; any other call sends nothing. ReceiverToggler turns it on and off.
 */
public class PhonecallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Only the ringing state is handled. A call with no number, or with no active watch, sends
        // nothing.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                || TextUtils.isEmpty(number) || TextUtils.isEmpty(serial)) {
            return;
        }
        notifyWatch(serial, ContactGroupManager.getInstance().getContactGroupsMatchingIncomingCall(number, DeviceHelper.getDeviceFamily(serial)),
                AppType.ALL_CALLS, SAMEnum.VibeEnum.CALL);
    }

    /**
     * Plays the hour notification of the first enabled group (keyed by its first contact), else
     * that of the app filter of the type when it exists and is enabled.
     */
    static void notifyWatch(String serial, List<ContactGroup> matchingGroups, AppType appType, SAMEnum.VibeEnum vibe) {
        MFDeviceFamily family = DeviceHelper.getDeviceFamily(serial);
        String extraId = null;
        // The first enabled group with at least one contact wins, in list order. An enabled group
        // with no contacts is passed over.
        for (ContactGroup contactGroup : matchingGroups) {
            if (contactGroup.isEnabled() && !contactGroup.getContacts().isEmpty()) {
                // The contact id as text is the extraId under which that contact's hour
                // notification is looked up.
                extraId = String.valueOf(contactGroup.getContacts().get(0).getContactId());
                break;
            }
        }
        if (extraId == null) {
            AppFilter appFilter = AppFilterManager.getInstance().getAppFilterByType(appType.name(), family);
            if (appFilter == null || !appFilter.isEnabled()) {
                return;
            }
            // App filters' hour notifications are keyed by the type name, for example ALL_CALLS.
            extraId = appType.name();
        }
        PortfolioNotificationListenerService.sendToWatch(serial,
                DataManager.getInstance().getHourNotificationProvider().getHourNotification(extraId, family.name()), vibe);
    }
}
