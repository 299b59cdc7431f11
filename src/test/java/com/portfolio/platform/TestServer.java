package com.portfolio.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.stub.CloudServer;
import com.evlaria.frameworks.profile.MFProfile;

import org.junit.rules.ExternalResource;

import java.time.Duration;

/**
 * Starts the stand-in cloud server on this machine once per test sandbox and points the app's
 * server setting (the "backend.url" system property) at it. Use it as a @ClassRule, so that it runs
 * before Robolectric creates the application for each test.
 */
public class TestServer extends ExternalResource {
    /**
     * One server for every caller in this class loader; get is synchronized so that two callers
     * cannot start two servers.
     */
    private static CloudServer server;

    public static synchronized CloudServer get() {
        if (server == null) {
            try {
                server = CloudServer.start();
            } catch (java.io.IOException e) {
                // Unchecked, because get is called from onCreate and before, where an IOException
                // cannot be thrown; a server that cannot start fails the run at once.
                throw new IllegalStateException(e);
            }
            // Set only after the server has started, so the property always holds the address it
            // really listens on.
            System.setProperty("backend.url", server.getBaseUrl());
        }
        return server;
    }

    @Override
    protected void before() {
        get();
    }

    /**
     * Signs up a new user (NAME + a unique number @example.com) on the stand-in server through the
     * app's profile, as the sign-up screen does, and waits until the app holds the account.
     */
    public static void signUp(String name) throws InterruptedException {
        // An array so that the anonymous callback can write to it. onFail leaves it false, so a
        // refused sign-up waits out the minute and then fails the assert.
        final boolean[] signedUp = {false};
        // nanoTime makes each address new, so repeated sign-ups in one server never collide.
        MFProfile.getInstance().signUp(PortfolioApp.getInstance(), name + System.nanoTime() + "@example.com", "secret7a", new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                signedUp[0] = true;
            }

            @Override
            public void onFail(MFResponse error, int code) {
            }
        });
        // A minute bounds the wait, so that a busy machine's slow replies are waited for.
        for (long end = System.nanoTime() + 60000000000L; !signedUp[0] && System.nanoTime() < end; ) {
            Thread.sleep(10);
            // Each pass moves the main looper's clock 50 ms for every 10 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("sign-up timed out", signedUp[0]);
    }
}
