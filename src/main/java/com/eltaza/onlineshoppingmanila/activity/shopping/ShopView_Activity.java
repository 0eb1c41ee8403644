/*
 * Shows one shop's products in a two-column grid. onCreate inflates the shop layout into the
 * drawer base's stub, then loadProducts sets the shop name from the intent and sends a GET to
 * shop_product with the shop id. On success each JSON item is parsed with Gson into the item list,
 * and product() inserts blank placeholder items, builds a matching view-type list and attaches the
 * adapter. The loader is hidden either when the grid appears or when the request fails.
 */
package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.adapter.AdapterGridShopProductCard_SubCategory;
import com.eltaza.onlineshoppingmanila.model.AdModel;
import com.eltaza.onlineshoppingmanila.model.Home.SubCategory_Model;
import com.eltaza.onlineshoppingmanila.utils.SpacesItemDecoration;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopView_Activity extends MenuDrawerAdmin {
    // android materialy design proggbar
    MaterialProgressBar materialProgressBar;
    Gson gson = new Gson();
    Context context=this;
    NestedScrollView nested_scroll_view;
//   android view
    View inflated;
    // josn array Get
    ArrayList<SubCategory_Model> categories_modelArrayList =new ArrayList<>();
    public View parent_view;
    /**
     * Holds the type model of the slot last set in product(). A fifth slot that gets no
     * placeholder adds this object again, so it repeats the previous slot's type.
     */
    AdModel adModel_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
         // The drawer base layout supplies the stub, and inflating it puts this screen's layout in
         // its place. Every later view lookup goes through inflated.
         ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.activity_shop_view);
        inflated = stub.inflate();
        parent_view = inflated.findViewById(R.id.parent_view);
        loadProducts();
    }

    public void loadProducts(){


        TextView name=inflated.findViewById(R.id.name);
        // The starting intent must carry extras with shop_id and name. shop_id is appended to the
        // query string unencoded.
        String shop_id=getIntent().getExtras().getString("shop_id");
        name.setText(getIntent().getExtras().getString("name"));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = WebLink.Url+"shop_product/?country_code="+WebLink.country_code+"&shop_id="+shop_id;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its worker threads end once it has answered.
                requestQueue.stop();
                JSONArray items_details = null;
                try {
                    // A response without data or items throws JSONException, which is only
                    // printed. product() still runs with the items parsed so far, possibly none,
                    // and then shows an empty grid.
                    JSONObject jsonObject = response.getJSONObject("data");
                    items_details = jsonObject.getJSONArray("items");
                    for (int i = 0; i <items_details.length(); i++) {
                        JSONObject temp1 =items_details.getJSONObject(i);
                        SubCategory_Model im = gson.fromJson(temp1.toString(),SubCategory_Model.class);
                        categories_modelArrayList.add(im);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Volley delivers this callback on the main thread, so product() can change views
                // directly.
                product(inflated);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error the error is shown, the loader stops and the list never
                // appears.
                requestQueue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();
                inflated.findViewById(R.id.materialProgressBar).setVisibility(View.GONE);
            }
        });
        // Adding the request starts it, and onCreate returns before any answer arrives.
        requestQueue.add(jsonObjectRequest);
    }


    public  void  product(View view){
        ArrayList<AdModel> adModelArrayList =new ArrayList<>();
        // For example, 4 items give 6 slots. Slot 0 gets a placeholder and slot 5 does not (5 is
        // not below the 5 entries by then), so the item list becomes 5 and the type list 6.
        int j2=categories_modelArrayList.size()+((categories_modelArrayList.size()+1)/2);
        // every fifth slot gets an ad placeholder (view type 1), the rest are products (view type 0)
        for (int i = 0; i < j2; i++) {
            if (i % 5 == 0) {

                // Each insert shifts later items right by one, so the bound checked here grows
                // with every placeholder added.
                if (i<categories_modelArrayList.size()) {
                    // add item in array list
                    categories_modelArrayList.add(i, new SubCategory_Model());
                    adModel_new =new AdModel(1);
                }
            }else {
                adModel_new =new AdModel(0);

            }
            // The type list gets exactly one entry per slot, j2 in all, whether or not an item was
            // inserted.
            adModelArrayList.add(adModel_new);

        }

        // find view
        nested_scroll_view=inflated.findViewById(R.id.nested_scroll_view);
        materialProgressBar=inflated.findViewById(R.id.materialProgressBar);
        RecyclerView  recyclerViewshop=view.findViewById(R.id.recyclerViewshop);
        // set item
        AdapterGridShopProductCard_SubCategory product_adapter = new AdapterGridShopProductCard_SubCategory(getApplicationContext(),categories_modelArrayList,adModelArrayList);
        // layout 2 column
        final GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
        recyclerViewshop.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 entries sit only at multiples of five and position 0 is always type 1, so
                // position never equals the view type here. Placeholders therefore span both
                // columns, and products take one column each.
                int viewtype = adModelArrayList.get(position).getViewType();
                switch (viewtype)
                {
                    case 1:
                        return position == viewtype ? 1 : 2;
                    default: return position == viewtype ? 2 : 1;
                }
            }
        });
        // set cube item spaced
        recyclerViewshop.setHasFixedSize(true);
        recyclerViewshop.addItemDecoration(new SpacesItemDecoration(2, 12, true, 0));
        // set adapter
        recyclerViewshop.setAdapter(product_adapter);
        // The grid is shown and the loader hidden only at this point, after the request has
        // answered and the lists are built.
        nested_scroll_view.setVisibility(View.VISIBLE);
        materialProgressBar.setVisibility(View.GONE);
    }


}
