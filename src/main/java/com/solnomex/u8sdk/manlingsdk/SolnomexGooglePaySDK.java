/*
 * Wraps Google Play Billing for the game SDK. A single shared instance is set up by init with the
 * caller's Activity, product id lists and listener. buyProduct first checks owned one-time
 * purchases for a paid copy of the requested product and otherwise calls goGooglePay, which
 * fetches product details and launches the Play purchase flow. Paid purchases found by buyProduct,
 * queryPurchases or setIsCreateOrEnterGame are handed to dealPayCallBack, which posts the purchase
 * JSON and signature to the SDK server and only then consumes or acknowledges them. Purchases with
 * an order id go to the pay callback endpoint and may trigger analytics events; those without go
 * to the gift endpoint using role data stored by setIsCreateOrEnterGame.
 */
package com.solnomex.u8sdk.manlingsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.common.collect.ImmutableList;
import com.solnomex.u8sdk.manlingsdk.util.AnalyticUtil;
import com.solnomex.u8sdk.manlingsdk.util.HttpConnectionUtil;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.u8sdk.manlingsdk.util.MLV2PluginFactory;
import com.solnomex.u8sdk.manlingsdk.util.MetaUtil;
import com.solnomex.u8sdk.manlingsdk.util.OnLoginListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public entry points rely on init having run, because googlePayCallBack, payListener and
 * mActivity are only assigned there; mGetBillingClient can rebuild the client but still needs
 * mActivity and the callback.
 */
public class SolnomexGooglePaySDK {
    /**
     * Created lazily by getInstance; the private constructor makes every caller share this one
     * object and its buy state.
     */
    private static SolnomexGooglePaySDK instance = null;

    private Activity mActivity;

    private GooglePayCallBack googlePayCallBack;
    /**
     * Receives onPaySuccess after a verified one-time purchase is consumed, and onFailure with an
     * empty map when verification fails during a buy.
     */
    private OnLoginListener payListener;

    private String TAG = "MANLINGLOG_V1.0";

    private String mPubKey = null;
    /**
     * Product ids passed to init; dealPayCallBack consults skuSubList, together with the "subs."
     * prefix, to decide whether a product is a subscription to acknowledge or a one-time item to
     * consume.
     */
    private List<String> skuList  = null;
    private List<String> skuSubList = null;

    private Map<String, String> mBuyParamMap = null;

    private BillingClient billingClient;
    private Map<String, SkuDetails> skuDetailsMap;
    private Map<String, SkuDetails> skuSubsDetailsMap;

    /**
     * Private preferences file named by PRODUCTID_FILE; goGooglePay writes each subscription
     * product id into it with the ProductType.SUBS value.
     */
    private SharedPreferences mPreferences;
    private final String PRODUCTID_FILE = "hw_productid";
    /**
     * Product id of the current buy, compared against the products of already-paid purchases in
     * buyProduct's query callback.
     */
    private String mBuySkuId;
    /**
     * Sent to the pay callback endpoint as the "ver" field.
     */
    private String version = "20211103";
    /**
     * Role data from setIsCreateOrEnterGame; sendGift2ServerVerify reads its userId, roleId and
     * serverId keys and refuses to run while it is null.
     */
    private Map<String, String> userDataMap;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SolnomexGooglePaySDK getInstance() {
        if (instance == null) {
            instance = new SolnomexGooglePaySDK();
        }
        return instance;
    }

    private SolnomexGooglePaySDK() {
    }

    /**
     * Must run before any purchase call. The context is cast to Activity, so a non-Activity
     * context throws ClassCastException. The BillingClient is built with the shared callback as
     * purchase listener and starts connecting unless the callback reports a connection already in
     * progress.
     */
    public void init(Context context, String publicKey, List<String> skuIds, List<String> sub_skuIds, OnLoginListener loginListener) {
        mActivity = (Activity) context;
        mPreferences = mActivity.getSharedPreferences(PRODUCTID_FILE, mActivity.MODE_PRIVATE);
        mPubKey = publicKey;
        payListener = loginListener;
        skuList = skuIds;
        skuSubList = sub_skuIds;
        // This one callback object is passed as the purchase-update, connection, SKU-detail,
        // product-detail, consume and acknowledge listener for the client.
        googlePayCallBack = new GooglePayCallBack();
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(googlePayCallBack)//PurchasesUpdatedListener
                .enablePendingPurchases()//必须调用此方法
                .build();
        if(!googlePayCallBack.isConnectingToBillingService) {
            LogUtil.d("BillingClient: Start connection...");
            billingClient.startConnection(googlePayCallBack);
        }
        skuDetailsMap = new HashMap<>();
        skuSubsDetailsMap = new HashMap<String, SkuDetails>();
    }

    /**
     * Returns the current client, building one only when the field is null; a client built here is
     * not connected by this method.
     */
    public BillingClient mGetBillingClient(){
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(mActivity)
                    .setListener(googlePayCallBack)//PurchasesUpdatedListener
                    .enablePendingPurchases()//必须调用此方法,否则会报错为Failed:"You didn't enable pending
                    .build();
        }
        return billingClient;
    }

    /**
     * Ends the connection only when the client reports ready; a client that is still connecting or
     * disconnected is left alone, and the field keeps pointing at the ended client.
     */
    public void onDestory(){
        if (billingClient != null && billingClient.isReady()) {
            LogUtil.d("BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    /**
     * 发送给服务器验证，过了之后再consumeAsync，不验证的话不consume
     * @param data
     * @param signature
     */
    public boolean send2ServerVerify(Purchase purchase, String data, String signature,boolean isSubs) {
        // With isSubs true the method returns false at once, before any network call or order
        // lookup.
        if(isSubs) return false;

        Map<String, String> map = new HashMap<String, String>();
        // The pay callback URL is the SDK main URL plus /v2/Pay/Callback/ and the current channel.
        String url = MLSDK.getInstance().getMainURL() + "/v2/Pay/Callback/" +MLSDK.getInstance().getCurrChannel();
        String orderId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
        if(TextUtils.isEmpty(orderId)) {
            if(mBuyParamMap == null) {
                return false;
            }
            orderId = mBuyParamMap.get("OrderId");
        }
        LogUtil.d("orderId:"+orderId);
        map.put("data", data);
        map.put("signature", signature);
        map.put("haiwai", "google");
        map.put("orderId", orderId);
        map.put("ver", version);
        // The reply string is parsed as JSON, and only a result field of 200 counts as verified;
        // any other code returns false.
        String result = HttpConnectionUtil.postHttpData(url, map);
        LogUtil.d("send2ServerVerify:"+result);
        try {
            JSONObject obj = new JSONObject(result);
            int resultCode = obj.optInt("result");
            if (resultCode == 200) {
                // On success, the data object's amount and currency feed revenue reporting; amount
                // is divided by 100.0, so an amount of 499 is reported as 4.99.
                JSONObject payData = obj.optJSONObject("data");
                int amount =payData.optInt("amount");
                String currency =payData.optString("currency");

                // The server's first-purchase flag is read from the key "firstFLag", spelled
                // exactly this way.
                boolean firstFlag = obj.optBoolean("firstFLag");
                boolean is_report_af = MLV2PluginFactory.getInstance().isAFReport(MLSDK.getInstance().getContext());
                // The mlpay_first cache entry records that a first-purchase event was already
                // sent; any value other than "true" counts as not yet sent.
                String first_purchase = MLSDK.getInstance().getCache("mlpay_first");
                String ml_channel_id = ""+MLSDK.getInstance().getCurrChannel();
                // For this single channel id, the first verified purchase sends only the
                // first-purchase event with empty values, marks the cache and returns true. That
                // path skips the revenue event and ignores both firstFlag and the AF switch.
                if(!"true".equals(first_purchase)) {
                    if("610290033".equals(ml_channel_id)) {
                        LogUtil.d("first_purchase:true");
                        Map<String, Object> af_values = new HashMap<String, Object>();
                        AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getFirstPurchaseToken(), af_values);
                        MLSDK.getInstance().setCache("mlpay_first","true");
                        return true;
                    }
                }
                // Other channels report only when the plugin factory enables AF reporting: a
                // first-purchase event when the cache is unset and the server flag is true, then a
                // revenue event with af_revenue and af_currency on every verified purchase.
                if(is_report_af) {
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    // The first-purchase event is given eventValue before the revenue keys are put
                    // into that same map.
                    if(!"true".equals(first_purchase) && firstFlag) {
                        MLSDK.getInstance().setCache("mlpay_first","true");
                        AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getFirstPurchaseToken(), eventValue);
                    }
                    double money = amount/100.0;
                    // Exceptions from building or sending the revenue event are swallowed, so they
                    // cannot turn a verified purchase into a failure.
                    try {
                        eventValue.put("af_revenue", money);
                        eventValue.put("af_currency", currency);
                        Log.d(TAG,"money:"+money);
                        AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getPurchaseToken(), eventValue);
                    }catch (Exception e){
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if ("TRUE".equals(result)) {
                return true;
            } else {
                return false;
            }
        }
    }
   /**
     * 预注册奖励的验票操作，提交到sendGift接口而不是支付回调接口
     * @param data
     * @param signature
     */
    public boolean sendGift2ServerVerify(String data, String signature) {
        // Requires setIsCreateOrEnterGame to have stored role data first, because the gift is
        // credited to that user, role and server.
        if (userDataMap == null) {
            Log.e(TAG, "userDataMap is null");
            return false;
        }
        LogUtil.d("userId:"+userDataMap.get("userId"));
        // The gift URL is the main URL plus /v2/api/, the channel and /sendGift; for example,
        // channel 5 gives .../v2/api/5/sendGift.
        String mUrl = MLSDK.getInstance().getMainURL();
        String MLSDKUrl = mUrl + "/v2/api/";
        String url = MLSDKUrl + MLSDK.getInstance().getCurrChannel() +"/" + "sendGift";
        LogUtil.d("url:"+url);

        Map<String, String> map = new HashMap<String, String>();
        map.put("data", data);
        map.put("signature", signature);
        map.put("haiwai", "google");
        map.put("roleId", userDataMap.get("roleId"));
        map.put("userId", userDataMap.get("userId"));
        map.put("serverId", userDataMap.get("serverId"));
        String result = HttpConnectionUtil.postHttpData(url, map);
        LogUtil.d("sendGift2ServerVerify:"+result);
        // Only a JSON reply with result 200 succeeds; unlike the pay callback there is no plain
        // TRUE fallback, so an unparseable reply fails.
        try {
            JSONObject obj = new JSONObject(result);
            int resultCode = obj.optInt("result");
            String msg = obj.optString("msg");
            if (resultCode == 200) {
                return true;
            } else {
                LogUtil.d("sendGift2ServerVerify error:"+resultCode+",msg:"+msg);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts a buy. Owned one-time purchases are queried first, so a paid but unconsumed copy of
     * the requested product is verified and delivered instead of bought again. Only otherwise is a
     * new purchase flow launched. param must hold ProductId and OrderId, and may hold itemPayType.
     */
    public void buyProduct(final Map<String, String> param) {
        mBuyParamMap = param;
        mBuySkuId = param.get("ProductId");

        LogUtil.d("productId:"+mBuySkuId);
        // Reset before each query so a match from an earlier buy cannot suppress this one;
        // gProductId is not reset here and is overwritten by each PURCHASED entry.
        foundOrder = false;
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
        mGetBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchases) {
                        if(purchases != null){
                            Log.i(TAG,"queryPurchases:"+purchases.toString());
                            for (Purchase purchase:purchases) {
                                LogUtil.d("Purchase:"+purchase.toString());
                                switch (purchase.getPurchaseState()){
                                    case Purchase.PurchaseState.PURCHASED:
                                        LogUtil.d("googlepay success");
                                        foundOrder = true;
                                        // Each paid purchase overwrites gProductId, so the skip
                                        // check after the loop sees only the products of the last
                                        // paid purchase in the list.
                                        gProductId = (ArrayList) purchase.getProducts();

                                        // Only a purchase containing the requested product is
                                        // delivered here, with reportError true, so a failed
                                        // verification shows a tip and calls onFailure.
                                        if(mBuySkuId != null && gProductId != null && gProductId.contains(mBuySkuId)){
                                            dealPayCallBack(purchase,true);
                                        }
                                        break;
                                    // Unspecified, pending and other states only show a tip; they
                                    // neither deliver the purchase nor block the new purchase
                                    // flow.
                                    case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                        LogUtil.d("googlepay UNSPECIFIED_STATE");
                                        SolnomexGooglePaySDK.getInstance().showTip("Google query State is UNSPECIFIED_STATE");
                                        break;
                                    case Purchase.PurchaseState.PENDING:
                                        SolnomexGooglePaySDK.getInstance().showTip("Google query State is PENDING");
                                        LogUtil.d("googlepay PENDING");
                                        break;
                                    default:
                                        SolnomexGooglePaySDK.getInstance().showTip("Google query State is " + purchase.getPurchaseState());
                                        LogUtil.d("googlepay fail"+purchase.getPurchaseState());
                                }
                            }
                        }
                        // When the last paid purchase includes the requested product, it was
                        // already handed to dealPayCallBack above and no new flow is launched. In
                        // every other case, including a null or empty list, goGooglePay runs.
                        if (gProductId != null && gProductId.contains(mBuySkuId) && foundOrder) {
                            LogUtil.d("==========补单操作==========");
                        }else{
                            goGooglePay(param, mBuySkuId);
                        }
                    }
                }
        );
    }

    /**
     * Set true once buyProduct's query sees any PURCHASED entry, whether or not it is for the
     * requested product.
     */
    private boolean foundOrder = false;

    /**
     * Products of the most recent PURCHASED entry seen by buyProduct; this value is kept across
     * calls.
     */
    private ArrayList<String> gProductId = null;

    /**
     * Looks up the product and then launches the Play purchase dialog on mActivity. The product is
     * treated as a subscription when itemPayType is "subs" or the id starts with "subs."; for
     * example, "subs.month" is queried as SUBS whatever itemPayType says.
     */
    public void goGooglePay(final Map<String, String> param, final String productId) {
        String payType = param.get("itemPayType");
        String itemType = BillingClient.ProductType.INAPP;
        if(payType != null && payType.equals("subs")) {
            itemType = BillingClient.ProductType.SUBS;
        }
        if(productId != null && productId.startsWith("subs.")) {
            itemType = BillingClient.ProductType.SUBS;
        }

        // The lookup asks for exactly one product, of the type chosen above.
        ImmutableList productList = ImmutableList.of(
                 QueryProductDetailsParams.Product.newBuilder()
                 .setProductId(productId)
                 .setProductType(itemType)
                 .build()
         );
         QueryProductDetailsParams queryProductDetailsParams =
                 QueryProductDetailsParams.newBuilder()
                         .setProductList(productList)
                         .build();
        Log.i(TAG,"querySkuDetailsAsync");
        mGetBillingClient().queryProductDetailsAsync(queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        // A null result shows a tip and stops; an empty list only shows a tip and
                        // then still falls through to the response-code switch.
                        if (billingResult == null) {
                            LogUtil.e("onSkuDetailsResponse: null BillingResult");
                            MLSDK.getInstance().showTips("onSkuDetailsResponse: null BillingResult");
                            return;
                        }
                        if (productDetailsList == null || productDetailsList.size() == 0) {
                            Log.i(TAG, productId + " not exists");
                            SolnomexGooglePaySDK.this.showTip(productId + " not exists");
                        }
                        Log.i(TAG, "querySkuDetailsAsync:" + productId);
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        Log.i(TAG, "skuDetailResponseCode :" + responseCode);
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                            // Each returned detail whose id matches starts its own purchase flow;
                            // a detail that does not match shows the not-exists tip.
                            for (ProductDetails productDetails :productDetailsList) {
                                String skuDetailsType = productDetails.getProductType();
                                if(productId != null && productId.equals(productDetails.getProductId())) {
                                    if(skuDetailsType.equals(BillingClient.ProductType.SUBS))
                                    {
                                        // Records the id as a subscription in the hw_productid
                                        // preferences before the flow is launched.
                                        if (mPreferences != null) {
                                            mPreferences.edit().putString(productDetails.getProductId(), BillingClient.ProductType.SUBS).apply();
                                        }
                                        // Subscriptions need the SUBSCRIPTIONS feature to be
                                        // supported; otherwise the only result is a tip and an
                                        // error log.
                                        BillingResult isSubFeatureSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                                        if(isSubFeatureSupported.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = productDetails.getSubscriptionOfferDetails();
                                            // Uses the first offer's token, or an empty string
                                            // when the product has no offers.
                                            String offerToken = "";
                                            if(offerDetailsList != null && offerDetailsList.size() > 0) {
                                                offerToken = offerDetailsList.get(0).getOfferToken();
                                            }
                                            ImmutableList productDetailsParamsList = ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .setObfuscatedAccountId(param.get("OrderId"))
                                                    .build();
                                            // A non-OK launch code only shows a tip; the purchase
                                            // result itself arrives later through the purchase
                                            // listener set on the client in init.
                                            BillingResult responseCodeResultSub = billingClient.launchBillingFlow(SolnomexGooglePaySDK.this.mActivity,billingFlowParams);
                                            int responseCode_sub = responseCodeResultSub.getResponseCode();
                                            if (responseCode_sub == BillingClient.BillingResponseCode.OK) {
                                                LogUtil.d("SUBSCRIPTIONS:paying");
                                            }else{
                                                MLSDK.getInstance().showTips("SUBSCRIPTIONS:fail"+responseCode_sub);
                                                LogUtil.e("SUBSCRIPTIONS:code"+responseCode_sub);
                                            }
                                        }else{
                                            MLSDK.getInstance().showTips("isFeatureSupported:false:"+isSubFeatureSupported.getDebugMessage());
                                            LogUtil.e("isFeatureSupported:false:"+isSubFeatureSupported.getDebugMessage());
                                        }
                                    }
                                    else {
                                        // One-time products launch without an offer token but with
                                        // the same OrderId binding.
                                        ImmutableList productDetailsParamsList = ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .setObfuscatedAccountId(param.get("OrderId"))
                                                .build();
                                        LogUtil.d("start googlepay:");
                                        BillingResult responseCodeResult = billingClient.launchBillingFlow(SolnomexGooglePaySDK.this.mActivity, billingFlowParams);
                                        int responseCode_item = responseCodeResult.getResponseCode();
                                        if (responseCode_item == BillingClient.BillingResponseCode.OK) {
                                            Log.e(TAG, "googlepay:success" + responseCode_item);
                                        }else{
                                            MLSDK.getInstance().showTips("googlepay:fail"+responseCode_item);
                                            Log.e(TAG,"googlepay:fail"+responseCode_item);
                                        }
                                    }
                                }else{
                                    SolnomexGooglePaySDK.this.showTip(productId + " not exists");
                                }
                            }
                            break;
                            // A cancel code is only logged at info level, while the listed service
                            // and developer errors and any other code show a tip carrying the
                            // code.
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                LogUtil.i("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            // These response codes are not expected.
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                                LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                MLSDK.getInstance().showTips("onSkuDetailsResponse:fail"+responseCode);
                                break;
                            default:
                                MLSDK.getInstance().showTips("onSkuDetailsResponse: " + responseCode);
                            LogUtil.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        }
                    }
                });
    }

    /**
     * 查询SKU
     * @param skuList
     * @param type
     */
    public void querySkuDetails(List<String> skuList,int type) {
        // Does nothing until init has built a client. An OK code from the feature check below
        // picks the product-details query, and any other code picks the older SKU-details query;
        // both send their results to googlePayCallBack.
        if(null==billingClient){
            return;
        }
        if(billingClient.isFeatureSupported("fff").getResponseCode()==BillingClient.BillingResponseCode.OK){
            newQuerySkuDetails(skuList,type);
        }else{
            oldQuerySkuDetails(skuList,type);
        }
    }

    /**
     * Type 1 queries subscriptions and any other value queries one-time items, using the older
     * SkuDetails API.
     */
    private void oldQuerySkuDetails(List<String> skuList,int type) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        if(type == 1){
            params.setType(BillingClient.SkuType.SUBS);
        }else {
            params.setType(BillingClient.SkuType.INAPP);
        }
        params.setSkusList(skuList);
        params.build();
        Log.i(TAG,"querySkuDetailsAsync");
        billingClient.querySkuDetailsAsync(params.build(), googlePayCallBack);
    }

    /**
     * Builds one Product entry per id, all of the same type, and sends them in a single
     * product-details query; type 1 means subscriptions.
     */
    private void newQuerySkuDetails(List<String> skuList,int type){
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        String skuType = BillingClient.ProductType.INAPP;
        if(type == 1){
            skuType = BillingClient.ProductType.SUBS;
        }
        for (String sku:skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(skuType).build());
        }
        QueryProductDetailsParams pparams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(pparams, googlePayCallBack);
    }

    /**
     * Restores subscriptions by querying owned SUBS purchases and passing each paid one to
     * dealPayCallBack with reportError false, so failures are only logged. It returns early if
     * init never ran and requests a connection when none is in progress, issuing the query right
     * afterwards without waiting for it.
     */
    public void queryPurchases(){
        if(billingClient == null) {
            LogUtil.e("queryPurchases: BillingClient is not ready");
            return;
        }
        if(!googlePayCallBack.isConnectingToBillingService) {
            LogUtil.d("BillingClient: Start connection...");
            billingClient.startConnection(googlePayCallBack);
        }
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();
        mGetBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchases) {
                        if(purchases == null) {
                            Log.i(TAG,"queryPurchases: null purchase result");
                        } else {
                            Log.i(TAG,"queryPurchases:"+purchases.toString());
                            for (Purchase purchase:purchases) {
                                LogUtil.d("Purchase:"+purchase.toString());
                                switch (purchase.getPurchaseState()){
                                    case Purchase.PurchaseState.PURCHASED:
                                        LogUtil.d("googlepay success");
                                        dealPayCallBack(purchase,false);
                                        break;
                                    case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                        LogUtil.d("googlepay UNSPECIFIED_STATE");
                                        break;
                                    case Purchase.PurchaseState.PENDING:
                                        LogUtil.d("googlepay PENDING");
                                        break;
                                    default:
                                        LogUtil.d("googlepay fail"+purchase.getPurchaseState());
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Handles a paid purchase, and does nothing unless both the original JSON and the signature
     * are present. A non-empty order id routes each product to the pay callback. Subscription
     * products (listed in skuSubList or prefixed "subs.") that are not yet acknowledged go to the
     * acknowledge path; others are consumed and reported through payListener. An empty order id is
     * treated as a pre-registration reward and sent to the gift endpoint.
     */
    public void dealPayCallBack(Purchase purchase,boolean reportError){
        String orderInfo = purchase.getOriginalJson();
        String mBuySign = purchase.getSignature();
        String orderId = purchase.getOrderId();

        if (orderInfo != null && mBuySign != null) {
            if(orderId != null && orderId.length() != 0) {
                List<String> google_subsku = getGoogleSubSkuList();
                // Each product runs its own verification, so a purchase carrying two one-time
                // products posts, consumes and reports success twice.
                for(int i=0;i<purchase.getProducts().size();i++){
                    if((google_subsku != null && google_subsku.contains(purchase.getProducts().get(i))) ||
                            purchase.getProducts().get(i).startsWith("subs.")) {
                        // An already acknowledged subscription is skipped, so it is not posted
                        // again.
                        if(!purchase.isAcknowledged()) {
                            if (getInstance().send2ServerVerify(purchase, orderInfo, mBuySign,true)) {
                                acknowledgePurchase(purchase.getPurchaseToken());                                
                            }
                        }
                    }else{
                    // Consuming only after the server has verified the purchase keeps an
                    // unverified item owned, so a later purchase query returns it and handling is
                    // retried.
                    if (getInstance().send2ServerVerify(purchase, orderInfo, mBuySign,false)) {
                        consume(purchase);
                        payListener.onPaySuccess();
                    } else {
                        // reportError is true only from buyProduct; the restore paths pass false,
                        // so the user sees no tip about old purchases.
                        if (reportError) {
                            showTip(MLSDK.getInstance().getContext().getString(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(),"R.string.ml_yy_pay_error_tip")));
                            payListener.onFailure(new HashMap<String, String>());
                        }
                        LogUtil.e("支付失败，请重试");
                    }
                }
                }
            } else {
                //调用预注册接口
                LogUtil.d("调用预注册接口");
                // After the gift endpoint accepts the purchase, the first subscription product is
                // acknowledged and the method returns, while any one-time products listed before
                // it are consumed.
                if (getInstance().sendGift2ServerVerify(orderInfo, mBuySign)) {
                    List<String> google_subsku = getGoogleSubSkuList();
                    for(int i=0;i<purchase.getProducts().size();i++){
                        if((google_subsku != null && google_subsku.contains(purchase.getProducts().get(i))) ||
                            purchase.getProducts().get(i).startsWith("subs.")) {
                            acknowledgePurchase(purchase.getPurchaseToken());
                            return;
                        } else{
                            consume(purchase);
                        }
                    }
                } else {
                    LogUtil.e("支付失败，请重试");
                }
            }
        }
    }

    /**
     * Null is ignored; the consume result goes to googlePayCallBack, and a consumed one-time item
     * can be bought again.
     */
    public void consume(Purchase purchase) {
        if (purchase == null){
            return;
        }
        Log.i(TAG,"consume:" + purchase.getProducts().toString());
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams,googlePayCallBack);
    }

    /**
     * Acknowledges by purchase token through the shared callback; unlike consume, the item stays
     * owned.
     */
    public void acknowledgePurchase(String purchaseToken) {
//可以使用acknowledgePurchase来确认购买
        LogUtil.d("acknowledgePurchase");
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, googlePayCallBack);
    }

    /**
     * Called with the player's role data when a role is created or entered. A null map keeps the
     * previous data. The data is stored before the query so gift purchases found there can already
     * be verified. Every paid one-time purchase is then redelivered through dealPayCallBack with
     * reportError false.
     */
    public void setIsCreateOrEnterGame(Map<String, String> data) {
        if(data != null )
            userDataMap = data;

        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
        mGetBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchases) {
                        if(purchases == null){
                            Log.i(TAG,"queryPurchases: null purchase result");
                        } else {
                            Log.i(TAG,"queryPurchases:"+purchases.toString());
                            for (Purchase purchase:purchases) {
                                LogUtil.d("Purchase:"+purchase.toString());
                                switch (purchase.getPurchaseState()){
                                    case Purchase.PurchaseState.PURCHASED:
                                        LogUtil.d("googlepay success");
                                        dealPayCallBack(purchase,false);
                                        break;
                                    case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                        LogUtil.d("googlepay UNSPECIFIED_STATE");
                                        break;
                                    case Purchase.PurchaseState.PENDING:
                                        LogUtil.d("googlepay PENDING");
                                        break;
                                    default:
                                        LogUtil.d("googlepay fail"+purchase.getPurchaseState());
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Returns the lists given to init as they are, or null before init.
     */
    public List<String> getGoogleSkuList(){
        return skuList;
    }

    public List<String> getGoogleSubSkuList(){
        return skuSubList;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Posts a long Toast through the SDK context's runOnUiThread, so it can be called from billing
     * callbacks; with no context the message is dropped.
     */
    public void showTip(final String msg){
       if (MLSDK.getInstance().getContext() != null) {
            MLSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MLSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
                }
            });;
        }
    }
}
