package com.evlaria.frameworks.network.configuration;

/**
 * Where a request goes (the server's base url, to which the request's api method is appended) and
 * the headers it carries.
 */
public class MFConfiguration {
    private final String baseUrl;
    private final MFHeader header;

    public MFConfiguration(String baseUrl, MFHeader header) {
        this.baseUrl = baseUrl;
        // A null header becomes an empty MFHeader, so getHeader never returns null.
        this.header = header != null ? header : new MFHeader();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public MFHeader getHeader() {
        return header;
    }
}
