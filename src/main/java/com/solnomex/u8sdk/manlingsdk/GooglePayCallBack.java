/*
 * Receives the Google Play Billing callbacks for the payment flow in one object and forwards
 * results to the SolnomexGooglePaySDK singleton and to MLSDK. A successful setup marks the service
 * connected, queries subscription and in-app product details, then queries existing purchases.
 * Each detail reply adds every product's formatted price and currency to one shared JSON object,
 * which is sent to MLSDK.onCustomData as a GetProductId event. Purchase updates pass purchased
 * items to dealPayCallBack and show tips for other states, while consume and acknowledge results
 * are only logged.
 */
package com.solnomex.u8sdk.manlingsdk;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.melredor.sdk.MLSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both the SkuDetails and the ProductDetails query styles, and both
 * replies write into the same json field.
 */
public class GooglePayCallBack implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener,SkuDetailsResponseListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener{

    public GooglePayCallBack(){
        LogUtil.d("GooglePayCallBack");
    }

    /**
     * Used in this class only to restart the connection when a purchase update reports
     * SERVICE_DISCONNECTED.
     */
    private BillingClient billingClient;
    /**
     * Shared by all detail replies and never cleared here, so each forwarded event carries every
     * product collected so far, keyed by product id, alongside eventName.
     */
    private JSONObject json = new JSONObject();
    private int count;

    /**
     * True from a successful setup until the next disconnect; it is public, so code outside this
     * class can check it.
     */
    public boolean isConnectingToBillingService =false;
    //链接 google 支付服务
    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String ndebugMessage = billingResult.getDebugMessage();
        count = 0 ;
        LogUtil.d("onBillingSetupFinished: " + responseCode + " " + ndebugMessage);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            isConnectingToBillingService = true;
            // The subscription query (second argument 1) goes out before the in-app one (0). A
            // reply made up only of subscriptions is not forwarded, so subscription prices reach
            // MLSDK only inside a later in-app event, and only if their reply arrives first.
            SolnomexGooglePaySDK.getInstance().querySkuDetails(SolnomexGooglePaySDK.getInstance().getGoogleSubSkuList(),1);
            LogUtil.d("商品："+(SolnomexGooglePaySDK.getInstance().getGoogleSkuList()!=null?SolnomexGooglePaySDK.getInstance().getGoogleSkuList().toString():null));
            LogUtil.d("订阅："+(SolnomexGooglePaySDK.getInstance().getGoogleSubSkuList()!=null? SolnomexGooglePaySDK.getInstance().getGoogleSubSkuList().toString():null));
            SolnomexGooglePaySDK.getInstance().querySkuDetails(SolnomexGooglePaySDK.getInstance().getGoogleSkuList(),0);
            //队列 处理未消耗，未处理的商品
            SolnomexGooglePaySDK.getInstance().queryPurchases();
        }
    }
    @Override
    public void onBillingServiceDisconnected() {
        LogUtil.d("onBillingServiceDisconnected");
        isConnectingToBillingService=false;

    }
    // google 支付成功或失败  回调处理
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            LogUtil.d("onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        LogUtil.d("onPurchasesUpdated: $responseCode:"+debugMessage+"   responseCode:"+responseCode);
        // OK and ITEM_ALREADY_OWNED walk the purchase list the same way: only PURCHASED items go
        // to dealPayCallBack with true, while PENDING, UNSPECIFIED_STATE and any other state only
        // show a tip.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (null != purchases) {
                    for (Purchase purchase : purchases) {
                        int state = purchase.getPurchaseState();
                        switch (state){
                            case Purchase.PurchaseState.PENDING:
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is PENDING");
                                LogUtil.d("googlepay PENDING");
                                break;
                            case Purchase.PurchaseState.PURCHASED:
                                LogUtil.d("googlepay success");
                                SolnomexGooglePaySDK.getInstance().dealPayCallBack(purchase,true);
                                break;
                            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                LogUtil.d("googlepay UNSPECIFIED_STATE");
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is UNSPECIFIED_STATE");
                                break;
                            default:
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is "+purchase.getPurchaseState());
                                LogUtil.d("googlepay fail"+purchase.getPurchaseState());
                                break;
                        }
                    }
                } else {
                    LogUtil.i("onPurchasesUpdated: purchases is null");
                }
                break;
            //本次 交易已经是Owned，需要消耗完成，才能重新购买
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // This tip is shown before the list is examined, so the user can see it followed
                // by a state tip for each listed purchase.
                SolnomexGooglePaySDK.getInstance().showTip("user already owns this item");
                LogUtil.i("onPurchasesUpdated: The user already owns this item");
                if (null != purchases) {
                    for (Purchase purchase : purchases) {
                        int state = purchase.getPurchaseState();
                        switch (state){
                            case Purchase.PurchaseState.PENDING:
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is PENDING");
                                LogUtil.d("googlepay PENDING");
                                break;
                            case Purchase.PurchaseState.PURCHASED:
                                LogUtil.d("googlepay success");
                                SolnomexGooglePaySDK.getInstance().dealPayCallBack(purchase,true);
                                break;
                            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                LogUtil.d("googlepay UNSPECIFIED_STATE");
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is UNSPECIFIED_STATE");
                                break;
                            default:
                                SolnomexGooglePaySDK.getInstance().showTip("Google Pay State is "+purchase.getPurchaseState());
                                LogUtil.d("googlepay fail"+purchase.getPurchaseState());
                        }
                    }
                }
                break;
            // A cancel is only logged; the user sees no tip and dealPayCallBack is not called.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LogUtil.i("onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                LogUtil.i("SERVICE_DISCONNECTED: startConnection");
                // Reconnects with this object as listener, so a successful reconnect runs
                // onBillingSetupFinished and its queries again.
                billingClient.startConnection(this);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogUtil.e("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys.");
                break;
            default:
                break;
        }

    }

    /**
     * On OK, every SKU with a price is added to json, keyed by its id, as the string form of an
     * object holding amount and curreny. A single subscription in the list sets isSub for the
     * whole reply and stops the forward, but its entries stay in json and go out with a later
     * forward.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult == null) {
            LogUtil.e("onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                boolean isSub =false;
                for (SkuDetails skuDetails : list) {

                    String type=skuDetails.getType();
                    if(type!=null&&type.equals(BillingClient.SkuType.SUBS)){
                        isSub =true;
                    }

                    String sku = skuDetails.getSku();
                    String price = skuDetails.getPrice();
                    skuDetails.getPrice();
                    String price_cu = skuDetails.getPriceCurrencyCode();
                    LogUtil.d("=====sku:"+sku+"=====price:"+price+"=====curreny:"+price_cu);
                    if(sku !="" && price != "" && price_cu != ""){
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("amount",price);
                            jsonObject.put("curreny",price_cu);
                            // The value is the inner object's string form, so a consumer reading a
                            // product key gets a JSON string to parse again, not a nested object.
                            json.put(sku,jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                try {
                    // eventName shares the object with the product keys and is rewritten on every
                    // OK reply.
                    json.put("eventName","GetProductId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(!isSub)
                {
                    MLSDK.getInstance().onCustomData(json.toString());
                }


                break;
            // Every non-OK code is only logged: nothing is reported to the SDK or the user, and
            // json is left unchanged.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LogUtil.i("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        // A consume result is only logged, whatever the code.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            LogUtil.d("onConsumeResponse:success");
        }else {
            LogUtil.d("onConsumeResponse:fail"+billingResult.getResponseCode());
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // An acknowledge result is only logged, with the debug message on failure.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            LogUtil.d("onAcknowledgePurchaseResponse:success");
        }else {
            LogUtil.d("onAcknowledgePurchaseResponse:fail"+billingResult.getDebugMessage());
        }
    }

    /**
     * Works like onSkuDetailsResponse for ProductDetails, except that isSub ends up describing
     * only the last product in the list. So a list of [subscription, one-time] is forwarded, while
     * [one-time, subscription] is not.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult == null) {
            LogUtil.e("onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                boolean isSub =false;
                for(ProductDetails productDetails :list){
                    String type=productDetails.getProductType();
                    JSONObject jsonObject = new JSONObject();
                    if(type!=null&&type.equals(BillingClient.SkuType.SUBS)){
                        String sku = productDetails.getProductId();
                        // Only the first offer and its first pricing phase are read; other offers
                        // and later phases are ignored.
                        String price = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        String price_cu = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                        LogUtil.d("=====sku:"+sku+"=====price:"+price+"=====curreny:"+price_cu);
                        if(sku !="" && price != "" && price_cu != ""){
                            try {
                                jsonObject.put("amount",price);
                                jsonObject.put("curreny",price_cu);
                                json.put(sku,jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // isSub is set even when the price check above skipped the entry.
                        isSub =true;

                    } else {
                        String sku = productDetails.getProductId();
                        // Any type other than subscription, including a null type, takes its price
                        // from the one-time offer details.
                        String price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        String price_cu = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        LogUtil.d("=====sku:"+sku+"=====price:"+price+"=====curreny:"+price_cu);
                        if(sku !="" && price != "" && price_cu != ""){
                            try {
                                jsonObject.put("amount",price);
                                jsonObject.put("curreny",price_cu);
                                json.put(sku,jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // a one-time product resets the subscription flag
                        isSub =false;
                    }

                }
                try {
                    json.put("eventName","GetProductId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(!isSub)
                {
                    MLSDK.getInstance().onCustomData(json.toString());
                }
                break;
            // As in the SKU path, every non-OK code here is only logged and json is left
            // unchanged.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }
}
