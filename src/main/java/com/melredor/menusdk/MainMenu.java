package com.melredor.menusdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;

/**
 * The menu button laid into the game's own layout when the floating ball cannot be shown. A tap
 * hides it and its red dot and opens the menu dialog; setMenuViewVis shows it again.
 */
final class MainMenu extends ImageView implements View.OnClickListener {

    MainMenu(Context context) {
        super(context);
        setBackgroundResource(ResourceHelper.getIdentifier(context, "R.drawable.icon_menu_1"));
        setAlpha(0.5f);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setAlpha(0f);
        MLMUSDK.redImage.setAlpha(0f);
        MultipleMenuDialog.Builder builder = new MultipleMenuDialog.Builder(getContext());
        builder.setPositiveButton(
                new DismissDialogListener(this),
                new DismissDialogListener(this),
                new DismissDialogListener(this),
                new DismissDialogListener(this));
        builder.createCommon().show();
    }
}
