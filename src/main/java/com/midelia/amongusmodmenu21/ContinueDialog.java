/*
 * Builds a purchase popup dialog in code. Its backgrounds come from image assets, and its taps are
 * passed on to a Listener. The constructor builds the whole view tree at once, so the dialog is
 * ready to show as soon as it exists. setListener can be called later, because each click handler
 * reads the listener field at tap time and skips the call while it is null. The two offer panels
 * call buyYearly and buyMonthly, the close image dismisses the dialog and then calls close, and
 * the back key does nothing.
 */
package com.midelia.amongusmodmenu21;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {
    private LinearLayout rootView,popupBuy,ln_btn1,ln_btn2;
    private TextView txtDes;
    private ImageView btnClose;
    /**
     * Package-private and read on every tap, so while it is null the offer panels and the close
     * image skip their callbacks.
     */
    Listener listener;
    /**
     * path is joined in front of each asset file name, so changing it moves all four image lookups
     * at once; des is the text shown in txtDes.
     */
    private String path ="",des ="Among Us Mod,Skin Among Us \nUnlock full Skin,Remove ADS";
    private Context mContext;

    public ContinueDialog(Context context) {
        // Theme_Dialog gives the window the platform dialog styling; MainAward later replaces the
        // window background with a transparent one.
        super(context, android.R.style.Theme_Dialog);
        mContext= context;
        // Runs before the constructor returns, so setContentView has already happened by the time
        // a caller configures or shows the dialog.
        initViewDialog(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Views nest as root → popup → (description, two offer panels each holding its own labels),
     * with the close image as a sibling below the popup. Every size goes through Utils.dpToPx, so
     * 334 dp at densityDpi 480 becomes 334*480/160 = 1002 px.
     */
    private void initViewDialog(Context context){
        try {
            // A full-size vertical root with centred gravity keeps the popup and the close image
            // together in the middle of the window.
            rootView = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(lp);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            // A fixed 334x454 dp panel whose background image supplies the frame; its children are
            // placed by margins measured against that image.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Utils.dpToPx(context,334),Utils.dpToPx(context,454));
            popupBuy.setLayoutParams(lp1);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            // Utils.drawableFromAsset throws IOException when the file is missing. The catch at
            // the end then takes over, so views after that point and setContentView are skipped.
            Drawable draw_popupBuy = Utils.drawableFromAsset(context, path + "popupwindow_buy_ad_bg.png");
            popupBuy.setBackground(draw_popupBuy);
            rootView.addView(popupBuy);

            txtDes = new TextView(context);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(Utils.dpToPx(context,297),Utils.dpToPx(context,90));
            // The 215 dp top margin pushes the description below the upper part of the panel's
            // artwork.
            lp2.setMargins(0,Utils.dpToPx(context,215),0,0);
            lp2.gravity= Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(lp2);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            // Each offer panel is a vertical LinearLayout used as a button. Its click listener
            // sits on the panel, so taps on its child labels, which are not clickable TextViews,
            // reach the panel too.
            ln_btn1 = new LinearLayout(context);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(Utils.dpToPx(context,246),Utils.dpToPx(context,60));
            lp3.gravity= Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(lp3);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            Drawable draw_ln_btn1 = Utils.drawableFromAsset(context, path + "popupwindow_buy_ad_free_day_bg.png");
            ln_btn1.setBackground(draw_ln_btn1);
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The upper button maps to buyYearly.
                    if(listener!=null) listener.buyYearly();
                }
            });
            popupBuy.addView(ln_btn1);

            // The upper panel's labels stack vertically inside it, and the 5 dp margin moves the
            // first label off the panel's top edge.
            TextView txtDes1 = new TextView(context);
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(Utils.dpToPx(context,146),Utils.dpToPx(context,28));
            lp4.gravity= Gravity.CENTER_HORIZONTAL;
            lp4.setMargins(0,Utils.dpToPx(context,5),0,0);
            txtDes1.setLayoutParams(lp4);
            txtDes1.setGravity(Gravity.CENTER);
            txtDes1.setText("TRY FOR FREE");
            txtDes1.setTextColor(Color.parseColor("#ffffffff"));
            txtDes1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(txtDes1);

            TextView txtDes2 = new TextView(context);
            LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(Utils.dpToPx(context,53),Utils.dpToPx(context,14));
            lp5.gravity= Gravity.CENTER_HORIZONTAL;
            txtDes2.setLayoutParams(lp5);
            txtDes2.setGravity(Gravity.CENTER);
            txtDes2.setText("3 days free");
            txtDes2.setTextColor(Color.parseColor("#ffffffff"));
            txtDes2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(txtDes2);

            ln_btn2 = new LinearLayout(context);
            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(Utils.dpToPx(context,246),Utils.dpToPx(context,60));
            lp6.gravity= Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(lp6);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            Drawable draw_ln_btn2 = Utils.drawableFromAsset(context, path + "popupwindow_buy_ad_month.png");
            ln_btn2.setBackground(draw_ln_btn2);
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lower button maps to buyMonthly.
                    if(listener!=null) listener.buyMonthly();
                }
            });
            popupBuy.addView(ln_btn2);

            // The lower panel holds this single label, with an 8 dp top margin.
            TextView txtDes3 = new TextView(context);
            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(Utils.dpToPx(context,165),Utils.dpToPx(context,28));
            lp7.gravity= Gravity.CENTER_HORIZONTAL;
            lp7.setMargins(0,Utils.dpToPx(context,8),0,0);
            txtDes3.setLayoutParams(lp7);
            txtDes3.setGravity(Gravity.CENTER);
            txtDes3.setText("1 MONTH $14.99");
            txtDes3.setTextColor(Color.parseColor("#ffffffff"));
            txtDes3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(txtDes3);

            // The close image is added to rootView, not popupBuy, so it appears 11 dp below the
            // panel instead of inside it.
            btnClose = new ImageView(context);
            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp8.setMargins(0,Utils.dpToPx(context,11),0,0);
            btnClose.setLayoutParams(lp8);
            Drawable draw_btnClose = Utils.drawableFromAsset(context, path + "award_close.png");
            btnClose.setBackground(draw_btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs with the dialog already gone and
                    // can start other work, such as an ad or a new screen.
                    ContinueDialog.this.dismiss();
                    if(listener!=null) listener.close();
                }
            });
            rootView.addView(btnClose);


            // Reached only when every asset loaded and every view before it was built.
            setContentView(rootView);


        }catch (Exception e){

        }

    }

    /**
     * This empty override swallows the back key. MainAward also turns off outside touches, so the
     * close image is the only way to leave the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * buyYearly comes from the upper button, buyMonthly from the lower one, and close fires after
     * the dialog is already dismissed.
     */
    public interface Listener{
        void buyYearly();
        void buyMonthly();
        void close();
    }
}
