package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.Pay.pay. */
public interface PayHandler {
    void onResult(int rst, PayResultInfo result);
}
