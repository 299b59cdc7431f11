package com.portfolio.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.evlaria.frameworks.buttonservice.ButtonService;

import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The manifest's application as Robolectric hosts it in the tests: before PortfolioApp starts, the
 * stand-in cloud server runs on this machine with the app's server setting pointing at it, and
 * ButtonService's binder is registered, since Robolectric binds only the services that a test names
 * (on a phone the system binds the in-process service). The JVM's time zone is fixed once so that
 * local time is mid-afternoon: the simulated watch's records (the last hour, a night that ended four
 * hours ago) then fall on today, at whatever hour the tests run.
 */
public class TestPortfolioApp extends PortfolioApp {
    @Override
    public void onCreate() {
        // Only the first app in this JVM picks the zone; later apps keep it, so the local hour
        // does not jump between tests.
        if (System.getProperty("test.timezone") == null) {
            // Offset that puts local time at 15:00, in -12..+11; the +36 keeps the dividend
            // positive. UTC 09:00 gives (15-9+36)%24-12 = +6, so GMT+06:00; UTC 20:00 gives
            // (31%24)-12 = -5, so GMT-05:00.
            int hour = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
            System.setProperty("test.timezone", String.format("GMT%+03d:00", hour));
            System.setProperty("user.timezone", System.getProperty("test.timezone"));
            TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("test.timezone")));
        }
        TestServer.get();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, ButtonService.class),
                Robolectric.buildService(ButtonService.class).create().get().onBind(null));
        // No Play services here: the Facebook SDK's bind to the advertising-id service fails.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Last, so that ButtonService's binder and the refused bind are registered before the app
        // binds anything.
        super.onCreate();
    }
}
