// Stand-in for Google Mobile Ads (not served by any registry here). With no ad network a request
// carries nothing, and every load it starts ends in onAdFailedToLoad (no fill), posted to the main
// thread as the real loads are.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    private AdRequest() {
    }

    void failToLoad(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
