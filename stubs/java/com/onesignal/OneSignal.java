// Stand-in for the OneSignal push SDK, which no package registry here serves: it keeps the
// app's start-up call compiling and running, and sends or receives no push messages.
package com.onesignal;

import android.content.Context;

public class OneSignal {

	/**
	 * The context is ignored here, whereas the real SDK uses it to set up and register the device
	 * when init is called.
	 */
	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static class Builder {
		public void init() {
		}
	}
}
