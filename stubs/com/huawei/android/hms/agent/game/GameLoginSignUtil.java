package com.huawei.android.hms.agent.game;

import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;

/**
 * Stand-in for Huawei HMS (not served by any registry): the login sign is checked by Huawei's
 * sign-in server, which is not here, so every check fails and says why.
 */
public class GameLoginSignUtil {
    public static void checkLoginSign(String appId, String cpId, String privateKey, String publicKey,
                                      GameUserData userData, ICheckLoginSignHandler handler) {
        handler.onCheckResult("-1", "no sign-in server to verify the login sign", false);
    }
}
