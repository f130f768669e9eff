/*
 * Drives MainActivity's sign-in and billing paths through button clicks and direct calls, then
 * reads back the YKSDK and HMSAgent log lines and the two shared-preferences files that hold
 * cached orders. Each test starts from a fresh App.start. Every payment and order query here
 * answers -1, so a buy always ends unpaid and leaves its order cached until checkPay queries it.
 */
package com.norratix.huaweihmssdk;

import static com.norratix.huaweihmssdk.App.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.MXW.JJJT3D.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HuaweiControlTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = App.start().get();
    }

    /** The one order that the buy left cached, with its product id. */
    private String cachedOrder(String productId) {
        // pay_request_ids maps each request id to a paid flag, and pay_product_id maps the same id
        // to its product. The key is generated during the buy, so it is read back rather than
        // predicted.
        Map<String, ?> orders = activity.getSharedPreferences("pay_request_ids", 0).getAll();
        assertEquals(1, orders.size());
        Map.Entry<String, ?> order = orders.entrySet().iterator().next();
        // false marks the cached order as unpaid, which matches the -1 answer.
        assertEquals(false, order.getValue());
        assertEquals(productId, activity.getSharedPreferences("pay_product_id", 0).getString(order.getKey(), null));
        return order.getKey();
    }

    @Test
    public void loginLogsPlayerThenFailedSignCheck() {
        activity.findViewById(R.id.login).performClick();
        // The player is logged as its four GameUserData values joined by "|": name Player, id 1,
        // auth 1, level 1. The sign check that follows always fails with -1.
        assertTrue(logged("YKSDK", "game login:onResult:resultCode=0user=Player|1|1|1"));
        assertTrue(logged("YKSDK", "game login check sign:onResult:resultCode=-1"));
        assertTrue(logged("YKSDK", "isCheckSuccess=false"));
    }

    @Test
    public void buyPaysListedPriceUnpaidAndCachesOrder() {
        activity.ProcessPurchase("Hardcurrency4");
        // Hardcurrency4 is expected at a listed price of 30.00 CNY. The sign field is logged as
        // null.
        assertTrue(logged("HMSAgent", "pay 一些黄金 30.00 CNY sign=null: not paid"));
        assertTrue(logged("YKSDK", "pay: onResult: pay fail=-1"));
        cachedOrder("Hardcurrency4");

        // An unlisted id logs a message that names it, "Unknown" here.
        activity.ProcessPurchase("Unknown");
        assertTrue(logged("YKSDK", "不存在指定IDUnknown的物品"));
        // Isinit is a static flag. Clearing it makes the next buy log a different message.
        HuaweiControl.Isinit = false;
        activity.ProcessPurchase("Hardcurrency4");
        assertTrue(logged("YKSDK", "支付SDK未初始化"));
    }

    @Test
    public void pmsPayIsUnpaidAndCachesOrder() {
        // payPMS sends a product-number request. It gets the same -1 answer and caches gems100 the
        // same way.
        activity.payPMS("gems100");
        assertTrue(logged("HMSAgent", "productPay gems100 sign=null: not paid"));
        assertTrue(logged("YKSDK", "PMS pay: onResult: pay fail=-1"));
        cachedOrder("gems100");
    }

    @Test
    public void checkPayQueriesCachedOrdersUntilNoneAreLeft() {
        activity.findViewById(R.id.checkPay).performClick();
        assertTrue(logged("YKSDK", "查询漏单，没有漏单"));

        activity.ProcessPurchase("Babylon");
        String order = cachedOrder("Babylon");
        // checkPay queries each cached request id. The -1 answer and its "order not paid" text are
        // logged, and the entry is dropped from pay_request_ids even though it is unpaid, so a
        // later check finds nothing.
        activity.checkPay();
        assertTrue(logged("YKSDK", "查询支付:requestId=" + order + "  resultCode=-1"));
        assertTrue(logged("YKSDK", "checkPay: Pay failed. errorCode=-1  errMsg=order not paid"));
        SharedPreferences orders = activity.getSharedPreferences("pay_request_ids", 0);
        assertTrue(orders.getAll().isEmpty());
    }

    @Test
    public void productDetailsLogEachFailedNumber() {
        // The comma-separated numbers are split so that each gets its own failure, with code -2
        // because the catalogue is empty.
        HuaweiControl.getProductDetails("p1,p2");
        assertTrue(logged("YKSDK", "getProductFails:No=p1 rstCode=-2 msg=no such product"));
        assertTrue(logged("YKSDK", "getProductFails:No=p2 rstCode=-2"));
    }
}
