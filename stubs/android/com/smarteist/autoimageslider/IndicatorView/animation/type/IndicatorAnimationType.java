// Stand-in for the auto image slider library (not served by any registry here): the page
// indicator's animations this app names.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
