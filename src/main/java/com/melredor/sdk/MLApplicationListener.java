package com.melredor.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy named in the meta-data ML_APPLICATION_PROXY_NAME or ML_Game_Application;
 * implementers need a public no-argument constructor.
 */
public interface MLApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
