package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

/** Stand-in for Huawei HMS (not served by any registry): the answer to HMSAgent.Game.login. */
public interface LoginHandler {
    void onResult(int rst, GameUserData userData);

    void onChange();
}
