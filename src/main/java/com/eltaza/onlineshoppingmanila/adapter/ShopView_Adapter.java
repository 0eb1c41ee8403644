/*
 * Shows a category's official shops in the horizontal row built by SubCategory.showShops, each as
 * a name and a logo loaded with Picasso. Tapping either the name or the logo opens
 * ShopView_Activity for that shop, passing its id and name as extras.
 */
package com.eltaza.onlineshoppingmanila.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.activity.shopping.ShopView_Activity;
import com.eltaza.onlineshoppingmanila.model.Home.OfficialShops_Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopView_Adapter extends RecyclerView.Adapter<ShopView_Adapter.ViewHolder> {

    ArrayList<OfficialShops_Model> arrayList = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;

    /**
     * Keeps the caller's list object, so it shows the activity's shops_modelArrayList itself.
     */
    public ShopView_Adapter(Context context, ArrayList<OfficialShops_Model> data) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_shopppp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OfficialShops_Model shop = arrayList.get(position);


        holder.name.setText(shop.getShop_name());
        Picasso.get()
                .load(shop.getShop_logo_url())
                .fit()
                .into(holder.image);
        // Both views get listeners that do the same thing. They are set again on each bind, so a
        // recycled row opens the shop it now shows.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runapp(shop);
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runapp(shop);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);

        }
    }


    public void runapp(OfficialShops_Model shop) {

        // No FLAG_ACTIVITY_NEW_TASK is needed here, since SubCategory passes itself as the
        // context.
        Intent skip = new Intent(this.context, ShopView_Activity.class);
        // Concatenating with the empty string makes shop_id a String extra whatever the field's
        // type. The name is passed as it is.
        skip.putExtra("shop_id", "" + shop.shop_id);
        skip.putExtra("name", shop.shop_name);
        this.context.startActivity(skip);


    }
}
