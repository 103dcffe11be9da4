// Stand-in for Google Play Billing's BillingFlowParams: the products to buy and the buyer's order id.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static final class ProductDetailsParams {
        public static final class Builder {
            private ProductDetails details;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                // The offer token is dropped; Play Billing uses it to pick which subscription
                // offer to buy.
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }

        private final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProductDetails getProductDetails() {
            return details;
        }
    }

    public static final class Builder {
        private List<ProductDetailsParams> list;
        private String accountId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = list;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(list, accountId);
        }
    }

    private final List<ProductDetailsParams> list;
    private final String accountId;

    private BillingFlowParams(List<ProductDetailsParams> list, String accountId) {
        this.list = list;
        this.accountId = accountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return list;
    }

    public String getObfuscatedAccountId() {
        return accountId;
    }
}
