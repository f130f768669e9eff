/*
 * Keeps one shared popup, built from the popup_default layout, in static fields. initPopWindow
 * must run before showPopupWindow or hidePopupWindow, because both use the stored activity and
 * window. The popup is focusable and outside-touchable, and it is pinned to the top of the
 * activity's content view.
 */
package com.norratix.huaweihmssdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.MXW.JJJT3D.huawei.R;

public class StartPopWindow {

    private static Activity mActivity;
    public static PopupWindow mPopupWindow;
    public static View newView;

    public static void initPopWindow(Activity activity) {
        mActivity = activity;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_default, null);
        newView = contentView;

        // Sized to its content; the final true makes the window focusable when it is created.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(contentView);
    }

    public static void showPopupWindow() {
        // Anchored to android.R.id.content with Gravity.TOP and zero offsets, so it appears at the
        // top of the content area.
        mPopupWindow.showAtLocation((ViewGroup) mActivity.findViewById(android.R.id.content), Gravity.TOP, 0, 0);
    }

    public static void hidePopupWindow() {
        mPopupWindow.dismiss();
    }
}
