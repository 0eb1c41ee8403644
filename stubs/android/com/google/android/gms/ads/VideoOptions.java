// Stand-in for Google Mobile Ads (not served by any registry here): video options for native ads,
// which have nothing to play here.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
