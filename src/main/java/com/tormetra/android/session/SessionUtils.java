package com.tormetra.android.session;

import android.content.Context;

import com.tormetra.android.core.R;

/**
 * Utility class for session functionalities.
 */
public final class SessionUtils {

	/**
	 * Get the <code>long</code> value, that is defined as the maximum
	 * duration of a user-session. Given in milliseconds.
	 * 
	 * @param context
	 * @return maximum duration of a user-session in ms
	 */
	public static synchronized long getMaxSessionDuration(Context context) {
		return context.getApplicationContext().getResources()
				.getInteger(R.integer.tormetra_session_max_duration);
	}
}
