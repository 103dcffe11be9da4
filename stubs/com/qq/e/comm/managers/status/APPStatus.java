// Stand-in for the GDT ad SDK's APPStatus.
package com.qq.e.comm.managers.status;

public class APPStatus {
    String appId;

    public String getAPPID() {
        return appId;
    }
}
