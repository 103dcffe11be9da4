/*
 * Drives the payment flow. pay either shows an account-binding prompt or checks the required
 * product and role fields before passing control to toChannelPayExt. toGetOrder starts an
 * MLOrderTask, and channelPay is what that task calls once the server has returned an order. The
 * class is a lazily created singleton, and after either branch of pay the role and server fields
 * are sent to MLCheck.
 */
package com.melredor;

import android.app.Activity;
import android.util.Log;

import com.ml.utils.HWCustomDialog;
import com.melredor.sdk.MLCheck;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.plugin.MLDataReport;
import com.melredor.sdk.plugin.UMLPay;
import com.melredor.sdk.utils.ResourceHelper;
import com.melredor.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * CP支付实现类
 *
 */
public class MelreDorPay extends UMLPay {
    private static MelreDorPay instance;

    /**
     * Created on the first call, with no locking.
     */
    public static MelreDorPay getInstance() {
        if (instance == null) {
            instance = new MelreDorPay();
        }
        return instance;
    }

    public void channelPay(MLPayParams payParams) {
        // In offline mode without a successful token, no payment happens; a login starts instead,
        // and these params are not kept for a retry.
        if(MLSDK.getInstance().isSupportOffline()&&(MLSDK.getInstance().getUToken()==null||!MLSDK.getInstance().getUToken().isSuc())){
            MelreDorUser.getInstance().login();
        }else{
            pay(payParams);
            // The pay event is reported only when the report plugin supports "pay", and only after
            // pay has been called.
            if (MLDataReport.getInstance().isSupport("pay")) {
                MLDataReport.getInstance().pay(payParams);
            }
        }
    }

    /**
     * 支付接口
     *
     * @param activity Activity
     * @param payParams 支付参数对象
     */
    public void pay(Activity activity,MLPayParams payParams ) {
        // Shows a bind prompt instead of paying when the cache value "binded_v3" is exactly
        // "false" and the SDK version code is "V4"; the two listeners decide whether to bind or to
        // continue with these params.
        if("false".equals(MLSDK.getInstance().getCache("binded_v3"))&&MLSDK.getInstance().getSDKVersionCode().equals("V4")){
            String msg=activity.getString(ResourceHelper.getIdentifier(activity,"R.string.ml_str_v3_bindtip"));

            HWCustomDialog.Builder dialog=new HWCustomDialog.Builder(activity,msg);
            dialog.setPositiveButton(new BindUserClickListener(this,activity),
                    new PayConfirmListener(this,payParams,activity));
            dialog.createCommon().show();
        }
        else{
            // Product name, id and description and role id and name must all be non-empty; a
            // product id of "web10086" skips this check.
            if((StringUtils.isNullorEmpty(payParams.getProductName())||
                    StringUtils.isNullorEmpty(payParams.getProductId())||
                    StringUtils.isNullorEmpty(payParams.getRoleId())||
                    StringUtils.isNullorEmpty(payParams.getRoleName())||
                    StringUtils.isNullorEmpty(payParams.getProductDesc())) && !"web10086".equals(payParams.getProductId())){
                MLSDK.getInstance().showTips("支付关键参数缺失，请参照文档检查");
                return;
            }

            toChannelPayExt(activity,payParams,new HashMap());
        }

        // Runs after both branches, including when the bind dialog is shown; only the
        // missing-parameter return skips it.
        Map params=new HashMap();
        params.put("roleId",payParams.getRoleId());
        params.put("roleName",payParams.getRoleName());
        params.put("roleLevel",""+payParams.getRoleLevel());
        params.put("serverId",payParams.getServerId());
        params.put("serverName",payParams.getServerName());

        MLCheck.getInstance().dealCheckRequest(params);

    }

    public void toGetOrder(Activity activity, MLPayParams payParams,Map map) {
        String url = MLSDK.getInstance().getMainURL() + "/v2/Pay/Order";
        if (url == null || url.equals("")) {
            MLSDK.getInstance().showTips("get order url is null");
            Log.e("MelreDor", "获取订单地址为空");
            return;
        }
        // 如果发现没有登录成功，屏蔽支付
        if(!MLSDK.getInstance().isSupportOffline()&&(MLSDK.getInstance().getUToken()==null||!MLSDK.getInstance().getUToken().isSuc())){
            MLSDK.getInstance().runOnMainThread(new LoginRequiredToast(this));
            return;
        }
        // Runs on the SDK's shared executor, not the default serial one; map becomes the "ch_"
        // extras of the order.
        new MLOrderTask(activity,url,map).executeOnExecutor(MLSDK.executor,payParams);
    }
}
