/*
 * Holds a slide's image address and description. A new item has both null until setImageUrl sets
 * the address.
 */
package com.eltaza.onlineshoppingmanila.model.Extra_Model;

/**
 * One slide of an image slider.
 */
public class SliderItem {
    private String description;
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
