package com.norratix.huaweihmssdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * The plain WebView that WebViewClient lays over the activity for the more-games and gift pages.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}
