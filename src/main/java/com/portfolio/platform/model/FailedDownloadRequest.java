package com.portfolio.platform.model;

/**
 * A download from the server that failed, kept as a pinned request to retry: what was asked for
 * (type), the date range, paging and any extra value of the request (goal ids, update time).
 */
public class FailedDownloadRequest {
    /**
     * Kept requests hold these numbers in their JSON, so changing a value misreads requests
     * already kept.
     */
    public static final int SAMPLE_RAW = 0;
    public static final int SAMPLE_DAY = 1;
    public static final int SLEEP_SESSION = 2;
    public static final int SLEEP_DAY = 3;
    public static final int GOAL_TRACKING = 4;
    public static final int GOAL_EVENT = 5;
    public static final int GOAL_SUMMARY = 6;
    /**
     * -1 means the request sets no offset or no limit.
     */
    public static final int NO_OFFSET = -1;
    public static final int NO_LIMIT = -1;

    private int type;
    private String from;
    private String to;
    private int offset;
    private int limit;
    private String extra;

    /**
     * Requests built here have no extra value (null).
     */
    public FailedDownloadRequest(int type, String from, String to, int offset, int limit) {
        this(type, from, to, offset, limit, null);
    }

    public FailedDownloadRequest(int type, String from, String to, int offset, int limit, String extra) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.offset = offset;
        this.limit = limit;
        this.extra = extra;
    }

    public String getFrom() {
        return this.from;
    }

    public String getTo() {
        return this.to;
    }
}
