package com.melredor.menusdk;

import android.view.View;

final class KfCloseClickListener implements View.OnClickListener {
    private final KFActivity activity;

    KfCloseClickListener(KFActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (null == activity.kfMode || !activity.kfMode.equals("hwkf")) {
            MLMUSDK.getInstance().setMenuViewVis();
        }
        activity.finish();
    }
}
