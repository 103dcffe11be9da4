// Stand-in for Google Play Billing's ProductDetails: one product with one price. A subscription has
// one offer whose single pricing phase carries that price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        private final ProductDetails d;

        OneTimePurchaseOfferDetails(ProductDetails d) {
            this.d = d;
        }

        public String getFormattedPrice() {
            return d.formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return d.currencyCode;
        }
    }

    public static final class PricingPhase {
        private final ProductDetails d;

        PricingPhase(ProductDetails d) {
            this.d = d;
        }

        public String getFormattedPrice() {
            return d.formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return d.currencyCode;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final ProductDetails d;

        SubscriptionOfferDetails(ProductDetails d) {
            this.d = d;
        }

        public String getOfferToken() {
            // A fixed token built from the product id; Play Billing hands out opaque offer tokens
            // from the store.
            return "offer:" + d.productId;
        }

        public PricingPhases getPricingPhases() {
            // Always exactly one phase at the product's price; real subscriptions can list
            // several, such as a free trial before the recurring price.
            return new PricingPhases(Collections.singletonList(new PricingPhase(d)));
        }
    }

    private final String productId;
    private final String productType;
    private final String formattedPrice;
    private final String currencyCode;

    public ProductDetails(String productId, String productType, String formattedPrice, String currencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(this) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(this)) : null;
    }
}
