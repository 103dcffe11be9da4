/*
 * Sends a password-change request on a background thread and reports progress to the owning screen
 * through numbered handler messages. It puts the channel id, the user name and both RSA-encrypted
 * passwords into a parameter map, then signs the parameters with the default headers and the app
 * key. It posts message 11 with a loading text before the POST to the login URL plus "/Passwd". On
 * success it posts message 17 with HttpProxy's result, and on failure it posts message 10 with a
 * failure text. Message 12 follows in both cases.
 */
package com.solnomex.account;

import android.util.Log;

import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

    class PasswordChangeThread  extends Thread {
        final MotifyPassword owner;
        final String username;
        final String oldPassword;
        final String newPassword;

        PasswordChangeThread(MotifyPassword owner, String username, String oldPassword, String newPassword) {
            this.owner = owner;
            this.username = username;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        @Override
        public void run() {
            Map<String, String> params = new HashMap();
            params.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
            params.put("userName", this.username);
            // Both passwords are encrypted with the SDK public key, so neither is ever put into
            // the request in plain text.
            params.put("password", RSAUtils.encrypt(this.oldPassword,
                    MLSDK.getInstance().getPublicKey(), "utf-8"));
            String np = RSAUtils.encrypt(this.newPassword,
                    MLSDK.getInstance().getPublicKey(), "utf-8");
            params.put("npassword", np);
            Map<String, String> headersParams = MLHttpUtils.getHeaderParams();
            // The signature covers every entry already in params and headers, so all parameters
            // must be added before this call. Only the signature header itself goes in afterwards.
            String signStr = MLHttpUtils.Sign(params, headersParams, MLSDK.getInstance().getAppKey());
            headersParams.put("X-App-Sign", signStr);
            int loadingTextId = ResourceHelper.getIdentifier(this.owner, "R.string.ml_tt_login_9");
            this.owner.SendToHandler(11, this.owner.getString(loadingTextId));
            String url = HttpProxy.getLoginUrl() + "/Passwd";
            boolean flag = HttpProxy.sendPost(url, params, headersParams);
            Log.e("MANWEI", "flag:" + flag);
            // HttpProxy.getResult is read only after a successful sendPost.
            if (flag) {
                this.owner.SendToHandler(17, HttpProxy.getResult());
            } else {
                int failTextId = ResourceHelper.getIdentifier(this.owner, "R.string.ml_tt_login_17");
                this.owner.SendToHandler(10, this.owner.getString(failTextId));
            }

            // Message 12 is sent whether the request succeeded or failed.
            this.owner.SendToHandler(12, null);
        }
    }
