// Stand-in for the auto image slider library (not served by any registry here): the slide
// transitions this app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
