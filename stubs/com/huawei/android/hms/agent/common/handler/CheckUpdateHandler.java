package com.huawei.android.hms.agent.common.handler;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.checkUpdate. */
public interface CheckUpdateHandler {
    void onResult(int rst);
}
