package com.melredor.sdk.utils;

import android.webkit.WebViewClient;

/**
 * Base WebViewClient of the SDK's pages.
 */
public class MLWebViewClient extends WebViewClient {
}
