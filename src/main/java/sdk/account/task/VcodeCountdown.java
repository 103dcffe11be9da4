/*
 * The constructor marks the activity as counting down and sets the seconds before the thread
 * starts. run posts every remaining value to the activity.
 */
package sdk.account.task;

import android.os.SystemClock;

import com.solnomex.account.HwRegistActivity;

/**
 * The resend countdown of HwRegistActivity: one tick (14) a second until retryDelaySeconds is 0.
 * The field is read on every pass, so setting it to 1 ends the wait at the next tick.
 */
public class VcodeCountdown extends Thread {
	final HwRegistActivity owner;

	public VcodeCountdown(HwRegistActivity activity, int seconds) {
		owner = activity;
		HwRegistActivity.setCountingDown(activity, true);
		activity.retryDelaySeconds = seconds;
	}

	@Override
	public void run() {
		// With 2 seconds it posts "1" and then "0", one second apart, and ends after one more
		// sleep.
		while (owner.retryDelaySeconds > 0) {
			owner.retryDelaySeconds--;
			owner.SendToHandler(14, Integer.toString(owner.retryDelaySeconds));
			SystemClock.sleep(1000);
		}
	}
}
