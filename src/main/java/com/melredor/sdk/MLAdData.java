package com.melredor.sdk;

/**
 * Ad data passed to the user plugin's customAdExtraData.
 */
public class MLAdData {
}
