package com.norratix.constants;

/**
 * Settings of the game's SDK layer: Huawei's ids and keys, the Unity receivers, the game's server
 * and the show IDs that gate the ad SDKs. The fetched values are filled in at run time.
 */
public class Constants {
    public static final String TAG = "YKSDK";
    public static final boolean isDebug = true;

    // Issued by Huawei's developer services for this app; not part of the source.
    public static final String app_id = "";
    public static final String cp_id = "";
    public static final String game_prive_key = "";
    public static final String game_publick_key = "";
    public static final String pay_prive_key = "";
    public static final String pay_public_key = "";

    // Unity receivers: object, method and parameter of UnitySendMessage.
    public static final String Unity_ClassName = "Title_Manager";
    public static final String Unity_SetItemID = "PurchaseSuccess";
    public static final String Unity_SetItemNum = "1";
    public static final String Unity_ShowMoreGameObject = "Title_Manager";
    public static final String Unity_ShowMoreGameMethodPortrait = "SetScreenPortrait";
    public static final String Unity_ShowMoreGameMethodLandscape = "SetScreenLandscape";
    public static final String Unity_ShowMoreGameParam = "";

    // The game's server: MoreGame_URL + "0" is the show-ID list, MoreGame_URL + an ID its page.
    public static final String MoreGame_URL = "http://127.0.0.1:18080/moregame/";
    public static final String Gift_URL = "http://127.0.0.1:18080/gift.html";
    public static final String ADS_Control_URL = "http://127.0.0.1:18080/adscontrol";

    // Show IDs that turn on the channel's and each ad SDK's ads when the fetched list holds them.
    public static final String Channel_YK_ID = "101";
    public static final String XC_YK_ID = "102";
    public static final String SDKJAR_YK_ID = "103";
    public static final String ChuangMeng_YK_ID = "104";

    public static String[] ShowIDs;
    public static String[] YK_Ads_Control_Rates;
    public static boolean canShowChannelAds;
    public static boolean canShowCMAds;
}
