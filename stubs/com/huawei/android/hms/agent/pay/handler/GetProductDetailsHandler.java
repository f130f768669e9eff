package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductDetailResult;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.Pay.getProductDetails. */
public interface GetProductDetailsHandler {
    void onResult(int rst, ProductDetailResult result);
}
