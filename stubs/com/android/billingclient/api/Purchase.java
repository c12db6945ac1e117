// Stand-in for Play Billing's Purchase: one purchase the user made. The stand-in store never creates one.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final int purchaseState;
    private final List<String> products;
    private final boolean acknowledged;
    private final String purchaseToken;

    /**
     * Built from fields; the library parses store JSON and a signature, and adds order id and
     * purchase time.
     */
    Purchase(int purchaseState, List<String> products, boolean acknowledged, String purchaseToken) {
        this.purchaseState = purchaseState;
        this.products = Collections.unmodifiableList(products);
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
