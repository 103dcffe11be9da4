package com.melredor.sdk;

public interface MLRealNameInfoListener {
    void onRealNameResult(boolean registered, int age);
}
