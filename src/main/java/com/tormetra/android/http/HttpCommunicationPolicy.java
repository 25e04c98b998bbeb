/*
 * Holds the timeout, retry count and backoff multiplier for requests, starting from Volley's
 * defaults, and turns them into a DefaultRetryPolicy. The setters only store values and check
 * nothing, so a zero or negative timeout reaches Volley unchanged. A change affects only policies
 * built after it.
 */
package com.tormetra.android.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * Timeout and retries of the requests of one HttpCommunication; the defaults are Volley's.
 */
public class HttpCommunicationPolicy {

    private int initialTimeoutMs = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    private int maxNumRetries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
    private float backoffMultiplier = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public void setInitialTimeoutMs(int initialTimeoutMs) {
        this.initialTimeoutMs = initialTimeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }

    public void setMaxNumRetries(int maxNumRetries) {
        this.maxNumRetries = maxNumRetries;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    public void setBackoffMultiplier(float backoffMultiplier) {
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * A new policy on each call, because a Volley DefaultRetryPolicy keeps its own per-request
     * retry count and current timeout.
     */
    DefaultRetryPolicy toRetryPolicy() {
        return new DefaultRetryPolicy(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
