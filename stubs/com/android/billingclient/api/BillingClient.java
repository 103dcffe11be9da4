// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which is not
// served here. It answers "unpaid": it knows no products and holds no purchases until a test's own
// call adds them through addTestProduct / addTestPurchase. Results arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A missing listener and a skipped enablePendingPurchases are both accepted here, while
         * Play Billing's builder throws in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final List<ProductDetails> products = new ArrayList<>();
    /** Purchases a test granted: waiting for a billing flow, then owned until consumed. */
    private static final List<Purchase> granted = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    /** Test hook: makes a product known to the store. */
    public static synchronized void addTestProduct(ProductDetails details) {
        products.add(details);
    }

    /** Test hook: the next billing flow for the purchase's product completes with this purchase. */
    public static synchronized void addTestPurchase(Purchase purchase) {
        granted.add(purchase);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Connects at once with OK and never calls onBillingServiceDisconnected, while the real
        // service connection can fail or drop.
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature reports OK, whatever is asked.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener l) {
        final List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (params.getProductType().equals(typeOf(p.getProducts().get(0)))) {
                    list.add(p);
                }
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener l) {
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
            ProductDetails d = find(wanted.getProductId());
            if (d != null && d.getProductType().equals(wanted.getProductType())) {
                list.add(d);
            }
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener l) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            ProductDetails d = find(sku);
            if (d != null && d.getProductType().equals(params.getType())) {
                list.add(new SkuDetails(d));
            }
        }
        main.post(() -> l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    /** Without a purchase granted by a test the buyer does not pay: the flow ends as USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and only the first product is looked at. The call itself
        // always returns OK; the outcome reaches the listener later on the main thread.
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        Purchase bought = null;
        synchronized (BillingClient.class) {
            for (Purchase p : granted) {
                if (p.getProducts().contains(productId)) {
                    bought = p;
                    break;
                }
            }
            if (bought != null) {
                granted.remove(bought);
                bought.setObfuscatedAccountId(params.getObfuscatedAccountId());
                owned.add(bought);
            }
        }
        final List<Purchase> result = bought == null ? null : java.util.Collections.singletonList(bought);
        final int code = bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(code, ""), result));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener l) {
        final String token = params.getPurchaseToken();
        // Consume and acknowledge run whether or not the client is connected, while Play Billing
        // reports SERVICE_DISCONNECTED when it is not.
        final int code = remove(token) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> l.onConsumeResponse(new BillingResult(code, ""), token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                    p.setAcknowledged();
                    code = BillingResponseCode.OK;
                }
            }
        }
        final int result = code;
        main.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(result, "")));
    }

    private static synchronized boolean remove(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) {
                return owned.remove(p);
            }
        }
        return false;
    }

    private static synchronized ProductDetails find(String productId) {
        for (ProductDetails d : products) {
            if (d.getProductId().equals(productId)) {
                return d;
            }
        }
        return null;
    }

    private static String typeOf(String productId) {
        ProductDetails d = find(productId);
        // A purchase whose product was never added counts as inapp.
        return d == null ? ProductType.INAPP : d.getProductType();
    }
}
