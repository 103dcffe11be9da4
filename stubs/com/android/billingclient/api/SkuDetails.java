// Stand-in for Google Play Billing's older SkuDetails: the same product seen through the SKU API.
package com.android.billingclient.api;

public class SkuDetails {
    private final ProductDetails d;

    SkuDetails(ProductDetails d) {
        this.d = d;
    }

    public String getType() {
        return d.getProductType();
    }

    public String getSku() {
        return d.getProductId();
    }

    public String getPrice() {
        // A subscription's price here comes from its first offer's first pricing phase, possibly a
        // trial, unlike Play Billing.
        return d.getOneTimePurchaseOfferDetails() != null ? d.getOneTimePurchaseOfferDetails().getFormattedPrice()
                : d.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
    }

    public String getPriceCurrencyCode() {
        return d.getOneTimePurchaseOfferDetails() != null ? d.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()
                : d.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
    }
}
