/*
 * Builds the overlay web pages, the more-games page and the gift page, and works out which ad SDKs
 * to start from two lists fetched from the network. The constructor records the activity and this
 * instance in statics, then starts GetThread. GetThread loads the show-ID list and the ad rates
 * into Constants, then posts initSDKs to the UI thread. The show IDs decide both which more-games
 * pages may open and which SDK init steps run. Opening a page switches to portrait and lays a
 * full-screen web view over the activity; closing removes it, and CloseWeb also restores
 * landscape. isShow and isShowMore record which page is open.
 */
package com.norratix.huaweihmssdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.norratix.constants.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class WebViewClient {

    /**
     * Set by the constructor and read by MainActivity and canShowChannelAds; it holds the most
     * recently constructed instance.
     */
    public static WebViewClient mWebViewClient;
    public static Activity mActivity = null;
    /**
     * isShow marks the gift page and isShowMore the more-games page; CloseWebView clears both.
     */
    public boolean isShow = false;
    public boolean isShowMore = false;

    private String showMoreGameID;
    String[] ItemId;
    String[] ItemNum;
    private AndroidJS androidJS;

    private X5WebView webView;

    public WebViewClient(final Activity activity) {
        // Both statics are set before GetThread starts, since initSDKs, reached from that thread,
        // uses mActivity and mWebViewClient.
        mActivity = activity;
        mWebViewClient = this;
        new GetThread().start();
        new ykumeng(mActivity);
        initAdGoogle();
    }

    public void setScreenPortrait() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setScreenPortraitUnity();
    }

    private void setScreenPortraitUnity() {
        UnityPlayer.UnitySendMessage(Constants.Unity_ShowMoreGameObject, Constants.Unity_ShowMoreGameMethodPortrait, Constants.Unity_ShowMoreGameParam);
    }

    public void setScreenLandscape() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setScreenLandscapeUnity();
    }

    public void setScreenLandscapeUnity() {
        UnityPlayer.UnitySendMessage(Constants.Unity_ShowMoreGameObject, Constants.Unity_ShowMoreGameMethodLandscape, Constants.Unity_ShowMoreGameParam);
    }


    /**
     * Does nothing until the show-ID fetch has succeeded. The loop logs every entry and does not
     * stop at a match. For example, with ShowIDs {"3","5"}, showID "5" opens MoreGame_URL + "5",
     * and "7" returns with no page.
     */
    public void ShowMoreGame(String showID) {
        if (Constants.ShowIDs == null)
            return;
        boolean listed = false;
        for (int i = 0; i < Constants.ShowIDs.length; i++) {
            LogUtil.LogError("当前显示:" + showID + "______" + Constants.ShowIDs[i]);
            if (showID.equals(Constants.ShowIDs[i])) {
                LogUtil.LogError("在Constants.ShowIDs中存在该值_showID:");
                listed = true;
            }
        }
        if (!listed) {
            if (showID.equals("-1"))
                Toast.makeText(mActivity, "请重试...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored in the field because the UI-thread runnable reads it when it runs, not when it is
        // posted.
        showMoreGameID = showID;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CreateMoreGameView(showMoreGameID);
            }
        });
    }

    public void ShowGiftWebView() {
        // Unlike ShowMoreGame, this page needs no show ID and no fetched list; it opens whenever
        // it is asked for.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                boolean prepared = Looper.myLooper() == null;
                if (prepared) {
                    Looper.prepare();
                }
                CreateGiftWebView();
                // Only a looper prepared here is looped: the UI thread's own is already looping.
                if (prepared) {
                    Looper.loop();
                }
            }
        });
    }

    /**
     * Shows a toast and returns false when there is no active network (getActiveNetworkInfo
     * returns null) or it is not connected.
     */
    public boolean Checknetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(mActivity, "Please check your network...", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void CloseWeb() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flags are read on the UI thread, the same thread that sets them.
                // CloseWebView posts another runnable, so the view is removed only after this one
                // returns.
                if (isShow || isShowMore) {
                    setScreenLandscape();
                    CloseWebView();
                }
            }
        });
    }

    /**
     * Reads ItemId.length, so ItemId must be assigned before this runs. It then sends the
     * Constants item names to the Unity object named by Constants.Unity_ClassName.
     */
    void sendValueToUnity() {
        for (int i = 0; i < ItemId.length; i++) {
        }
        UnityPlayer.UnitySendMessage(
                Constants.Unity_ClassName,
                Constants.Unity_SetItemID,
                Constants.Unity_SetItemNum);
    }

    /**
     * Returns isYK when the list has not been fetched, false for a null channel, and otherwise
     * whether the channel is in the list. For example, with ShowIDs {"3","5"}, "5" gives true and
     * "7" gives false; an empty response body gives {""}, which only "" matches.
     */
    public boolean checkAdsSDKNeedTurnOn(String channelID, boolean isYK) {
        if (Constants.ShowIDs == null)// 未联网的情况下默认显示
            return isYK;
        if (channelID == null)
            return false;
        for (int i = 0; i < Constants.ShowIDs.length; i++) {
            if (channelID.equals(Constants.ShowIDs[i])) {
                return true;
            }
        }
        return false;
    }

    public void initSDKs() {
        // Posted to the UI thread from GetThread after ShowIDs is set, so each check below tests
        // membership rather than the default for a missing list.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                canShowChannelAds(Constants.Channel_YK_ID);
                initXCsdk(Constants.XC_YK_ID);
                initSDKjar(Constants.SDKJAR_YK_ID);
                initChuangMengSdk(Constants.ChuangMeng_YK_ID);
            }
        });
    }

    private void canShowChannelAds(String channelID) {
        // The default here is true, so ads are allowed while the list is missing; the other init
        // steps default to false.
        boolean isYK = mWebViewClient.checkAdsSDKNeedTurnOn(channelID, true);
        if (isYK) {
            LogUtil.LogError("Huawei can show ads");
            Constants.canShowChannelAds = true;
        } else {
            LogUtil.LogError("Huawei can't show ads");
            Constants.canShowChannelAds = false;
        }
    }

    private void initSDKjar(String channelID) {
        boolean isYK = mWebViewClient.checkAdsSDKNeedTurnOn(channelID, false);
        if (isYK) {
            LogUtil.LogError("sdkjar is init success");
            initSDKJar();
        } else {
            LogUtil.LogError("init sdkjar-sdk fail");
        }
    }

    private void initXCsdk(String channelID) {
        boolean isYK = mWebViewClient.checkAdsSDKNeedTurnOn(channelID, false);
        if (isYK) {
            LogUtil.LogError("xc is init success");
            initXC();
        } else {
            LogUtil.LogError("init xc-sdk fail");
        }
    }

    private void initChuangMengSdk(String channelID) {
        boolean isYK = mWebViewClient.checkAdsSDKNeedTurnOn(channelID, false);
        if (isYK) {
            LogUtil.LogError("ChuangMeng is init success");
            // The CM ad flag is set together with the init, so ad code can tell whether this SDK
            // was started.
            Constants.canShowCMAds = true;
            initChuangMeng();
        } else {
            LogUtil.LogError("ChuangMeng xc-sdk fail");
            Constants.canShowCMAds = false;
        }
    }

    private void initWebView() {
        // Switches to portrait before the view is added. addContentView stacks the web view over
        // the current content, so this must run on the UI thread.
        setScreenPortrait();
        webView = new X5WebView(mActivity);
        mActivity.addContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initSDKJar() {

    }

    private void initAdGoogle() {
    }

    private void initXC() {

    }

    private void initChuangMeng() {
        LogUtil.LogError("开始初始化创盟");
    }

    private void CreateGiftWebView() {
        initWebView();
        // The page flag is set right after loading begins, which lets CloseWeb and onExitGame see
        // that the page is open.
        webView.loadUrl(Constants.Gift_URL);
        isShow = true;
    }

    /**
     * Unlinks the view from its parent, destroys it and drops the reference, so webView must still
     * be set when this runs. The callers check isShow or isShowMore first, and both are set only
     * after a view is created.
     */
    public void CloseWebView(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
                isShow = false;
                isShowMore = false;
            }
        });
    }

    private void CreateMoreGameView(String showMoreGameID) {
        initWebView();
        // The show ID is appended as it stands, so ID "5" loads MoreGame_URL + "5".
        webView.loadUrl(Constants.MoreGame_URL + showMoreGameID);
        isShowMore = true;
    }
    /**
     * Runs the two fetches one after the other on this thread; the ad-control fetch starts after
     * the more-games fetch returns, even when that fetch has only scheduled a retry.
     */
    class GetThread extends Thread {
        public void run() {
            getMoreGameData();
            getAdControlData();
        }

        private void getMoreGameData() {
            // ID 0 is appended, so this requests MoreGame_URL + "0" and reads the comma-separated
            // list of allowed show IDs.
            String moreURLStr = Constants.MoreGame_URL + 0;
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            String result = "";
            String line = "";
            try {
                URL url = new URL(moreURLStr);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                urlConnection.setRequestMethod("GET");
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = urlConnection.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(
                            inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line is kept and followed by "\n", and trim() later strips the
                        // newline after the last line.
                        result = result + line + "\n";
                    }
                    bufferedReader.close();
                } else {
                    urlConnection.disconnect();
                    // On a non-200 response, this fetch alone is repeated after 60 * 1000 ms =
                    // 60 s on the timer's thread, which then ends. This thread still goes on to
                    // getAdControlData.
                    final Timer time = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            time.cancel();
                            getMoreGameData();
                        }
                    };
                    time.schedule(task, 60 * 1000);
                    return;
                }
                // The trailing newline is trimmed, so body "3,5" splits into "3" and "5". An empty
                // body yields one empty-string element, so ShowIDs is non-null with length 1.
                Constants.ShowIDs = result.trim().split(",");
                String temp = "";
                for (int i = 0; i < Constants.ShowIDs.length; i++) {
                    temp += Constants.ShowIDs[i] + ",";
                }
                Log.i(Constants.TAG, "参数" + ":" + temp);
                if (Constants.ShowIDs != null) {
                    LogUtil.LogError("Init sdk........" + Constants.ShowIDs);
                    // Runs after every successful fetch, retries included, and sets the ad flags
                    // again from the new list.
                    initSDKs();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void getAdControlData() {
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            String result = "";
            String line = "";

            try {
                URL url = new URL(Constants.ADS_Control_URL);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                urlConnection.setRequestMethod("GET");
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = urlConnection.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(
                            inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    while ((line = bufferedReader.readLine()) != null) {
                        result = result + line + "\n";
                    }
                    bufferedReader.close();
                } else {
                    urlConnection.disconnect();
                    // Same 60 s retry, of this fetch alone.
                    final Timer time = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            time.cancel();
                            getAdControlData();
                        }
                    };
                    time.schedule(task, 60 * 1000);
                    return;
                }
                // Same splitting as the show IDs, with the trailing newline trimmed.
                Constants.YK_Ads_Control_Rates = result.trim().split(",");
                String temp = "";
                for (int i = 0; i < Constants.YK_Ads_Control_Rates.length; i++) {
                    temp += Constants.YK_Ads_Control_Rates[i] + ",";
                }
                Log.i(Constants.TAG, "广告参数" + ":" + temp);
                if (Constants.YK_Ads_Control_Rates.length > 0) {
                    LogUtil.LogError("广告控制数值:" + Constants.YK_Ads_Control_Rates.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
