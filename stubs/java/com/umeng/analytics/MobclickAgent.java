// Stand-in for the Umeng Analytics MobclickAgent (an analytics service, not rebuilt): it accepts the
// event as the service would and keeps nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}
}
