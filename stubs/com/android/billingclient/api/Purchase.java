// Stand-in for Google Play Billing's Purchase: read from its purchase JSON ("orderId", "productId",
// "purchaseToken", "purchaseState" 1 purchased / 2 pending, "acknowledged") and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static final class AccountIdentifiers {
        private final String obfuscatedAccountId;

        AccountIdentifiers(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
        }

        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    private String obfuscatedAccountId;
    private boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.obfuscatedAccountId = json.optString("obfuscatedAccountId", null);
        this.acknowledged = json.optBoolean("acknowledged");
    }

    void setObfuscatedAccountId(String id) {
        this.obfuscatedAccountId = id;
    }

    void setAcknowledged() {
        // Play Billing's Purchase never changes once parsed.
        this.acknowledged = true;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return new AccountIdentifiers(obfuscatedAccountId);
    }

    public int getPurchaseState() {
        // Returns the raw JSON value, while Play Billing reads a stored 4 as PENDING and every
        // other value as PURCHASED.
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public List<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        // Reads only "productId"; Play Billing also accepts a "productIds" array.
        products.add(json.optString("productId"));
        return products;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId", null);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
