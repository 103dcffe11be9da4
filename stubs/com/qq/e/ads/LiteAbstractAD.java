// Stand-in for the GDT ad SDK's LiteAbstractAD.
package com.qq.e.ads;

import java.util.Map;

public class LiteAbstractAD {
    Map<String, Object> extraInfo;

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
