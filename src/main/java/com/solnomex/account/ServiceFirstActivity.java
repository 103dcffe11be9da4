/*
 * Runs a consent screen that must be passed before LoginActivity opens. Two consent flags are read
 * from the "AccountMsg" preferences, shown as selected or unselected backgrounds, and toggled by
 * one shared click listener that dispatches on view id. The agree button forces both flags true
 * and saves them together with a "service" flag before moving on. The exit button closes the app,
 * and the link views open ServiceActivity. When the default locale tag contains "ko-", two extra
 * boxes are shown whose toggles show a toast through showAgreementToast. The Back key is
 * swallowed, so only these buttons leave the screen.
 */
package com.solnomex.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ml.utils.DateTimeUtils;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;

import java.util.Locale;

public class ServiceFirstActivity extends MLbaseActivity {

    public Button fwCheckBox;

    public Button praCheckBox;

    public Button fwGoButton;

    public Button praGoButton;

    public Button exitButton;

    public Button agreeButton;

    public TextView fwText;

    public TextView praText;

    public Button select1CheckBox;

    public Button select2CheckBox;

    /**
     * Mirrors fwCheckBox's background. It is loaded from "fwService" in onCreate and written back
     * only by the agree branch; praChecked follows the same rule with "praService".
     */
    public boolean fwChecked;

    /**
     * Not persisted: it and select2Checked start false on each creation, and showAgreementToast
     * may change select1Checked as a side effect of a box 2 tap.
     */
    public boolean select1Checked;

    public boolean select2Checked;

    public boolean praChecked;

    /**
     * Opened in onCreate before any listener is attached, so click handlers can use it without a
     * null check.
     */
    public SharedPreferences prefs;

    /**
     * BCP 47 tag of the default locale, such as "ko-KR". It is set in onCreate and read by the
     * listener to gate the extra boxes.
     */
    public String  languageTag;

    public LinearLayout  select1Layout;

    public LinearLayout  select2Layout;

    /**
     * The first if/else chain runs at most one branch per click, matched by view id; the Korean
     * block after it is checked on every click.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == fwCheckBox.getId()) {
                // Each toggle flips the flag and swaps the drawable between "sel" and "nor" so the
                // image always matches the flag. Nothing is saved here; only the agree branch
                // commits.
                if (!fwChecked) {
                    fwChecked = true;
                    fwCheckBox
                    .setBackgroundResource(ResourceHelper
                    .getIdentifier(
                            ServiceFirstActivity.this,
                            "R.drawable.hw_service_first_sel")
                    );
                } else {
                    fwChecked = false;
                    fwCheckBox
                    .setBackgroundResource(ResourceHelper
                    .getIdentifier(
                            ServiceFirstActivity.this,
                            "R.drawable.hw_service_first_nor")
                    );
                }
            } else if(v.getId() == praCheckBox.getId()) {
                if (!praChecked) {
                    praChecked = true;
                    praCheckBox
                            .setBackgroundResource(ResourceHelper
                                    .getIdentifier(
                                            ServiceFirstActivity.this,
                                            "R.drawable.hw_service_first_sel")
                            );
                } else {
                    praChecked = false;
                    praCheckBox
                            .setBackgroundResource(ResourceHelper
                                    .getIdentifier(
                                            ServiceFirstActivity.this,
                                            "R.drawable.hw_service_first_nor")
                            );
                }
            } else if(v.getId() == exitButton.getId()) {
                // This activity finishes, then the SDK's stored activity if there is one, and
                // System.exit(0) then ends the process. No preference is written on this path.
                finish();
                if (MLSDK.getInstance().getContext() != null) {
                    MLSDK.getInstance().getContext().finish();
                }
                System.exit(0);
            } else if(v.getId() == agreeButton.getId()) {
                // Both flags are forced true whatever the boxes showed, so agreeing does not
                // require ticking either box first.
                praChecked = true;
                praCheckBox
                .setBackgroundResource(ResourceHelper
                .getIdentifier(
                        ServiceFirstActivity.this,
                        "R.drawable.hw_service_first_sel")
                );

                fwChecked = true;
                fwCheckBox
                .setBackgroundResource(ResourceHelper
                .getIdentifier(
                        ServiceFirstActivity.this,
                        "R.drawable.hw_service_first_sel")
                );
                // commit() writes synchronously, so all three values are on disk before
                // LoginActivity starts and can read them.
                prefs.edit().putBoolean("fwService", fwChecked).commit();
                prefs.edit().putBoolean("praService", praChecked).commit();
                prefs.edit().putBoolean("service", true).commit();
                Intent loginIntent = new Intent(ServiceFirstActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                finish();
                // Zero animation ids, called right after finish(), disable the transition for the
                // switch.
                overridePendingTransition(0, 0);
            } else if(v.getId() == fwGoButton.getId() || v.getId() == fwText.getId() ) {

                // The button and its text both open ServiceActivity with the same extra. This
                // screen finishes, so toggles made without agreeing are not kept.
                Intent intent = new Intent(ServiceFirstActivity.this,
                        ServiceActivity.class);
                intent.putExtra("from", "HWGame");
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            } else if(v.getId() == praGoButton.getId() || v.getId() == praText.getId() ){

                // Same action as the other link branch, including the same "from" extra.
                Intent intent = new Intent(ServiceFirstActivity.this,
                        ServiceActivity.class);
                intent.putExtra("from", "HWGame");
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }

            // The null checks cover layouts without the extra boxes. The boxes only get this
            // listener when the tag contains "ko-", which also contains "ko", so a tap on them
            // always passes this test.
            if (select1CheckBox != null && select2CheckBox != null && languageTag.contains("ko")) {
                // The flag is flipped before the toast, so showAgreementToast reads the new state:
                // ticking gives the agree message, unticking the refuse one.
                if(v.getId() == select1CheckBox.getId()) {
                    if (select1Checked) {
                        select1Checked = false;
                        select1CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(ServiceFirstActivity.this, "R.drawable.hw_service_first_nor"));
                    } else {
                        select1Checked = true;
                        select1CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(ServiceFirstActivity.this, "R.drawable.hw_service_first_sel"));
                    }
                    //弹出提示语
                    showAgreementToast(ServiceFirstActivity.this, 1);
                }
                // After flipping box 2, showAgreementToast may also change box 1 to keep box 2
                // dependent on it.
                if(v.getId() == select2CheckBox.getId()) {
                    if (select2Checked) {
                        select2Checked = false;
                        select2CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(ServiceFirstActivity.this, "R.drawable.hw_service_first_nor"));
                    } else {
                        select2Checked = true;
                        select2CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(ServiceFirstActivity.this, "R.drawable.hw_service_first_sel"));
                    }
                    //弹出提示语
                    showAgreementToast(ServiceFirstActivity.this, 2);
                }
            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from inflating the layout is discarded, and onCreate goes on to the view
        // lookups.
        try{
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_service_first"));
        }catch (Exception e){
        }

        // Ids are resolved by name at run time through ResourceHelper. The two extra boxes and
        // their rows may be missing from a layout, which is why they are null-checked later.
        fwCheckBox = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_check_fw"));
        praCheckBox = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_check_pra"));
        fwGoButton = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_go_fw"));
        praGoButton= (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_go_pra"));
        exitButton = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.btn_service_first_exit"));
        agreeButton= (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.btn_service_first_agree"));
        fwText = (TextView) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_fw_txt"));
        praText= (TextView) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_pra_txt"));
        select1CheckBox = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_check_select1"));
        select2CheckBox = (Button) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.hw_service_first_check_select2"));
        select1Layout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_service_first_layout_select1"));
        select2Layout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_service_first_layout_select2"));


        // Both flags default to false on first run. The blocks below set each box's background to
        // match its loaded flag.
        prefs = getSharedPreferences("AccountMsg", Context.MODE_PRIVATE);
        praChecked = prefs.getBoolean("praService", false);
        fwChecked = prefs.getBoolean("fwService", false);

        if (praChecked) {
            praCheckBox
                    .setBackgroundResource(ResourceHelper.getIdentifier(
                            this, "R.drawable.hw_service_first_sel"));
        } else {
            praCheckBox
                    .setBackgroundResource(ResourceHelper.getIdentifier(
                            this, "R.drawable.hw_service_first_nor"));
        }

        if (fwChecked) {
            fwCheckBox
                    .setBackgroundResource(ResourceHelper.getIdentifier(
                            this, "R.drawable.hw_service_first_sel"));
        } else {
            fwCheckBox
                    .setBackgroundResource(ResourceHelper.getIdentifier(
                            this, "R.drawable.hw_service_first_nor"));
        }
        // The eight fixed views share the one listener; the two extra boxes get it only in the
        // locale check below.
        fwCheckBox.setOnClickListener(clickListener);
        praCheckBox.setOnClickListener(clickListener);
        fwGoButton.setOnClickListener(clickListener);
        praGoButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        agreeButton.setOnClickListener(clickListener);
        fwText.setOnClickListener(clickListener);
        praText.setOnClickListener(clickListener);

        // Korean locales get two extra consent checkboxes
        Locale locale = Locale.getDefault();
        // A tag of "ko-KR" passes the check below, while a bare "ko" tag has no hyphen and leaves
        // the extra rows hidden.
        languageTag = locale.toLanguageTag();

        // Both boxes must exist and the tag must contain "ko-". Then both rows are made visible
        // and only then become clickable.
        if (select1CheckBox != null && select2CheckBox != null && languageTag.contains("ko-")) {

            select1Layout.setVisibility(View.VISIBLE);
            select2Layout.setVisibility(View.VISIBLE);

            select1CheckBox.setOnClickListener(clickListener);
            select2CheckBox.setOnClickListener(clickListener);
        }
    }

    //韩文注册协议同意和拒绝弹出提示语
    public static void showAgreementToast(ServiceFirstActivity activity, int num) {
        // Shows the toast for a change to optional box num, which is 1 or 2. Any other num leaves
        // message empty, and an empty toast is shown. Box 2 depends on box 1. Ticking 2 while 1 is
        // unticked also ticks 1. Unticking 2 while 1 is ticked also unticks 1. In both cases the
        // toast shows both messages, one per line. Any exception is caught and printed, and no
        // toast is shown.
        try {
            // Each message is a string resource passed through DateTimeUtils.formatDateString
            // before it is shown.
            String message = "";
            if (num == 1) {
                // Box 1 only changes the message: unticking box 1 leaves box 2 as it is.
                if (activity.select1Checked) {
                    message = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                            getIdentifier(activity, "R.string.hw_service_toast_agree1_string")));
                } else {
                    message = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                            getIdentifier(activity, "R.string.hw_service_toast_refuse1_string")));
                }
            }

            if (num == 2) {
                if (activity.select2Checked) {
                    // Example: box 1 unticked, user ticks box 2. select2Checked is now true and
                    // select1Checked false, so box 1 is ticked here and the toast reads the agree1
                    // line, then the agree2 line.
                    if (activity.select1Checked) {
                        message = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_agree2_string")));
                    } else {
                        activity.select1Checked = true;
                        activity.select1CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(activity, "R.drawable.hw_service_first_sel"));
                        String op1 = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_agree1_string")));
                        String op2 = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_agree2_string")));
                        message = op1 + "\n" + op2;
                    }
                } else {
                    // Example: both ticked, user unticks box 2. Box 1 is unticked too and the
                    // toast shows refuse1 then refuse2; with box 1 already unticked only refuse2
                    // is shown.
                    if (activity.select1Checked) {
                        activity.select1Checked = false;
                        activity.select1CheckBox.setBackgroundResource(ResourceHelper.getIdentifier(activity, "R.drawable.hw_service_first_nor"));
                        String op1 = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_refuse1_string")));
                        String op2 = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_refuse2_string")));
                        message = op1 + "\n" + op2;
                    } else {
                        message = DateTimeUtils.formatDateString(activity.getString(ResourceHelper.
                                getIdentifier(activity, "R.string.hw_service_toast_refuse2_string")));
                    }
                }
            }
            System.out.println("chisss" + message);
            // A short toast centred on the screen, with no x or y offset.
            Toast myToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        } catch (Exception e) {
            System.out.println("chisss" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so it does nothing here; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
