/*
 * Copies a loaded native ad's headline, body and call-to-action text into the matching views,
 * registers those views as the ad's assets, then hands the ad to its view.
 */
package com.eltaza.onlineshoppingmanila.utils;

import android.widget.Button;
import android.widget.TextView;

import com.eltaza.onlineshoppingmanila.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds a loaded native ad into the views of the ad_unified layout.
 */
public class NativeAd {

    public NativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // This comes last, so all three asset views are registered when the view takes the ad.
        adView.setNativeAd(nativeAd);
    }
}
