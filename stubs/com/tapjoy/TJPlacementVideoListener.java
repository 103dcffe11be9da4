// Stand-in for the Tapjoy SDK's TJPlacementVideoListener.
package com.tapjoy;

public interface TJPlacementVideoListener {
}
