/*
 * Shows one category's products in a two-column grid with native-ad slots mixed in, plus a
 * horizontal row of official shops for the same category. The category id comes from the intent's
 * "id" extra, which Home_Adapter_categories sets when a category is tapped. onCreate inflates the
 * screen into the drawer's stub and calls loadItems at once. Its Volley response fills
 * categories_modelArrayList and hands off to product, which inserts ad placeholders and builds the
 * parallel AdModel list that both the grid adapter and the span lookup read. loadShops runs later
 * on its own and fills shops_modelArrayList for showShops.
 */
package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.eltaza.onlineshoppingmanila.adapter.ShopView_Adapter;
import com.eltaza.onlineshoppingmanila.model.AdModel;
import com.eltaza.onlineshoppingmanila.model.Home.OfficialShops_Model;
import com.eltaza.onlineshoppingmanila.model.Home.SubCategory_Model;
import com.eltaza.onlineshoppingmanila.utils.SpacesItemDecoration;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on MenuDrawerAdmin, whose content view must hold the layout_stub ViewStub, because
 * onCreate looks it up right after super.onCreate.
 */
public class SubCategory extends MenuDrawerAdmin {

    /**
     * Root of activity_sub_category once the stub is inflated. The response handlers and product
     * look up their views under it, so it is set before either request is sent.
     */
    View inflated;
    /**
     * After product runs, this holds the server items with an empty placeholder model at each ad
     * slot, and the grid adapter uses it as its item list.
     */
    ArrayList<SubCategory_Model> categories_modelArrayList = new ArrayList<>();
    Gson gson = new Gson();
    Context context = this;
    public View parent_view;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MyPREFERENCES = "MyPrefs";
    /**
     * Filled by loadShops and shown by showShops, and the shop adapter keeps this same list
     * object.
     */
    ArrayList<OfficialShops_Model> shops_modelArrayList = new ArrayList<>();
    NestedScrollView nested_scroll_view;
    MaterialProgressBar materialProgressBar;
    AdModel adModel_new;
    /**
     * Main-thread handler created in onCreate that holds the delayed loadShops call until it runs
     * or onDestroy clears it.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout from super.onCreate supplies a ViewStub, and inflating it puts this
        // screen's own layout in its place and returns that layout's root.
        ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.activity_sub_category);
        inflated = stub.inflate();
        parent_view = inflated.findViewById(R.id.parent_view);
        // Items are requested first, and the grid and progress bar change only when this response
        // comes back.
        loadItems();
        handler = new Handler();
        // The shops request starts 3000 ms later on this thread's looper, unless the screen is
        // gone by then. It does not wait for the items request to finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShops();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending loadShops call if the screen closes within the 3000 ms delay. A
        // request that was already sent is not cancelled here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends one GET for the category's official shops on a fresh request queue made for this call.
     * It expects a body with data.official_shops, an array of objects that Gson maps onto
     * OfficialShops_Model.
     */
    public void loadShops() {
        Bundle extras = getIntent().getExtras();
        String category_id = extras.getString("id");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, WebLink.Url + "list_official_shops/?country_code=" + WebLink.country_code + "&categories_id=" + category_id, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // One request per queue: its worker threads end once it has answered.
                        requestQueue.stop();
                        try {
                            JSONObject str = response.getJSONObject("data");
                            JSONArray jsonArray = str.getJSONArray("official_shops");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject explrObject = jsonArray.getJSONObject(i);
                                // Each element is turned back into JSON text and parsed by Gson,
                                // which skips fields that OfficialShops_Model does not declare.
                                OfficialShops_Model model = gson.fromJson("" + explrObject.toString(), OfficialShops_Model.class);
                                shops_modelArrayList.add(model);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a JSONException too, so it shows whatever was parsed before
                        // the failure, possibly nothing. A network error skips it, shows the error
                        // and no shop list is set.
                        showShops(inflated);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a horizontal list over shops_modelArrayList each time it is called. ShopView_Adapter
     * keeps the same list object.
     */
    public void showShops(View inflated) {
        RecyclerView recyclerView = inflated.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ShopView_Adapter shop_adapter = new ShopView_Adapter(context, shops_modelArrayList);
        recyclerView.setAdapter(shop_adapter);
    }

    /**
     * Sends the GET for the category's items on its own queue, reads data.items into
     * categories_modelArrayList, and then builds the grid through product.
     */
    public void loadItems() {
        Bundle extras = getIntent().getExtras();
        String category_id = extras.getString("id");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, WebLink.Url + "categoriesitems/?country_code=" + WebLink.country_code + "&categories_id=" + category_id, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its worker threads end once it has answered.
                requestQueue.stop();
                try {
                    JSONObject str = response.getJSONObject("data");
                    JSONArray jsonArray = str.getJSONArray("items");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject explrObject = jsonArray.getJSONObject(i);
                        SubCategory_Model model = gson.fromJson("" + explrObject.toString(), SubCategory_Model.class);
                        categories_modelArrayList.add(model);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a partial parse. A network error never reaches it: the error is
                // shown and the progress bar stops.
                product(inflated);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();
                inflated.findViewById(R.id.materialProgressBar).setVisibility(View.GONE);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Turns the parsed items into the grid's data and shows it. adModelArrayList is built in step
     * with the list: 1 marks an ad slot, where an empty SubCategory_Model is inserted, and 0 marks
     * a product. With 10 items, datasize is 10 + 5 = 15, and placeholders go in at 0, 5 and 10.
     * That leaves 13 entries (ad, 4 items, ad, 4 items, ad, 2 items) and 15 AdModels. The adapter
     * reads only the first 13 AdModels, because its count is the product list's size.
     */
    public void product(View inflated) {

        final ArrayList<AdModel> adModelArrayList = new ArrayList<>();
        // Room for the items plus one entry per two items, rounded up: 7 items give 7 + 4 = 11.
        // With no items it is 0, so the loop never runs and nothing is inserted.
        final int datasize = categories_modelArrayList.size() + ((categories_modelArrayList.size() + 1) / 2);

        // every fifth slot gets a placeholder item that is shown as a native ad
        for (int i = 0; i < datasize; i++) {
            if (i % 5 == 0) {
                // Compared with the growing count, so ads go on to the end. A multiple of 5 at or
                // beyond it appends adModel_new again, which is the AdModel(0) set one slot
                // earlier, so that slot stays an item.
                if (i < categories_modelArrayList.size()) {
                    categories_modelArrayList.add(i, new SubCategory_Model());
                    adModel_new = new AdModel(1);
                }
            } else
                adModel_new = new AdModel(0);

            // Adds one entry on each pass, so adModelArrayList ends with exactly datasize entries.
            adModelArrayList.add(adModel_new);
        }

        nested_scroll_view = inflated.findViewById(R.id.nested_scroll_view);
        materialProgressBar = inflated.findViewById(R.id.materialProgressBar);

        RecyclerView new_products = inflated.findViewById(R.id.recyclerViewsub);
        AdapterGridShopProductCard_SubCategory adapterGridShopProductCard_subCategory = new AdapterGridShopProductCard_SubCategory(getApplicationContext(), categories_modelArrayList, adModelArrayList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        new_products.setLayoutManager(gridLayoutManager);
        // Span per position, out of 2. Ad slots fill the whole row and products take half.
        // Position 0 always gets the whole row, and an ad at position 1 gets half. Whenever there
        // are items, position 0 is the first placeholder, which the adapter hides.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adModelArrayList.get(position).getViewType() == 1) {
                    return position == 1 ? 1 : 2;
                } else
                    return position == 0 ? 2 : 1;
            }
        });
        // Lets RecyclerView skip measuring itself again when the adapter's content changes.
        new_products.setHasFixedSize(true);
        int spanCount = 2; // 2 columns
        int spacing = 12; // 12px
        boolean includeEdge = true;
        // Spacing between grid cells, using the same column count as the layout manager.
        new_products.addItemDecoration(new SpacesItemDecoration(spanCount, spacing, includeEdge, 0));
        new_products.setAdapter(adapterGridShopProductCard_subCategory);

        // The grid is revealed, and the progress bar removed, only after a successful items
        // response. An items error hides the bar in loadItems instead.
        nested_scroll_view.setVisibility(View.VISIBLE);
        materialProgressBar.setVisibility(View.GONE);

    }

}
