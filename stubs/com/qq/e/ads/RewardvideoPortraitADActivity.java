// Stand-in for the GDT ad SDK's RewardvideoPortraitADActivity.
package com.qq.e.ads;

public class RewardvideoPortraitADActivity {
}
