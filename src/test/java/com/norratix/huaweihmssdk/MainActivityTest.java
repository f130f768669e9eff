/*
 * Checks what MainActivity sets up on start and what its public entry points pass on to the ad
 * gating, popups, analytics, Unity messages, toasts, the exit dialog and lifecycle calls. Each
 * test starts from App.start, which clears the Constants lists and flags, then waits until the
 * rate list is filled. Results are read from the Umeng, Unity, HMSAgent and YKSDK log tags, from
 * toasts and from the latest dialog.
 */
package com.norratix.huaweihmssdk;

import static com.norratix.huaweihmssdk.App.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.MXW.JJJT3D.huawei.R;
import com.norratix.constants.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = App.start();
        activity = controller.get();
    }

    @Test
    public void startShowsButtonsFetchesListsAndStartsSdks() {
        // All ten buttons must be visible once setup has run.
        for (int id : new int[]{R.id.login, R.id.showFloatWindow, R.id.showMoreGame, R.id.pay, R.id.pay2,
                R.id.checkPay, R.id.splash, R.id.banner, R.id.nativeads, R.id.hideNative}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The fetched list holds 101 (Channel_YK_ID) and 104 (ChuangMeng_YK_ID), and both ad flags
        // are on. 102 and 103 are absent, and the xc and sdkjar inits are expected to log failure.
        assertArrayEquals(new String[]{"-1", "101", "104"}, Constants.ShowIDs);
        assertArrayEquals(new String[]{"30", "50", "20"}, Constants.YK_Ads_Control_Rates);
        assertTrue(Constants.canShowChannelAds);
        assertTrue(Constants.canShowCMAds);
        assertTrue(logged(Constants.TAG, "init xc-sdk fail"));
        assertTrue(logged(Constants.TAG, "init sdkjar-sdk fail"));
        assertTrue(logged("Umeng", "init com.MXW.JJJT3D.huawei"));
        // Connect, the update check and login all run during start, each answering 0, and Isinit
        // ends set.
        assertTrue(logged("YKSDK", "HMS connect end:0"));
        assertTrue(logged("YKSDK", "HMS check app update rst:0"));
        assertTrue(logged("YKSDK", "game login:onResult:"));
        assertTrue(HuaweiControl.Isinit);
    }

    @Test
    public void adGatingFollowsTheFetchedList() {
        // mWebViewClient is reached through the class. XC_YK_ID (102) is not in {-1, 101, 104}, so
        // it gives false, and a null id gives false too. Once the list is cleared, the result
        // follows the flag passed in: true, then false.
        WebViewClient client = WebViewClient.mWebViewClient;
        assertFalse(client.checkAdsSDKNeedTurnOn(Constants.XC_YK_ID, true));
        assertFalse(client.checkAdsSDKNeedTurnOn(null, true));
        Constants.ShowIDs = null;
        assertTrue(client.checkAdsSDKNeedTurnOn(Constants.XC_YK_ID, true));
        assertFalse(client.checkAdsSDKNeedTurnOn(Constants.Channel_YK_ID, false));
    }

    @Test
    public void rewardPopupShowsGoldAndHidesByEachButton() {
        // Each press of pay opens a new popup reading Gold+1. Its first button closes it and logs
        // a message naming id 001.
        activity.findViewById(R.id.pay).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Gold+1", ((TextView) popup.findViewById(R.id.textView2)).getText().toString());
        popup.findViewById(R.id.button).performClick();
        assertFalse(popup.isShowing());
        assertTrue(logged(Constants.TAG, "不存在指定ID001的物品"));

        activity.findViewById(R.id.pay).performClick();
        popup = ShadowDialog.getLatestDialog();
        // button6 only closes the popup.
        popup.findViewById(R.id.button6).performClick();
        assertFalse(popup.isShowing());

        activity.findViewById(R.id.pay).performClick();
        popup = ShadowDialog.getLatestDialog();
        // Pressing pay2 also hides a popup that is already open.
        activity.findViewById(R.id.pay2).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void startPopWindowShowsAndHides() {
        // The window is initialised with the activity before it is shown. mPopupWindow is static
        // and read straight from the class.
        StartPopWindow.initPopWindow(activity);
        StartPopWindow.showPopupWindow();
        assertTrue(StartPopWindow.mPopupWindow.isShowing());
        StartPopWindow.hidePopupWindow();
        assertFalse(StartPopWindow.mPopupWindow.isShowing());
    }

    @Test
    public void analyticsReachUmeng() {
        // UmStartAPP sends StartSuccess with PDD set to the package name.
        activity.UmStartAPP();
        assertTrue(logged("Umeng", "onEvent StartSuccess {PDD=com.MXW.JJJT3D.huawei}"));
        HashMap<String, String> values = new HashMap<>();
        values.put("stage", "2");
        ykumeng.UmonEvent("Boss", values);
        assertTrue(logged("Umeng", "onEvent Boss {stage=2}"));
        // The three level helpers map to startLevel, finishLevel and failLevel in that order.
        ykumeng.UmLevel("3");
        ykumeng.UmWinLevel("4");
        ykumeng.UmFailLevel("5");
        assertTrue(logged("Umeng", "startLevel 3"));
        assertTrue(logged("Umeng", "finishLevel 4"));
        assertTrue(logged("Umeng", "failLevel 5"));
        ykumeng.UmPurchase("gem", "ad", "o1");
        assertTrue(logged("Umeng", "onEvent purchase"));
        assertTrue(logged("Umeng", "orderId=o1"));
        // The four-argument UmPurchase adds its second argument as currencyValue, 9 here. The
        // three-argument form logs only the order id.
        ykumeng.UmPurchase("gem", "9", "ad", "o2");
        assertTrue(logged("Umeng", "currencyValue=9"));
    }

    @Test
    public void unityCallsReachTheGameAndShowToasts() {
        // DayReward sends its argument to Unity_ClassName.Unity_SetItemID, so "7" arrives as the
        // parameter of Title_Manager.PurchaseSuccess.
        activity.DayReward("7");
        assertTrue(logged("Unity", "Title_Manager.PurchaseSuccess(7)"));
        activity.Debug();
        assertEquals("未拥有该角色，请够你们后再试", ShadowToast.getTextOfLatestToast());
        // DaysTips picks its toast by argument: "1" gives the double-reward text, "2" the plain
        // one.
        activity.DaysTips("1");
        assertEquals("Continuous Login, Double Reward...", ShadowToast.getTextOfLatestToast());
        activity.DaysTips("2");
        assertEquals("Login Reward...", ShadowToast.getTextOfLatestToast());
        activity.showtitoole();
        assertEquals("暂不可用...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogCancelsThenFinishes() {
        activity.onExitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The looper is idled so that the dismissal posted by the click takes effect before the
        // check. The negative button leaves the activity running, and the positive one finishes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onExitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesFloatWindowAndUmeng() {
        // setup has already resumed the activity, so the float window and Umeng onResume are
        // logged. pause logs the matching hide and onPause.
        assertTrue(logged("HMSAgent", "showFloatWindow"));
        assertTrue(logged("Umeng", "onResume"));
        controller.pause();
        assertTrue(logged("HMSAgent", "hideFloatWindow"));
        assertTrue(logged("Umeng", "onPause"));
    }

    @Test
    public void adButtonsRun() {
        // Only the banner click asserts a log line. The other clicks only have to complete without
        // throwing.
        activity.findViewById(R.id.splash).performClick();
        activity.findViewById(R.id.nativeads).performClick();
        activity.findViewById(R.id.hideNative).performClick();
        activity.findViewById(R.id.banner).performClick();
        assertTrue(logged(Constants.TAG, "创盟  banner show"));
    }
}
