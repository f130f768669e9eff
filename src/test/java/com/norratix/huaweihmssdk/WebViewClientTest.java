/*
 * Covers the web views that MainActivity lays over its content: the more-games page, chosen
 * against the fetched show-ID list, and the gift page. Each test checks the isShowMore and isShow
 * flags and the screen orientation that opening or closing leaves. Exiting closes an open view
 * instead of showing the exit dialog, while CloseView closes the gift view but leaves the
 * more-games view open.
 */
package com.norratix.huaweihmssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.MXW.JJJT3D.huawei.R;
import com.norratix.constants.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = App.start().get();
    }

    /** The web view laid over the activity's content, or null. */
    private X5WebView shownWebView() {
        // The newest child of android.R.id.content is taken as the overlay. Any other view on top
        // gives null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof X5WebView ? (X5WebView) last : null;
    }

    @Test
    public void moreGamesOpensListedIdInPortraitAndCloseViewLeavesIt() {
        // With {-1, 101, 104} listed, the button loads MoreGame_URL followed by -1 and requests
        // portrait.
        activity.findViewById(R.id.showMoreGame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.MoreGame_URL + "-1", shadowOf(shownWebView()).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(WebViewClient.mWebViewClient.isShowMore);

        // CloseView leaves the more-games view in place.
        activity.CloseView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shownWebView());

        // Exiting with more games open removes the view and clears isShowMore. No alert dialog is
        // shown.
        activity.onExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownWebView());
        assertFalse(WebViewClient.mWebViewClient.isShowMore);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreGamesOpensNothingForUnlistedIdsOrBeforeTheList() {
        // With only 101 listed, -1 gives a toast and 999 gives none, so the count stays at 1. With
        // no list at all, even 101 opens nothing.
        Constants.ShowIDs = new String[]{"101"};
        activity.ShowMoreGameView("-1");
        assertEquals("请重试...", ShadowToast.getTextOfLatestToast());
        activity.ShowMoreGameView("999");
        assertEquals(1, ShadowToast.shownToastCount());
        Constants.ShowIDs = null;
        activity.ShowMoreGameView("101");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownWebView());
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void giftOpensAndCloseViewClosesItToLandscape() {
        // Called on the main thread, the opening returns to its caller.
        FutureTask<Void> open = new FutureTask<>(activity::ShowGiftView, null);
        new Handler(Looper.getMainLooper()).post(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isDone());
        // The gift view loads Gift_URL and sets isShow.
        assertEquals(Constants.Gift_URL, shadowOf(shownWebView()).getLastLoadedUrl());
        assertTrue(WebViewClient.mWebViewClient.isShow);

        // CloseView removes the gift view, clears isShow and requests landscape.
        activity.CloseView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownWebView());
        assertFalse(WebViewClient.mWebViewClient.isShow);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void exitClosesTheGiftView() {
        activity.ShowGiftView();
        shadowOf(Looper.getMainLooper()).idle();
        // Exiting while the gift view is open closes it instead of showing the dialog.
        activity.onExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownWebView());
        assertFalse(WebViewClient.mWebViewClient.isShow);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
