/*
 * Lists the home screen's categories, each showing the first word of its display name and an icon.
 * The category id "00" is handled apart: it shows the second icon view instead of a downloaded
 * image and, when tapped, opens the Admob screen. Every other category loads its image with
 * Picasso and, when tapped, opens SubCategory with its id in the "id" extra, which SubCategory
 * reads for both of its requests.
 */
package com.eltaza.onlineshoppingmanila.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.activity.Extra.Admob;
import com.eltaza.onlineshoppingmanila.activity.shopping.SubCategory;
import com.eltaza.onlineshoppingmanila.model.Home.Categories_model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Home_Adapter_categories extends RecyclerView.Adapter<Home_Adapter_categories.ViewHolder> {

    ArrayList<Categories_model> arrayList = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;

    public Home_Adapter_categories(Context context, ArrayList<Categories_model> data) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Categories_model homemenu_model = arrayList.get(position);

        // Splits the trimmed name on runs of whitespace, and only the first word is shown, so
        // "Home Appliances" shows as "Home". An empty name gives one empty word, so the label is
        // blank rather than failing.
        String[] sb = homemenu_model.getCategory_display_name().trim().split("\\s+");
        // contentEquals compares the id's characters exactly, so "0" or " 00" do not match.
        if (homemenu_model.getCategory_id().contentEquals("00")) {

            holder.myTextView.setText(sb[0]);
            holder.imageicon.setVisibility(View.GONE);
            holder.imageicon2.setVisibility(View.VISIBLE);

        } else{

            holder.myTextView.setText(sb[0]);
            // A holder recycled from the "00" entry gets its category image back.
            holder.imageicon.setVisibility(View.VISIBLE);
            holder.imageicon2.setVisibility(View.GONE);
            Picasso.get()
                    .load(homemenu_model.getCategory_image())
                    .fit()
                    .into(holder.imageicon);
        }
        // Each bind replaces the click listener, so a recycled row opens the category it now
        // shows.
        holder.main_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runapp(homemenu_model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView myTextView;
        ImageView imageicon,imageicon2;
        FloatingActionButton floatingActionButton_image;
        RelativeLayout main_div;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.info_text);
            main_div = itemView.findViewById(R.id.main_div);
            imageicon2 = itemView.findViewById(R.id.imageicon2);
            imageicon = itemView.findViewById(R.id.imageicon);

        }

        }

    /**
     * Chooses the target screen by the same "00" test used when binding.
     */
    public void runapp(Categories_model homemenu_model) {
        if (homemenu_model.getCategory_id().contentEquals("00")) {

            Intent skip = new Intent(context, Admob.class);
            context.startActivity(skip);


        } else {

            Intent skip = new Intent(context, SubCategory.class);
            skip.putExtra("id", homemenu_model.getCategory_id());
            context.startActivity(skip);


        }
    }

}
