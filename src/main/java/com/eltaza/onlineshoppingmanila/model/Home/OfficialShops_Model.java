package com.eltaza.onlineshoppingmanila.model.Home;

/**
 * An official shop, mapped by Gson from the "official_shops" array.
 */
public class OfficialShops_Model {
    public String shop_id;
    public String shop_name;
    private String shop_logo_url;

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo_url() {
        return shop_logo_url;
    }
}
