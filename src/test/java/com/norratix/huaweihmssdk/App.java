package com.norratix.huaweihmssdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.norratix.constants.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Starts MainActivity as the launcher does, against the server stand-in, and reads the app's log. */
final class App {
    static ActivityController<MainActivity> start() throws InterruptedException, ExecutionException {
        Constants.ShowIDs = null;
        Constants.YK_Ads_Control_Rates = null;
        Constants.canShowChannelAds = false;
        Constants.canShowCMAds = false;
        // On the main thread, which runs apart from the test's in the instrumentation looper mode.
        FutureTask<ActivityController<MainActivity>> controller =
                new FutureTask<>(() -> Robolectric.buildActivity(MainActivity.class).setup());
        new Handler(Looper.getMainLooper()).post(controller);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && Constants.YK_Ads_Control_Rates == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
