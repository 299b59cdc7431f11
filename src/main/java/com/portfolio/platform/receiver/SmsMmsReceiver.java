package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.helper.DeviceHelper;
import com.solrerio.ContactGroupManager;

/**
 * Hands a received text message on to the active watch as PhonecallReceiver does a call: by the
 * sender's contact group that notifies of messages, else by the messages app filter.
 */
public class SmsMmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long message arrives as several parts, and only the first part's sender is matched.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Nothing is sent when there are no parts, no active watch or no sender address.
        if (messages == null || messages.length == 0 || TextUtils.isEmpty(serial)
                || TextUtils.isEmpty(messages[0].getOriginatingAddress())) {
            return;
        }
        PhonecallReceiver.notifyWatch(serial, ContactGroupManager.getInstance().getContactGroupsMatchingSms(messages[0].getOriginatingAddress(), DeviceHelper.getDeviceFamily(serial)),
                AppType.ALL_SMS, SAMEnum.VibeEnum.TEXT);
    }
}
