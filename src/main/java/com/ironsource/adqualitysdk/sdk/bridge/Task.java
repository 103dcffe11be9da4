package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A unit of work posted to the main or the worker thread.
 */
public abstract class Task implements Runnable {
}
