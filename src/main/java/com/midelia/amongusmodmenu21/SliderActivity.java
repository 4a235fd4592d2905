/*
 * A slide screen driven by a tap counter on the next button. The first two taps each swap the
 * background image, fire an interstitial ad and hide the button for 3.2 seconds. Every later tap
 * opens an unlock dialog whose Yes starts purchase index 2 and whose No shows another ad. The back
 * key is ignored.
 */
package com.midelia.amongusmodmenu21;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.midelia.amongusmodmenu21.ads.UnityHelp;
import com.midelia.amongusmodmenu21.inap.BaseInappPurchase;
import com.midelia.amongusmodmenu21.utils.WindowUtils;

public class SliderActivity extends AppCompatActivity {
    RelativeLayout rootView;
    ImageView btn_slide_next;
    /**
     * Counts next-button taps. It is never reset, so it only grows, and every tap from the third
     * on lands in the count >= 3 branch.
     */
    int count = 0;
    BaseInappPurchase pur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        WindowUtils.makeStatusbarTransparent(this);
        getSupportActionBar().hide();
        rootView = findViewById(R.id.rootView);
        btn_slide_next = findViewById(R.id.btn_slide_next);
        // Created once and reused by the purchase started from the unlock dialog.
        pur = new BaseInappPurchase(this);
        btn_slide_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                if (count == 1) {
                    // The listener's onAdClosed is empty, so the slide change below runs at once
                    // instead of waiting for the ad.
                    UnityHelp.getInstance().showInterstitialAd(SliderActivity.this, new UnityHelp.AdInterstitialListener() {
                        @Override
                        public void onAdClosed() {
                        }

                    });
                    rootView.setBackgroundResource(R.drawable.img_3);
                    // The button is hidden to hold the user on each slide, and the timer's
                    // onFinish brings it back after 3200 ms. onTick does nothing, so the 800 ms
                    // interval has no effect.
                    btn_slide_next.setVisibility(View.GONE);
                    new CountDownTimer(3200, 800) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            btn_slide_next.setVisibility(View.VISIBLE);
                        }
                    }.start();
                }
                // These are separate if blocks, but count holds one value per tap, so only one
                // branch runs.
                if (count == 2) {
                    UnityHelp.getInstance().showInterstitialAd(SliderActivity.this, new UnityHelp.AdInterstitialListener() {
                        @Override
                        public void onAdClosed() {
                        }

                    });
                    rootView.setBackgroundResource(R.drawable.img_2);
                    btn_slide_next.setVisibility(View.GONE);
                    new CountDownTimer(3200, 800) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            btn_slide_next.setVisibility(View.VISIBLE);
                        }
                    }.start();
                }
                // Taps 3, 4, 5 and so on each build and show a fresh dialog.
                if (count >= 3) {
                    new AlertDialog.Builder(SliderActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Unlock Game?")
                            .setMessage("Are you sure you want to unlock full this game?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Index 2, distinct from the 0 and 1 that MainAward uses.
                                    pur.paymentInapp(2);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    UnityHelp.getInstance().showInterstitialAd(SliderActivity.this, new UnityHelp.AdInterstitialListener() {
                                        @Override
                                        public void onAdClosed() {
                                        }

                                    });
                                }
                            })
                            .show();

                }
            }
        });
        // Started at creation, this timer makes the next button visible 3200 ms after onCreate,
        // the same delay used after each slide change.
        new CountDownTimer(3200, 800) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                btn_slide_next.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * This empty override means back does not leave the slides.
     */
    @Override
    public void onBackPressed() {
    }
}
