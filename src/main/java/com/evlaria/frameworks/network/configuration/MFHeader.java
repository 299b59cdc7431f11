package com.evlaria.frameworks.network.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP headers that go with every request of one configuration. A new header is empty, as for
 * the calls that need no session (sign-in, password reset).
 */
public class MFHeader {
    /**
     * LinkedHashMap keeps the headers in the order they were added; adding a name again replaces
     * its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
