// Stand-in for the Tapjoy SDK's TJAwardCurrencyListener.
package com.tapjoy;

public interface TJAwardCurrencyListener {
}
