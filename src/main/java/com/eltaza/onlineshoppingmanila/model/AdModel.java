package com.eltaza.onlineshoppingmanila.model;

/**
 * View type of one grid position: 1 for an ad slot, 0 for a product.
 */
public class AdModel {
    private int viewType;

    public AdModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
