package com.portfolio.platform.model;

/**
 * The app installation of the signed-in user as the server keeps it (read and written as JSON).
 */
public class Installation {
}
