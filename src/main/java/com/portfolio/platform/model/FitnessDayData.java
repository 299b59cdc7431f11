package com.portfolio.platform.model;

/**
 * Activity totals of one day as the server sends them (read from JSON).
 */
public class FitnessDayData {
}
