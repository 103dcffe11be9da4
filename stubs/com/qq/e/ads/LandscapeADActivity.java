// Stand-in for the GDT ad SDK's LandscapeADActivity.
package com.qq.e.ads;

public class LandscapeADActivity {
}
