package com.syrerix.pokedictlib.util;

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
     * Shows the banner container again (0 is View.VISIBLE) each time this callback runs.
     */
    @Override
    public void a() {
        this.layout.setVisibility(0);
    }
}
