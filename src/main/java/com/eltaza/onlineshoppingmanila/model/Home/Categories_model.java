/*
 * Gson fills the three fields by matching their names to the JSON keys category_id,
 * category_display_name and category_image, so renaming a field breaks the mapping.
 */
package com.eltaza.onlineshoppingmanila.model.Home;

/**
 * A main category, mapped by Gson from the "categories" array.
 */
public class Categories_model {
    private String category_id;
    private String category_display_name;
    /**
     * There is no setter; only Gson's reflection fills it.
     */
    private String category_image;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_display_name() {
        return category_display_name;
    }

    public void setCategory_display_name(String category_display_name) {
        this.category_display_name = category_display_name;
    }

    public String getCategory_image() {
        return category_image;
    }
}
