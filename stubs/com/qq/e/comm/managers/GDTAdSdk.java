// Stand-in for the GDT ad SDK's GDTAdSdk.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    static IGDTAdManager manager;

    /**
     * This is always null here; the SDK returns its manager.
     */
    public static IGDTAdManager getGDTAdManger() {
        return manager;
    }
}
