/*
 * Ad listener that holds its AdBanner and the container layout, and makes the container visible
 * whenever an ad finishes loading.
 */
package com.syrerix.pokedictlib.util;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class BannerListener extends AdListener {
    final AdBanner owner;
    private final LinearLayout layout;

    BannerListener(AdBanner banner, LinearLayout layoutAdBanner) {
        this.owner = banner;
        this.layout = layoutAdBanner;
    }

    /**
     * Shows the banner container again each time an ad loads.
     */
    @Override
    public void onAdLoaded() {
        this.layout.setVisibility(View.VISIBLE);
    }
}
