/*
 * Reports a payment result: an order id and JSON, or a failure code and message.
 */
package com.solnomex.u8sdk.manlingsdk;

interface GoogleCallBack {
    void onSuccess(String orderId,String json);
    void onFail(int code,String msg);
}
