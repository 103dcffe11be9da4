// Stand-in for the Tapjoy SDK's TJVideoListener.
package com.tapjoy;

public interface TJVideoListener {
}
