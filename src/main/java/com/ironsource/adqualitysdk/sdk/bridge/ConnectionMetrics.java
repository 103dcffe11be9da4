/*
 * Immutable record of a connection attempt's retry count, retry limit, start time and end time;
 * each getter returns the value given to the constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ConnectionMetrics {
    private int retryCount;
    private int maxRetries;
    private long startTime;
    private long endTime;

    /**
     * The no-argument form leaves both counts and both times at zero.
     */
    public ConnectionMetrics() {
    }

    public ConnectionMetrics(int retryCount, int maxRetries, long startTime, long endTime) {
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }
}
