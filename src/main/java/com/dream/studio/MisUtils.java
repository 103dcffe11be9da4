/*
 * A stateless helper: judgeDeviceLevel reads total memory from ActivityManager and the core count
 * from Runtime, and tests the low-end rule before the high-end one.
 */
package com.dream.studio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class MisUtils {
	private static final long GB = 1024L * 1024L * 1024L;

	/**
	 * Rates the device from its memory and processor count: 0 low end (a low-RAM device, under
	 * 3 GB or under 4 cores), 2 high end (6 GB and 8 cores or more), 1 in between.
	 */
	public static int judgeDeviceLevel(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		int cores = Runtime.getRuntime().availableProcessors();
		// For example 4 GB with 8 cores passes neither test and gives 1.
		if (am.isLowRamDevice() || info.totalMem < 3 * GB || cores < 4) {
			return 0;
		}
		if (info.totalMem >= 6 * GB && cores >= 8) {
			return 2;
		}
		return 1;
	}
}
