// Stand-in for Google Play Billing's QueryProductDetailsParams: the products to look up.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    public static final class Product {
        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Product id and type may stay null here; Play Billing's builder requires both.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }

        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }
    }

    public static final class Builder {
        private List<Product> list;

        public Builder setProductList(List<Product> list) {
            this.list = list;
            return this;
        }

        /**
         * Builds from a null or empty list, which Play Billing's builder rejects with
         * IllegalArgumentException.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(list);
        }
    }

    private final List<Product> list;

    private QueryProductDetailsParams(List<Product> list) {
        this.list = list;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<Product> getProductList() {
        return list;
    }
}
