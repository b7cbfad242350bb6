// Stand-in for the channel's ad network, which cannot be had here: every ad is a plain placeholder.
package com.solsalia.clearstar.vivo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsarel.ads.BaseAdManager;

import java.util.HashMap;

public class AdManager extends BaseAdManager {

    private TextView banner;

    @Override
    protected void initSdk() {
    }

    @Override
    protected void initAds() {
    }

    @Override
    public void showBannerAd(final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (banner == null) {
                    banner = new TextView(activity);
                    banner.setText("AD");
                    banner.setGravity(Gravity.CENTER);
                    banner.setTextColor(Color.WHITE);
                    banner.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (50 * activity.getResources().getDisplayMetrics().density));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    getRootView().addView(banner, layoutParams);
                }
                banner.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showVideoAd(String callbackFunc, String params) {
        final HashMap<String, String> data = new HashMap<>();
        data.put("callbackId", callbackFunc);
        showPlaceholder("Video AD", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makeToast(Toast.LENGTH_SHORT, "Closed early: no reward");
                setCallback(1, data);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCallback(0, data);
            }
        });
    }

    @Override
    public void showInsertAd() {
        showPlaceholder("Insert AD", null, null);
    }

    @Override
    public void showFullScreenAd() {
        showPlaceholder("Full screen AD", null, null);
    }

    @Override
    public void showSplashAd() {
        showPlaceholder("Splash AD", null, null);
    }

    @Override
    public void showBoxAd() {
        showPlaceholder("Box AD", null, null);
    }

    /**
     * A dialog naming the kind of ad, closed by its Close button; a video also has Watched.
     */
    private void showPlaceholder(final String kind, final DialogInterface.OnClickListener onClose,
                                 final DialogInterface.OnClickListener onWatched) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(kind)
                        .setCancelable(false)
                        .setNegativeButton("Close", onClose);
                if (onWatched != null) {
                    builder.setPositiveButton("Watched", onWatched);
                }
                builder.show();
            }
        });
    }
}
