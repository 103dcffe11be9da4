// Stand-in for the Tapjoy SDK's TJAdUnitJSBridge.
package com.tapjoy;

public class TJAdUnitJSBridge {
}
