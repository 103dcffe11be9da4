package com.melredor.sdk;

import com.melredor.MelreDorPay;
import com.melredor.sdk.net.HttpConnectionUtil;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server, for the current role, whether the web pay entry is on. The reply
 * {result:200, data:"{\"payment\":N}"} is cached under "payment" by HttpPostAsyncTask; 10086
 * turns the entry on in the floating menu, which then calls dealPay.
 */
public class MLCheck {
    private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "serverId", "serverName"};
    private static MLCheck instance;

    private final HashMap<String, String> role = new HashMap<String, String>();

    public static MLCheck getInstance() {
        if (instance == null) {
            instance = new MLCheck();
        }
        return instance;
    }

    /**
     * Keeps the role keys of the map and POSTs them to {ML_URL}/v2/Pay/Check.
     */
    public void dealCheckRequest(Map map) {
        if (map == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<String, String>();
        for (String key : ROLE_KEYS) {
            if (map.get(key) != null) {
                data.put(key, String.valueOf(map.get(key)));
            }
        }
        role.clear();
        role.putAll(data);
        data.put("channelId", String.valueOf(MLSDK.getInstance().getCurrChannel()));
        data.put("accessToken", MLSDK.getInstance().getAccessToken());
        HashMap<String, String> head = new HashMap<String, String>(MLHttpUtils.getHeaderParams());
        head.put("X-App-Sign", MLHttpUtils.Sign(data, head, MLSDK.getInstance().getAppKey()));
        HttpConnectionUtil.postHttpData(MLSDK.getInstance().getMainURL() + "/v2/Pay/Check", data, head);
    }

    /**
     * Opens the web pay entry for the last checked role: an order for the product "web10086",
     * which the server answers with its pay page.
     */
    public void dealPay() {
        MLPayParams params = new MLPayParams();
        params.setProductId("web10086");
        params.setRoleId(role.get("roleId"));
        params.setRoleName(role.get("roleName"));
        params.setServerId(role.get("serverId"));
        params.setServerName(role.get("serverName"));
        try {
            params.setRoleLevel(Integer.parseInt(role.get("roleLevel")));
        } catch (NumberFormatException e) {
            params.setRoleLevel(0);
        }
        MelreDorPay.getInstance().pay(MLSDK.getInstance().getContext(), params);
    }
}
