// Stand-in for the GDT ad SDK's PortraitADActivity.
package com.qq.e.ads;

public class PortraitADActivity {
}
