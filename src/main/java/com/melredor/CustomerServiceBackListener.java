/*
 * Any click finishes the CustomerServiceActivity, closing the customer service screen.
 */
package com.melredor;

import android.view.View;

final class CustomerServiceBackListener implements View.OnClickListener {
	final CustomerServiceActivity activity;

	CustomerServiceBackListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
