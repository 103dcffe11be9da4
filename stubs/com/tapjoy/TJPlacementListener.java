// Stand-in for the Tapjoy SDK's TJPlacementListener.
package com.tapjoy;

public interface TJPlacementListener {
}
