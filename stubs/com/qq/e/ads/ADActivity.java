// Stand-in for the GDT ad SDK's ADActivity.
package com.qq.e.ads;

public class ADActivity {
}
