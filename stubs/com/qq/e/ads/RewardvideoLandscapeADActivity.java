// Stand-in for the GDT ad SDK's RewardvideoLandscapeADActivity.
package com.qq.e.ads;

public class RewardvideoLandscapeADActivity {
}
