/*
 * Picks SDK configuration values, preferring "Ext_" entries from
 * MLSDK.getInstance().getSDKParams() over the MLSDK defaults for channel id, app key, public key
 * and main URL. Every getter re-reads the params on each call.
 */
package com.melredor.sdk.utils;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

//第三方参数
public class ThirdGetParamsTool {

    //判断是否存在渠道参数
    public static boolean isContainsChild(){
        // True only when params exist, contain Ext_Channel, and that value is non-zero;
        // getCurrChannel applies the same test.
        return  MLSDK.getInstance().getSDKParams()!=null && MLSDK.getInstance().getSDKParams().contains("Ext_Channel")
                && MLSDK.getInstance().getSDKParams().getInt("Ext_Channel") !=0;

    }

    //渠道id
    public static int getCurrChannel() {
        int currChannel = MLSDK.getInstance().getCurrChannel();
        if (MLSDK.getInstance().getSDKParams()!=null && MLSDK.getInstance().getSDKParams().contains("Ext_Channel")
                && MLSDK.getInstance().getSDKParams().getInt("Ext_Channel") !=0){
            currChannel =MLSDK.getInstance().getSDKParams().getInt("Ext_Channel");
        }
        return currChannel ;

    }

    //AppKey
    public static String getAppKey() {
        String currChannel = MLSDK.getInstance().getAppKey();
        // A present Ext_APPKEY wins even when it is empty, since only null is excluded.
        if (MLSDK.getInstance().getSDKParams()!=null && MLSDK.getInstance().getSDKParams().contains("Ext_APPKEY")
                && MLSDK.getInstance().getSDKParams().getString("Ext_APPKEY") !=null){
            currChannel =MLSDK.getInstance().getSDKParams().getString("Ext_APPKEY");
        }
        return currChannel ;

    }

    //publickey
    public static String getPublicKey() {
        String publicKey = MLSDK.getInstance().getPublicKey();

        // The switch to the cached "ext_publicKey" depends only on Ext_URL starting with "http",
        // not on any key parameter.
        if (MLSDK.getInstance().getSDKParams()!=null && MLSDK.getInstance().getSDKParams().contains("Ext_URL")
                && MLSDK.getInstance().getSDKParams().getString("Ext_URL").startsWith("http")){
            publicKey =MLSDK.getInstance().getCache("ext_publicKey");
        }
        return publicKey ;

    }

    //url
    public static String getMainUrl() {
        String mainURL = MLSDK.getInstance().getMainURL() ;
        MLSDKParams sdkParams =MLSDK.getInstance().getSDKParams() ;
        if(sdkParams != null && sdkParams.contains("Ext_URL") && sdkParams.contains("Ext_Channel")){
            mainURL =sdkParams.getString("Ext_URL");
            String channel =getCurrChannel()+"" ;
            if (channel != null && channel.length() >5 ){
                mainURL = mainURL.replace("https://" ,"https://"+ channel.substring(0,5)+".") ;
            }
        }

        return mainURL ;
    }
}
