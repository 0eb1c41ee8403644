/*
 * Gson sets each field from the item key of the same name. With no setters, values come only from
 * parsed JSON.
 */
package com.eltaza.onlineshoppingmanila.model.Home;

/**
 * A product card, mapped by Gson from an "items" array. An empty one marks an ad slot.
 */
public class SubCategory_Model {
    private String name;
    private String currency;
    /**
     * Prices stay strings as received and are not parsed here. A card built from an object without
     * a key gets null for that field.
     */
    private String price;
    private String price_before_discount;
    private String shop_location;
    private String image;
    private String shop_id;
    private String item_id;

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_before_discount() {
        return price_before_discount;
    }

    public String getShop_location() {
        return shop_location;
    }

    public String getImage() {
        return image;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getItem_id() {
        return item_id;
    }
}
