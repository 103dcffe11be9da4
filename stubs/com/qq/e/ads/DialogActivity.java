// Stand-in for the GDT ad SDK's DialogActivity.
package com.qq.e.ads;

public class DialogActivity {
}
