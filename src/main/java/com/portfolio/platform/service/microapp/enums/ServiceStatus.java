/*
 * The states a micro-app service can be in: running, finished or not yet started.
 */
package com.portfolio.platform.service.microapp.enums;

public enum ServiceStatus {
    RUNNING,
    FINISHED,
    NOT_START
}
