package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductPayResultInfo;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.Pay.productPay. */
public interface ProductPayHandler {
    void onResult(int rst, ProductPayResultInfo result);
}
