package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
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
import com.eltaza.onlineshoppingmanila.model.Home.OfficialShops_Model;
import com.eltaza.onlineshoppingmanila.model.Home.SubCategory_Model;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results for the "seachkeyword" extra, shown in a two-column grid with a full-width ad
 * slot at positions 0, 5, 10 and so on.
 */
public class SearchView extends MenuDrawerAdmin {
    // android materialy design proggbar
    MaterialProgressBar materialProgressBar;
    Gson gson = new Gson();
    //memory
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context=this;
    String MyPREFERENCES="MyPrefs";
    NestedScrollView nested_scroll_view;
//   android view
    View inflated;
    // josn array Get
    ArrayList<SubCategory_Model> categories_modelArrayList =new ArrayList<>();
    public View parent_view;
    ArrayList<OfficialShops_Model> shops_modelArrayList =new ArrayList<>();
    AdModel adModel_new;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
         // The screen layout goes into the drawer's layout_stub. A ViewStub can be inflated only
         // once, and the inflated view then takes its place.
         ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.activity_search_view);
        inflated = stub.inflate();
        parent_view = inflated.findViewById(R.id.parent_view);
        loadResults();
    }
    public  void loadResults(){


        // The starting intent must carry a "seachkeyword" extra. getExtras() returns null for an
        // intent without extras, and this line then throws.
        String   seachkeyword=getIntent().getExtras().getString("seachkeyword");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The keyword is percent-encoded so spaces, '&' or '#' typed by the user stay inside the
        // keyword parameter.
        String url = WebLink.Url+"search_find/?country_code="+WebLink.country_code+"&keyword="+Uri.encode(seachkeyword);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its worker threads end once it has answered.
                requestQueue.stop();
                JSONArray items_details = null;
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    items_details = jsonObject.getJSONArray("items");
                    // Items parsed before a JSONException stay in the list.
                    for (int i = 0; i <items_details.length(); i++) {
                        JSONObject temp1 =items_details.getJSONObject(i);
                        SubCategory_Model im = gson.fromJson(temp1.toString(),SubCategory_Model.class);
                        categories_modelArrayList.add(im);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, so the grid shows whatever was parsed, possibly
                // nothing.
                product(inflated);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error product() is never called: the error is shown, the
                // progress bar stops and the grid stays hidden.
                requestQueue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();
                inflated.findViewById(R.id.materialProgressBar).setVisibility(View.GONE);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }


/**
 * Inserts blank SubCategory_Model placeholders into categories_modelArrayList in place and builds
 * the matching view-type list. A second call would insert placeholders again.
 */
public  void  product(View view){
    ArrayList<AdModel> adModelArrayList =new ArrayList<>();
    // Slot count is size plus half, rounded up, so one item still gets a slot after its
    // placeholder. For example, 10 items give 15 slots; slots 0, 5 and 10 get placeholders, so
    // the item list grows to 13 and the type list gets 15 entries.
    int j2=categories_modelArrayList.size()+((categories_modelArrayList.size()+1)/2);
    // every fifth slot gets an ad placeholder (view type 1), the rest are products (view type 0)
    for (int i = 0; i < j2; i++) {
        if (i % 5 == 0) {

            // A fifth slot past the end of the growing list gets no placeholder. adModel_new then
            // keeps the previous slot's model, which is added again.
            if (i<categories_modelArrayList.size()) {
                // add item in array list
                categories_modelArrayList.add(i, new SubCategory_Model());
                adModel_new =new AdModel(1);
            }
        }else {
            adModel_new =new AdModel(0);

        }
        adModelArrayList.add(adModel_new);

    }

    // find view
    nested_scroll_view=inflated.findViewById(R.id.nested_scroll_view);
    materialProgressBar=inflated.findViewById(R.id.materialProgressBar);
    RecyclerView  recyclerViewsub=view.findViewById(R.id.recyclerViewsub);
    // layout 2 column
    final GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
    recyclerViewsub.setLayoutManager(gridLayoutManager);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int viewtype = adModelArrayList.get(position).getViewType();
            switch (viewtype)
            {
                case 1:
                    // Type 1 spans both columns, except at position 1, where it takes one column.
                    return position == viewtype ? 1 : 2;
                // Other types take one column, except at position 0, where they span both.
                default: return position == viewtype ? 2 : 1;
            }
        }
    });
    AdapterGridShopProductCard_SubCategory product_adapter = new AdapterGridShopProductCard_SubCategory(getApplicationContext(),categories_modelArrayList,adModelArrayList);
    recyclerViewsub.setAdapter(product_adapter);
    nested_scroll_view.setVisibility(View.VISIBLE);
    materialProgressBar.setVisibility(View.GONE);
}

}
