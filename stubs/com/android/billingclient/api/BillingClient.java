// Stand-in for Play Billing's BillingClient. There is no store in this build: the client connects (setup answers OK),
// the user owns nothing (purchase queries answer OK with no purchases; only test code adds one), a product query describes
// the asked-for products with their price unknown, and every purchase flow ends without a purchase
// (BILLING_UNAVAILABLE). All answers arrive on the main thread, as the library delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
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

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Shown where the store would show the price. */
    static final String PRICE_UNKNOWN = "—";

    /** Purchases the user owns: none in this build; only test code adds one (ownForTest) and clears them. */
    public static final List<Purchase> owned = new ArrayList<>();

    /** Test code only: the user owns productId, bought and acknowledged. */
    public static void ownForTest(String productId) {
        owned.add(new Purchase(Purchase.PurchaseState.PURCHASED, Collections.singletonList(productId), true, "test-token"));
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult notReady() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client not ready");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : notReady();
        main.post(() -> responseListener.onQueryPurchasesResponse(result, ready ? new ArrayList<>(owned) : Collections.<Purchase>emptyList()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            BillingResult result = notReady();
            main.post(() -> responseListener.onProductDetailsResponse(result, Collections.<ProductDetails>emptyList()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails.OneTimePurchaseOfferDetails offer = ProductType.INAPP.equals(product.getProductType())
                    ? new ProductDetails.OneTimePurchaseOfferDetails(PRICE_UNKNOWN)
                    : null;
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), offer));
        }
        BillingResult result = new BillingResult(BillingResponseCode.OK, "");
        main.post(() -> responseListener.onProductDetailsResponse(result, details));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = ready
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")
                : notReady();
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = ready
                ? new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store in this build")
                : notReady();
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
