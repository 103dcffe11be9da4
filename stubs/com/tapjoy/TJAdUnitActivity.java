// Stand-in for the Tapjoy SDK's TJAdUnitActivity.
package com.tapjoy;

public class TJAdUnitActivity {
}
