/*
 * Requests a payment order from the server in the background, then routes the reply on the main
 * thread. onPreExecute asks the SDK to show a loading dialog. doInBackground builds and signs the
 * order fields from the first MLPayParams argument and posts them to the constructor's url.
 * onPostExecute parses the JSON reply: code 200 hands the order to the channel payment, code 301
 * opens NetActivity on a pay page, and any other code reports failure. The params object stays in
 * the static payParams field, so NetActivity's page bridge can reuse it after this task ends.
 */
package com.melredor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solnomex.utils.CustomDialog;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MLOrderTask extends AsyncTask<MLPayParams, Void, String> {
    private String url;
    /**
     * Static, so every new task overwrites it; JavaBind.openGooglePay later pays with whichever
     * params were ordered last.
     */
    public static MLPayParams payParams;
    /**
     * Set only for codes other than 200 and 301, as "<code> reason:<msg>", before
     * OrderFailedRunnable is queued with this task.
     */
    String resultCode;
    /**
     * Never assigned in this class; onPostExecute dismisses it only when it is non-null and
     * showing, so null is tolerated.
     */
    Dialog loadingDialog;
    Activity activity;
    /**
     * Raw map that is cast to String keys and values when it is iterated, so a non-String value
     * throws ClassCastException inside the try and ends in the catch.
     */
    private Map mapChannelExt;
    public MLOrderTask(Activity activity,String url,Map mapChannelExt) {
        this.activity=activity;
        this.url = url;
        this.mapChannelExt=mapChannelExt;
    }

    @Override
    protected String doInBackground(MLPayParams... params) {
        // Only the first argument is used; running the task with no arguments throws before the
        // try.
        payParams = params[0];
        // Copies the caller's extension into orderExt before sending it; on code 200 the extension
        // is later replaced by the server's extData.
        payParams.setOrderExt(payParams.getExtension());

        try {
            HashMap starrySkyParams = new HashMap();
            starrySkyParams.put("amount", String.valueOf(payParams.getPrice()));
            starrySkyParams.put("productId", payParams.getProductId());
            starrySkyParams.put("productName", payParams.getProductName());
            starrySkyParams.put("productDesc", payParams.getProductDesc());
            starrySkyParams.put("roleId", payParams.getRoleId());
            starrySkyParams.put("roleName", payParams.getRoleName());
            starrySkyParams.put("serverId", payParams.getServerId());
            starrySkyParams.put("serverName", payParams.getServerName());
            starrySkyParams.put("channelId", String.valueOf(MelreDorSDK.getInstance().getCurrChannel()));
            starrySkyParams.put("orderExt", payParams.getOrderExt());
            starrySkyParams.put("accessToken", MLSDK.getInstance().getAccessToken());
            starrySkyParams.put("level", Integer.toString(payParams.getRoleLevel()));
            // A null or empty currency is sent as "USD".
            starrySkyParams.put("currency",(payParams.getCurrency() == null || payParams.getCurrency().length() <= 0) ? "USD": payParams.getCurrency());
            starrySkyParams.put("noticeUrl",payParams.getPayNotifyUrl());

            // Caller extras and then token extras are sent with a "ch_" prefix, and null or empty
            // values are skipped. A token entry with the same key overwrites a caller entry,
            // because it is put later.
            if ( mapChannelExt!= null ) {
                // append client extra pay data
                Log.e("pat test","mapChannelExt: is not null");
                for ( Map.Entry<String, String> entry : ((Map<String, String>)mapChannelExt).entrySet() ) {
                    if ( entry.getValue()!= null && entry.getValue().length() > 0 ) {
                        starrySkyParams.put("ch_"+entry.getKey(), entry.getValue());
                    }
                }

            }

            // getUToken() and its ext data are not null-checked; a NullPointerException lands in
            // the catch and the method returns "".
            for (Map.Entry<String, String> entry : ((Map<String, String>)MLSDK.getInstance().getUToken().getExtData()).entrySet()) {
                if (entry.getValue()!=null && entry.getValue().length()>0 ) {
                    starrySkyParams.put("ch_" + entry.getKey(), entry.getValue());
                }
            }

            // The signature covers both the body fields and the header map, so it must be added
            // after every field is in place; a field put after this line would be sent unsigned.
            Map header=MLHttpUtils.getHeaderParams();
            header.put("X-App-Sign",
                    MLHttpUtils.Sign(starrySkyParams, header, MLSDK.getInstance().getAppKey()));

            String orderResult = MLHttpUtils.sendPost(url, starrySkyParams,header);
            LogUtil.d("The orderResult is " + orderResult);
            return orderResult;

        } catch (Exception e) {
            // Any failure in building, signing or posting yields "". The dialog is skipped in
            // offline mode, and onPostExecute then treats "" as no response.
            if(!MLSDK.getInstance().isSupportOffline()){
                MLSDK.getInstance().showDialog("order exception:"+e.getMessage());
            }
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed first, so every branch below, including the early returns,
        // leaves no spinner.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // In offline mode an empty result falls through to new JSONObject(""), which throws; the
        // catch then also suppresses the dialog in offline mode.
        if(result.equals("")&&!MLSDK.getInstance().isSupportOffline()){
            Toast.makeText(MLSDK.getInstance().getContext(), "get order failed,response is null", Toast.LENGTH_LONG).show();
            Log.e("MelreDorSDK","获取订单号失败，orderId为空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // "result" is required, since getInt throws when it is missing; realNameFlag is
            // optional and reads as 0 when absent.
            int code=jsonObject.getInt("result");
            int realNameFlag=jsonObject.optInt("realNameFlag");
            LogUtil.d("result:"+code);
            if(code==200){
                // With realNameFlag 1 no payment starts here; the dialog's listeners receive this
                // task and take over.
                if(realNameFlag==1){
                    CustomDialog.Builder dialog= new CustomDialog.Builder(MLSDK.getInstance().getContext(),"R.layout.ml_realname_warn","");
                    dialog.setPositiveButton(new RealNameClickListener(this),
                            new RealNameCancelListener(this));
                    dialog.createCommon().show();
                    return;
                }
                JSONObject payInfo = jsonObject.getJSONObject("data");
                Log.d("MelreDorSDK","获取订单成功，订单号为:"+payInfo.getString("orderId"));
                // orderId and extData are written into the shared static params before channelPay,
                // so later readers see the server's values.
                payParams.setOrderID(payInfo.getString("orderId"));
                payParams.setExtension(payInfo.getString("extData"));
                MelreDorPay.getInstance().channelPay(payParams);
            }else if(code==301){
                JSONObject payInfo = jsonObject.getJSONObject("data");
                payParams.setOrderID(payInfo.getString("orderId"));
                Intent intent=new Intent();
                // A relative payUrl is joined to the main URL, so "/pay/x" becomes
                // getMainURL()+"/pay/x"; any value starting with "http", including "https", is
                // used as is.
                String targeUrl=payInfo.getString("payUrl");
                if(!targeUrl.startsWith("http")){
                    targeUrl=MLSDK.getInstance().getMainURL()+targeUrl;
                }
                intent.putExtra("url", targeUrl);
                intent.setClass(activity, NetActivity.class);
                // Started for result with request code 0 on the caller's activity; NetActivity
                // loads the "url" extra.
                activity.startActivityForResult(intent,0);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else{
                resultCode=code+" reason:"+jsonObject.optString("msg");
                if(!MLSDK.getInstance().isSupportOffline()){
                    MLSDK.getInstance().runOnMainThread(new OrderFailedRunnable(this));
                }
                Log.d("MLSDK","get order failed. code:"+code);
            }
        } catch (Exception e) {
            // Any parse failure or missing field ends here. A raw response containing "sdkerror1"
            // is shown as it is, and anything else shows a generic message.
            Log.e("MLSDK","获取订单号失败，解析服务端返回失败.reponse:"+result);
            if(!MLSDK.getInstance().isSupportOffline()){
                if (result != null && result.contains("sdkerror1")) {
                    MLSDK.getInstance().showDialog(result);
                } else {
                    MLSDK.getInstance().showDialog("network error");
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        Log.d("MelreDorSDK","正在获取订单号");
        // The loading dialog is posted to the main thread through the SDK instead of being created
        // inline.
        MLSDK.getInstance().runOnMainThread(new LoadingDialogRunnable(this));
    }


}
