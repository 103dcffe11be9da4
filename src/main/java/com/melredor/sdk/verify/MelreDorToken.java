/*
 * Value object for the outcome of a login check: a success flag, two user ids, the token, two
 * integer flags and a map of extra values. A failure token carries only suc false and an empty
 * map, so its ids and token read null and its flags read 0.
 */
package com.melredor.sdk.verify;

import java.util.HashMap;
import java.util.Map;

/**
 * The user the server verified at login. A token built with no arguments is a failed login.
 */
public class MelreDorToken {
    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String token;
    private int realNameFlag;
    private int guestFlag;
    private Map extData;

    public MelreDorToken() {
        this.suc = false;
        // A fresh empty map, so getExtData on a failed login gives an empty map rather than null.
        this.extData = new HashMap();
    }

    /**
     * extMaps holds "LoginSuc" (the reply's data) and each key of the reply's extData.
     */
    public MelreDorToken(String userId, String chUserId, String userToken, String extData, int realNameFlag,
            int guestFlag, Map extMaps) {
        this.suc = true;
        this.userID = userId;
        this.sdkUserID = chUserId;
        this.token = userToken;
        this.realNameFlag = realNameFlag;
        this.guestFlag = guestFlag;
        // Stored by reference, so later changes to the caller's map show through getExtData.
        this.extData = extMaps;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * The channel's user id.
     */
    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRealNameFlag() {
        return realNameFlag;
    }

    public int getGuestFlag() {
        return guestFlag;
    }

    public Map getExtData() {
        return extData;
    }
}
