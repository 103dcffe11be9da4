package com.melredor.sdk.utils;

import android.content.Intent;

public interface EnjoyPayViewConfiguration$EnjoyOutJumpHandler {

    /**
     * Callers catch ActivityNotFoundException from this and treat it as a failed jump.
     */
    void apply(Intent intent);

}
