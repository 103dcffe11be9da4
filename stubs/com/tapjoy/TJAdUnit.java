// Stand-in for the Tapjoy SDK's TJAdUnit.
package com.tapjoy;

public class TJAdUnit {


    public interface TJAdUnitWebViewListener {
    }

    public interface TJAdUnitVideoListener {
    }
}
