package com.huawei.android.hms.agent;

import android.app.Activity;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.ProductDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei HMS (not served by any registry): HMS on a phone is a sign-in and billing
 * service. Here the connection and update check succeed, a player is signed in, and billing takes
 * no money: every payment and order answers unpaid, and there is no product catalogue.
 */
public class HMSAgent {
    private static final String TAG = "HMSAgent";
    /** The answer to every payment and order query: not paid. */
    private static final int UNPAID = -1;
    /** The answer for a product number that is not in the (empty) catalogue. */
    private static final int NO_PRODUCT = -2;

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }

    public static class Game {
        public static void login(LoginHandler handler, int forceLogin) {
            handler.onResult(0, new GameUserData("Player", "1", 1, 1));
        }

        public static void showFloatWindow(Activity activity) {
            Log.i(TAG, "showFloatWindow: the game's float window would show");
        }

        public static void hideFloatWindow(Activity activity) {
            Log.i(TAG, "hideFloatWindow: the game's float window would hide");
        }
    }

    public static class Pay {
        public static void pay(PayReq request, PayHandler handler) {
            Log.i(TAG, "pay " + request.productName + " " + request.amount + " " + request.currency
                    + " sign=" + request.sign + ": not paid");
            handler.onResult(UNPAID, null);
        }

        public static void productPay(ProductPayRequest request, ProductPayHandler handler) {
            Log.i(TAG, "productPay " + request.productNo + " sign=" + request.sign + ": not paid");
            handler.onResult(UNPAID, null);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            handler.onResult(UNPAID, new OrderResult(UNPAID, "order not paid", request.requestId));
        }

        public static void getProductDetails(ProductDetailRequest request, GetProductDetailsHandler handler) {
            List<ProductFailObject> failList = new ArrayList<>();
            for (String productNo : request.productNos.split(",")) {
                failList.add(new ProductFailObject(productNo, NO_PRODUCT, "no such product"));
            }
            handler.onResult(0, new ProductDetailResult(request.requestId, new ArrayList<>(), failList));
        }
    }
}
