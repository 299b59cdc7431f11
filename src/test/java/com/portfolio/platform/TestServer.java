package com.portfolio.platform;

import com.evlaria.frameworks.network.stub.CloudServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in cloud server on this machine once per test sandbox and points the app's
 * server setting (the "backend.url" system property) at it. Use it as a @ClassRule, so that it runs
 * before Robolectric creates the application for each test.
 */
public class TestServer extends ExternalResource {
    private static CloudServer server;

    public static synchronized CloudServer get() {
        if (server == null) {
            try {
                server = CloudServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("backend.url", server.getBaseUrl());
        }
        return server;
    }

    @Override
    protected void before() {
        get();
    }
}
