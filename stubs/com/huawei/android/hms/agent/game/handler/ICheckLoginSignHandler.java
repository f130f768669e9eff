package com.huawei.android.hms.agent.game.handler;

/** Stand-in for Huawei HMS (not served by any registry): the answer to GameLoginSignUtil.checkLoginSign. */
public interface ICheckLoginSignHandler {
    void onCheckResult(String resultCode, String resultDesc, boolean isCheckSuccess);
}
