// Stand-in for Xiaomi's MiMo ad SDK (not served): an ad is a placeholder, a solid colour and a word.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Builds a worker whose load only checks that the ad id is non-empty, and whose show adds a
 * coloured text view to the container, full height for interstitials; recycle removes it and
 * reports dismissal.
 */
public class AdWorkerFactory
{
    public static IAdWorker getAdWorker(Context context, final ViewGroup container, final MimoAdListener listener, AdType type) {
        final boolean banner = type == AdType.AD_BANNER;
        final TextView placeholder = new TextView(context);
        placeholder.setText(banner ? "banner" : "interstitial");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(banner ? Color.rgb(21, 101, 192) : Color.rgb(55, 71, 79));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        return new IAdWorker() {
            private boolean ready;

            @Override
            public void load(String adId) {
                ready = !adId.isEmpty();
                if (ready) listener.onAdLoaded(1);
                else listener.onAdFailed("no ad id");
            }

            @Override
            public boolean isReady() {
                return ready;
            }

            @Override
            public void show() {
                container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT,
                        banner ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdPresent();
            }

            @Override
            public void loadAndShow(String adId) {
                load(adId);
                if (ready) show();
            }

            @Override
            public void recycle() {
                container.removeView(placeholder);
                listener.onAdDismissed();
            }
        };
    }
}
