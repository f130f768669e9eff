/*
 * Wraps the analytics library in static methods that all use the context saved by the constructor,
 * so one instance must be built before any of them is called; WebViewClient's constructor builds
 * it. The event helpers put their values into a HashMap. Purchases are logged as a "purchase"
 * event through MobclickAgent, and level start, finish and failure go through UMGameAgent.
 */
package com.norratix.huaweihmssdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class ykumeng {

    public static Context context;


    public ykumeng(Context context) {
        ykumeng.context = context;
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void UmStartAPP() {
        String packName = context.getPackageName();
        // Logs a "StartSuccess" event whose only entry maps "PDD" to the package name.
        UmonEvent("StartSuccess", "PDD", packName);
    }

    public static void UmonEvent(String eventId, HashMap keyValueMap) {
        UMGameAgent.onEvent(context, eventId, keyValueMap);
    }

    /**
     * Builds a one-entry map, itemID to keyValue, for the event.
     */
    public static void UmonEvent(String eventId, String itemID, String keyValue) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put(itemID, keyValue);
        UMGameAgent.onEvent(context, eventId, eventMap);
    }

    /**
     * 关卡
     */
    public static void UmLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    /**
     * 完成关卡
     */
    public static void UmWinLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    /**
     * 失败关卡
     */
    public static void UmFailLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * 购买
     */
    public static void UmPurchase(String itemId, String item, String orderid) {
        // Logs "purchase" with the keys ItemID, StateAd and orderId.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("ItemID", itemId);
        eventMap.put("StateAd", item);
        eventMap.put("orderId", orderid);
        MobclickAgent.onEvent(context, "purchase", eventMap);
    }

    /**
     * 购买
     */
    public static void UmPurchase(String itemId, String num, String item, String orderid) {
        // Same as the three-argument form, with currencyValue added for the amount.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("ItemID", itemId);
        eventMap.put("currencyValue", num);
        eventMap.put("StateAd", item);
        eventMap.put("orderId", orderid);
        MobclickAgent.onEvent(context, "purchase", eventMap);
    }

}
