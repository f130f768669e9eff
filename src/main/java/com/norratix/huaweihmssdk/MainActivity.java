/*
 * Hosts the full-screen screen, binds its buttons to the store, web-page and popup helpers, and
 * starts every helper when it is created. The public methods let other code trigger login,
 * purchase, the gift and more-games pages, the reward popup and toasts. onCreate ends with
 * initAllSDK, which builds the WebViewClient whose static mWebViewClient the page methods and
 * onExitGame read, so those work only after creation. onResume and onPause are forwarded to
 * HuaweiControl and UMGameAgent.
 */
package com.norratix.huaweihmssdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.MXW.JJJT3D.huawei.R;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        findViewById(R.id.showFloatWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowGiftView();
            }
        });
        findViewById(R.id.showMoreGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "-1" is the one ID for which WebViewClient.ShowMoreGame shows a retry toast when
                // it is not in the fetched list; any other unlisted ID returns silently.
                ShowMoreGameView("-1");
            }
        });
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reward dialog with price "1", which it shows as "Gold+1"; the pay2
                // button below dismisses it.
                showPopupWindow();
            }
        });
        findViewById(R.id.pay2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
            }
        });
        findViewById(R.id.checkPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HuaweiControl.checkPay();
            }
        });
        findViewById(R.id.splash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd(3);
            }
        });


        findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBanner(0);
            }
        });

        findViewById(R.id.nativeads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNative(1);
            }
        });

        findViewById(R.id.hideNative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNative();
            }
        });


        // Runs last, after every listener is set; until it has run, WebViewClient.mWebViewClient
        // is still unset for the page methods.
        initAllSDK();
    }
    public void initAllSDK(){
        // The WebViewClient constructor starts the background fetch thread and the analytics setup
        // before HuaweiControl.init runs.
        InitWebViewClient();
        HuaweiControl.init(this);
    }
    public void login() {
        HuaweiControl.login();
    }
    public void payPMS(String productID) {
        HuaweiControl.pmsPay(productID);
    }
    public void ProcessPurchase(String ProductId) {
        HuaweiControl.ProcessPurchase(ProductId);
    }
    public void checkPay(){
        HuaweiControl.checkPay();
    }

    public void hideNative() {
    }

    public void showBanner(int channel) {
        LogUtil.LogError("创盟  banner show");
    }

    public void hideBanner() {
    }

    public void showInterstitialAd(int channel) {
    }

    public void showSplash() {
    }

    public void showRewardedAd(int channel) {
    }

    public void showNative(int channel) {
    }

    public void InitWebViewClient() {
        new WebViewClient(this);
    }

    public void showPopupWindow() {
        RewardPopup.showBindingDialog(this,"1");
    }
    /**
     * shownPopup stays null until showPopupWindow has run once, so the check stops a hide before
     * any show from failing.
     */
    public void hidePopupWindow() {
        if (RewardPopup.shownPopup != null) {
            RewardPopup.shownPopup.HidePopup();
        }
    }
    public void UmStartAPP() {
        ykumeng.UmStartAPP();
    }
    /**
     * Hands the value to the Unity object "Title_Manager" as a "PurchaseSuccess" message.
     */
    public void DayReward(String value) {
        UnityPlayer.UnitySendMessage("Title_Manager", "PurchaseSuccess", value);
    }
    public void ShowMoreGameView(String showID) {
        WebViewClient.mWebViewClient.ShowMoreGame(showID);
    }
    public void ShowGiftView() {
        WebViewClient.mWebViewClient.ShowGiftWebView();
    }
    /**
     * Acts only while the gift page is open (isShow); CloseWeb checks both flags again on the UI
     * thread and switches back to landscape.
     */
    public void CloseView() {
        if (WebViewClient.mWebViewClient.isShow) {
            WebViewClient.mWebViewClient.CloseWeb();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        HuaweiControl.onResume();
        UMGameAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        HuaweiControl.onPause();
        UMGameAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * When either web page is open, this call closes it through CloseWebView, which leaves the
     * orientation unchanged; only when neither page is open is exit handed to HuaweiControl.
     */
    public void onExitGame() {
        if (WebViewClient.mWebViewClient.isShowMore || WebViewClient.mWebViewClient.isShow) {
            WebViewClient.mWebViewClient.CloseWebView();
        } else {
            HuaweiControl.onExitGame();
        }
    }
    public void Debug() {
        Toast.makeText(this, "未拥有该角色，请够你们后再试", Toast.LENGTH_SHORT).show();
    }
    /**
     * Only the exact string "1" picks the double-reward text; any other value, null included, gets
     * the plain text because "1".equals(null) is false.
     */
    public void DaysTips(String str) {
        if ("1".equals(str)) {
            Toast.makeText(this, "Continuous Login, Double Reward...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Login Reward...", Toast.LENGTH_SHORT).show();
        }
    }

    public void showtitoole() {
        Toast.makeText(this, "暂不可用...", Toast.LENGTH_SHORT).show();
    }
}
