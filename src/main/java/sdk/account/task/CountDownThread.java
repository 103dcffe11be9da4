/*
 * The constructor marks the activity as counting and sets the seconds before the thread starts.
 * run then counts down and posts each remaining value to the activity.
 */
package sdk.account.task;

import android.os.SystemClock;

import com.solnomex.account.ForgetPassActivity;

/**
 * The resend countdown of ForgetPassActivity: one tick (14) a second until vCodeWaitSeconds is 0.
 * The field is read on every pass, so setting it to 1 ends the wait at the next tick.
 */
public class CountDownThread extends Thread {
	final ForgetPassActivity owner;

	public CountDownThread(ForgetPassActivity activity, int seconds) {
		owner = activity;
		ForgetPassActivity.setVCodeCounting(activity, true);
		activity.vCodeWaitSeconds = seconds;
	}

	@Override
	public void run() {
		// With 3 seconds it posts "2", "1" and "0", one second apart, then sleeps once more and
		// ends.
		while (owner.vCodeWaitSeconds > 0) {
			owner.vCodeWaitSeconds--;
			ForgetPassActivity.postToHandler(owner, 14, Integer.toString(owner.vCodeWaitSeconds));
			SystemClock.sleep(1000);
		}
	}
}
