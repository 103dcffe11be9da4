// Stand-in for the Tapjoy SDK's TJCurrency.
package com.tapjoy;

public class TJCurrency {
}
