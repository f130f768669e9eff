package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK (the served one fails the JVM's verifier under Robolectric):
 * logs the init call with its values.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + context.getPackageName() + " deviceType=" + deviceType);
    }
}
