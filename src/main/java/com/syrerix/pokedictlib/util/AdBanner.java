/*
 * Builds an AdMob banner inside a LinearLayout, found by id in the given activity, and loads ads
 * into it on request. setupBanner runs once from the constructor and attaches a BannerListener to
 * the container; loadAd then sends the request.
 */
package com.syrerix.pokedictlib.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBanner {
    private AdView adView = null;

    public AdBanner(Activity activity, int id, String unitid) {
        setupBanner(activity, id, "ca-app-pub-0000000000000000/0000000000", AdSize.BANNER);
    }

    /**
     * Any failure here, such as a missing container, is only printed, so no exception reaches the
     * caller.
     */
    private void setupBanner(Activity activity, int id, String unitid, AdSize size) {
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        try {
            this.adView = new AdView(activity);
            this.adView.setAdSize(size);
            this.adView.setAdUnitId(adUnitId);
            LinearLayout layoutAdBanner = (LinearLayout) activity.findViewById(id);
            layoutAdBanner.addView(this.adView);
            // 0 is View.VISIBLE, so the container shows as soon as the view is added.
            layoutAdBanner.setVisibility(0);
            this.adView.setAdListener(new BannerListener(this, layoutAdBanner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {
        try {
            // adView is null only if the AdView constructor threw, and then nothing is loaded.
            if (this.adView != null) {
                this.adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
