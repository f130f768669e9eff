package com.norratix.huaweihmssdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * Holds no state or behaviour. WebViewClient declares a field of this type.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}
