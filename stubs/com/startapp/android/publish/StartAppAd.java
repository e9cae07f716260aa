/* Stand-in for the StartApp SDK: no network, no ad is ever served. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public void onBackPressed() {
	}

	public void loadAd() {
	}
}
