/*
 * Finishes the Activity given at construction; with a null Activity, finish does nothing.
 */
package com.dalnolix.flash.survey;

import android.app.Activity;

public final class ActivityFinisher {

	private final Activity activity;


	public ActivityFinisher(Activity activity) {
		this.activity = activity;
	}

	public final void finish() {
		if (this.activity != null) {
			this.activity.finish();
		}
	}
}
