package com.portfolio.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.evlaria.frameworks.buttonservice.ButtonService;

import org.robolectric.Robolectric;

/**
 * The manifest's application as Robolectric hosts it in the tests: before PortfolioApp starts, the
 * stand-in cloud server runs on this machine with the app's server setting pointing at it, and
 * ButtonService's binder is registered, since Robolectric binds only the services that a test names
 * (on a phone the system binds the in-process service).
 */
public class TestPortfolioApp extends PortfolioApp {
    @Override
    public void onCreate() {
        TestServer.get();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, ButtonService.class),
                Robolectric.buildService(ButtonService.class).create().get().onBind(null));
        // No Play services here: the Facebook SDK's bind to the advertising-id service fails.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
