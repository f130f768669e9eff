package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for Umeng analytics (not loadable here): logs each event with its values. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("Umeng", "onEvent " + eventId + " " + values);
    }
}
