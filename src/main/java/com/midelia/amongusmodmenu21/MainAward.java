/*
 * A full-screen paywall activity built in code. A banner image sits above a white bottom strip
 * holding two purchase buttons and a price note, with a close image in the top-left corner. The
 * purchase buttons call BaseInappPurchase.paymentInapp with product index 0 or 1. The close image
 * opens a ContinueDialog with this activity as its Listener, and the dialog's buy callbacks reuse
 * the same two indexes. Its close callback shows an interstitial ad, and when that ad closes it
 * starts SliderActivity and finishes this activity.
 */
package com.midelia.amongusmodmenu21;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midelia.amongusmodmenu21.ads.UnityHelp;
import com.midelia.amongusmodmenu21.inap.BaseInappPurchase;

public class MainAward extends Activity implements ContinueDialog.Listener {
    RelativeLayout rootView,rl_bottom;
    ImageView btnContinue,btnFreeview,btnClose;
    BaseInappPurchase pur;
    /**
     * path is joined in front of every asset name here, so changing it moves all lookups together;
     * des is the note shown under the second button.
     */
    String path ="",des ="3 days free, then $94.99/year,you may \nunsubscribe at anytime.";
    LinearLayout ln_banner;
    TextView txtdes;
    /**
     * Holds the most recently created dialog, since showDialog replaces it on each call.
     */
    ContinueDialog dialogContinue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before pur exists, but both steps finish inside onCreate, so no click
        // can reach a handler before pur is assigned.
        this.initView(this);
        pur=new BaseInappPurchase(this);
    }

    /**
     * Any exception, such as an IOException from a missing asset, ends the build in the empty
     * catch and leaves setContentView uncalled.
     */
    private void initView(Context context){
        try {
            rootView= new RelativeLayout(context);
            RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);

            rl_bottom=new RelativeLayout(context);
            // A 218 dp strip pinned to the bottom; its id id30 is what the banner anchors above.
            RelativeLayout.LayoutParams params1 =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,Utils.dpToPx(context,218));
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl_bottom.setLayoutParams(params1);
            rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
            rl_bottom.setId(R.id.id30);
            rootView.addView(rl_bottom);

            btnContinue = new ImageView(context);
            RelativeLayout.LayoutParams params2 =new RelativeLayout.LayoutParams(Utils.dpToPx(context,246),Utils.dpToPx(context,56));
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Both buttons are placed only by top margin inside rl_bottom, at 23 dp and 88 dp.
            // With 56 dp heights, the second starts 88 - (23 + 56) = 9 dp below the first.
            params2.setMargins(0,Utils.dpToPx(context,23),0,0);
            btnContinue.setId(R.id.id31);
            Drawable draw_btnContinue = Utils.drawableFromAsset(context, path + "award_continue.png");
            btnContinue.setBackground(draw_btnContinue);
            btnContinue.setLayoutParams(params2);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Product index 0 matches buyYearly in the dialog, and index 1 matches buyMonthly.
                    pur.paymentInapp(0);
                }
            });
            rl_bottom.addView(btnContinue);

            btnFreeview = new ImageView(context);
            RelativeLayout.LayoutParams params3 =new RelativeLayout.LayoutParams(Utils.dpToPx(context,246),Utils.dpToPx(context,56));
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params3.setMargins(0,Utils.dpToPx(context,88),0,0);
            btnFreeview.setId(R.id.id32);
            Drawable draw_btnFreeview = Utils.drawableFromAsset(context, path + "award_preview.png");
            btnFreeview.setBackground(draw_btnFreeview);
            btnFreeview.setLayoutParams(params3);
            btnFreeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pur.paymentInapp(1);
                }
            });
            rl_bottom.addView(btnFreeview);

            txtdes = new TextView(context);
            RelativeLayout.LayoutParams params4 =new RelativeLayout.LayoutParams(Utils.dpToPx(context,274),Utils.dpToPx(context,28));
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Anchored BELOW id32, the second button, so the note follows it regardless of the
            // margins above.
            params4.addRule(RelativeLayout.BELOW, R.id.id32);
            txtdes.setLayoutParams(params4);
            txtdes.setGravity(Gravity.CENTER);
            txtdes.setText(des);
            txtdes.setTextColor(Color.parseColor("#ff929292"));
            txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rl_bottom.addView(txtdes);

            ln_banner = new LinearLayout(context);
            // MATCH_PARENT height together with ABOVE id30 makes the banner fill everything above
            // the bottom strip.
            RelativeLayout.LayoutParams params5 =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params5.addRule(RelativeLayout.ABOVE, R.id.id30);
            ln_banner.setLayoutParams(params5);
            Drawable draw_ln_banner = Utils.drawableFromAsset(context, path + "banner.png");
            ln_banner.setBackground(draw_ln_banner);
            rootView.addView(ln_banner);

            // Added after the banner, so RelativeLayout draws it over the banner, 10 dp in from
            // the top-left corner.
            btnClose = new ImageView(context);
            RelativeLayout.LayoutParams params6 =new RelativeLayout.LayoutParams(Utils.dpToPx(context,30),Utils.dpToPx(context,30));
            params6.setMargins(Utils.dpToPx(context,10),Utils.dpToPx(context,10),0,0);
            btnClose.setLayoutParams(params6);
            Drawable draw_btnClose = Utils.drawableFromAsset(context, path + "award_close.png");
            btnClose.setBackground(draw_btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Tapping close does not leave the paywall directly; it opens the confirmation
                  // dialog instead.
                  exitPay();
                }
            });
            rootView.addView(btnClose);




            setContentView(rootView);
        }catch (Exception e){

        }
    }

    private void showDialog(){
        // A new dialog is made on every call, and its constructor rebuilds the whole view tree.
        dialogContinue = new ContinueDialog(this);
        // Combined with ContinueDialog's empty onBackPressed, this leaves the close image as the
        // only way out of the dialog.
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        // A transparent window background means only the popup's own artwork shows around its
        // content.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogContinue.show();
    }

    protected void exitPay(){
        showDialog();
    }

    @Override
    public void close() {
        // The next screen starts only from onAdClosed, so navigation depends on the ad helper
        // calling back. finish() then removes the paywall from the back stack.
        UnityHelp.getInstance().showInterstitialAd(MainAward.this, new UnityHelp.AdInterstitialListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MainAward.this,SliderActivity.class);
                startActivity(intent);
                finish();
            }

        });
    }

    @Override
    public void buyYearly() {
        pur.paymentInapp(0);
    }

    @Override
    public void buyMonthly() {
        pur.paymentInapp(1);
    }

    /**
     * This empty override means the back key never leaves the paywall.
     */
    @Override
    public void onBackPressed() {
    }
}
