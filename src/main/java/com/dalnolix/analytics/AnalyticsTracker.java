package com.dalnolix.analytics;

/**
 * Analytics sink: flush, log a named event, set user properties.
 */
public interface AnalyticsTracker {
    void flush();
    void logEvent(String str);
    void setUserProperties(Event event);
}
