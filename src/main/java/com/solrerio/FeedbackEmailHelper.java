/*
 * Composes a feedback email whose body is a block of phone, OS and app details, plus watch details
 * when available, then hands it to the system chooser as a send intent. sendRateAppEmail is the
 * entry point: it reads the current device profile, builds the body through appendDeviceInfo and
 * passes it to sendEmail with a fixed recipient and a localized subject.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evlaria.ble.setting.SDKSetting;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class FeedbackEmailHelper
{
    private static final String TAG = FeedbackEmailHelper.class.getSimpleName();

    public FeedbackEmailHelper()
    {
    }

    private static void appendDeviceInfo(Context context, StringBuilder stringbuilder, EvlariaDeviceProfile misfitdeviceprofile)
    {
        // The five leading blank lines push the details below the start of the body. The app
        // version is a fixed string, not read from the package.
        stringbuilder.append(" \n").append(" \n").append(" \n").append(" \n").append(" \n").append(context.getString(R.string.rate_app_my_android_device)).append(": ").append(Build.MANUFACTURER).append(" - ").append(Build.MODEL).append("\n").append(context.getString(R.string.about_screen_android_version)).append(": ").append(android.os.Build.VERSION.RELEASE).append("\n").append(context.getString(R.string.rate_app_my_app_version)).append(": ").append(String.format("%s", new Object[] {
            "1.15.0"
        }));
        // Without a profile, only the phone, OS and app lines are written.
        if (misfitdeviceprofile != null)
        {
            stringbuilder.append("\n").append(context.getString(R.string.rate_app_my_product)).append(": ").append(misfitdeviceprofile.getProductName()).append("\n").append(context.getString(R.string.rate_app_sn)).append(": ").append(misfitdeviceprofile.getDeviceSerial()).append("\n").append(context.getString(R.string.device_info_fw)).append(" ").append(misfitdeviceprofile.getFirmwareVersion()).append("\n").append(context.getString(R.string.device_info_sw)).append(" ").append(SDKSetting.getSDKVersion());
        }
    }

    private static void sendEmail(Context context, String addresses[], String extraAddresses[], String subject, String body)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        Uri uri = Uri.parse("mailto:");
        intent.setData(uri);
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", addresses);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        // Any exception from building or starting the chooser is swallowed, so the call returns
        // silently when nothing can be launched.
        try
        {
            // Wrapping the intent in a chooser lets the user pick the mail app; the chooser title
            // comes from resources.
            intent = Intent.createChooser(intent, context.getString(R.string.rate_app_send_email));
            context.startActivity(intent);
        }
        catch (Exception e) { }
    }

    public static void sendRateAppEmail(Context context)
    {
        String addresses[] = {
            "feedback@support.example"
        };
        String extraAddresses[] = {
            ""
        };
        String subject = context.getString(R.string.rate_app_subject);
        StringBuilder stringbuilder = new StringBuilder();
        // A null current device profile just drops the watch lines from the body.
        appendDeviceInfo(context, stringbuilder, PortfolioApp.getInstance().getCurrentDeviceProfile());
        sendEmail(context, addresses, extraAddresses, subject, stringbuilder.toString());
    }
}
