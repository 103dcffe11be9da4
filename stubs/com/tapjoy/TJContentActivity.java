// Stand-in for the Tapjoy SDK's TJContentActivity.
package com.tapjoy;

public class TJContentActivity {
}
