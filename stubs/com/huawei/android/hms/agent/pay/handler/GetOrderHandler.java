package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.Pay.getOrderDetail. */
public interface GetOrderHandler {
    void onResult(int rst, OrderResult result);
}
