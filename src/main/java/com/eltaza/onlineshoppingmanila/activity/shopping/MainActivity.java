/*
 * Builds the shop's home screen inside the drawer layout that MenuDrawerAdmin supplies. It
 * inflates the tab layout into the stub and sets up a fixed three-image banner slider, a
 * four-column grid of categories, a search box and one native ad. The categories come from a JSON
 * string kept in shared preferences, not from the network. Three seconds after start, one of them
 * is picked at random, and its items are fetched over HTTP with Volley. The fetched items go into
 * a two-column grid that mixes in ad placeholder entries at every fifth position.
 */
package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.activity.Extra.Admob;
import com.eltaza.onlineshoppingmanila.adapter.AdapterGridShopProductCard_SubCategory;
import com.eltaza.onlineshoppingmanila.adapter.Home_Adapter_categories;
import com.eltaza.onlineshoppingmanila.adapter.SliderAdapterExample;
import com.eltaza.onlineshoppingmanila.model.AdModel;
import com.eltaza.onlineshoppingmanila.model.Extra_Model.SliderItem;
import com.eltaza.onlineshoppingmanila.model.Home.Categories_model;
import com.eltaza.onlineshoppingmanila.model.Home.SubCategory_Model;
import com.eltaza.onlineshoppingmanila.utils.NativeAd;
import com.eltaza.onlineshoppingmanila.utils.SpacesItemDecoration;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MenuDrawerAdmin {
    String MyPREFERENCES = "MyPrefs";
    /**
     * The categories shown in the top grid: up to seven from the cached JSON, followed by the
     * "All" entry with id "00".
     */
    ArrayList<Categories_model> categories_modelArrayList = new ArrayList<>();
    /**
     * One Gson instance parses every category and item object on this screen.
     */
    Gson gson = new Gson();
    public View parent_view;
    /**
     * The activity itself, kept so that the anonymous listeners below can reach it where their own
     * this is the listener.
     */
    Context context = this;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Items of the randomly picked category. showProducts later inserts empty placeholder items
     * into this same list, so its positions match the grid's positions.
     */
    ArrayList<SubCategory_Model> categories_modelArrayList_one = new ArrayList<>();
    ArrayList<SubCategory_Model> categories_modelArrayList_two = new ArrayList<>();
    Home_Adapter_categories home_adapter_categories;
    View inflated;
    /**
     * Holds the last AdModel across the iterations of the showProducts loop, so a slot that
     * creates none reuses the one before it.
     */
    AdModel adModel_new;
    EditText et_search;
    TextView viewallcat;
    /**
     * Kept so that onDestroy can cancel the delayed category fetch.
     */
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the mobile ads SDK. The completion callback is empty, and native_add_admob later
        // in this method does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The stub must be inflated before loadCachedCategories, product and the rest, since they
        // all look their views up through inflated.
        ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.activity_shopping_sub_category_tabs);
        inflated = stub.inflate();

        parent_view = inflated.findViewById(R.id.parent_view);

        // loadCachedCategories runs first so the category list is filled before loadRandomCategory
        // reads it.
        loadCachedCategories();
        // Wires the view-all text and builds the banner slider. Both look their views up in
        // inflated.
        product(inflated);


        // Runs three seconds later on the main thread, unless the screen is gone by then.
        // loadRandomCategory picks from the categories loadCachedCategories has listed.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRandomCategory();
            }
        }, 3000);
        // Both of these only look up views in inflated, so they can run anywhere after the stub
        // has been inflated.
        native_add_admob();
        setupSearch();

    }



    /**
     * The viewallcat text opens the Admob activity. The banner slider is then built in the same
     * inflated layout.
     */
    public void product(View inflated) {

        viewallcat=inflated.findViewById(R.id.viewallcat);
        viewallcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), Admob.class);
                startActivity(intent);
            }
        });


        bannerSlider(inflated);
    }


    /**
     * Builds three slider items, each taking the fixed image URL chosen by its loop index. They go
     * to a slider that auto-cycles every four seconds and turns back at each end instead of
     * wrapping around.
     */
    public void bannerSlider(View inflated) {
        List<SliderItem> sliderItemList = new ArrayList<>();
        //dummy data
        for (int i = 0; i < 3; i++) {

            SliderItem sliderItem = new SliderItem();
            if (i == 0) {
                sliderItem.setImageUrl("https://cf.shopee.ph/file/c2728bbeb5953a8c3b77984874e19742");
            } else if (i == 1) {
                sliderItem.setImageUrl("https://cf.shopee.ph/file/f538bc47d2d422a189e56223cb47c28f");
            } else if (i == 2) {
                sliderItem.setImageUrl("https://cf.shopee.ph/file/c3663a0bf3a9cc44cdf38a576f056626");
            }

            sliderItemList.add(sliderItem);
        }

        SliderView sliderView = inflated.findViewById(R.id.imageSlider);


        // The adapter is given the application context rather than the activity.
        SliderAdapterExample adapter = new SliderAdapterExample(getApplicationContext(), sliderItemList);

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();

    }

    /**
     * Reads the category JSON saved under "maincategories" in the "MyPref" preferences, in the
     * shape {"data":{"categories":[...]}}. When nothing is saved, the default "nope" is not JSON,
     * so the constructor throws and nothing is added. showCategories is then never called, the
     * grid is never built, and loadRandomCategory later finds size 0 and returns.
     */
    public void loadCachedCategories() {
        sharedPreferences = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        String main_category = sharedPreferences.getString("maincategories", "nope");   //get data from sharedprefrence
        JSONObject jsonObjectmain = null;
        try {
            jsonObjectmain = new JSONObject(main_category);
            JSONObject jsondata = jsonObjectmain.getJSONObject("data");
            JSONArray jsonArray_categories = jsondata.getJSONArray("categories");
            // Takes the first seven categories, or all of them when there are fewer.
            for (int i = 0; i < 7 && i < jsonArray_categories.length(); i++) {         //first seven categories only
                JSONObject jsonObject1 = jsonArray_categories.getJSONObject(i);
                // Each category object is turned back into text so that Gson can map it onto
                // Categories_model.
                Categories_model product = gson.fromJson("" + jsonObject1.toString(), Categories_model.class);
                categories_modelArrayList.add(product);
            }

            // "All" is added after the loop. With ten cached categories, the list therefore holds
            // seven categories plus "All", eight entries in all.
            Categories_model product = new Categories_model();
            product.setCategory_display_name("All");
            product.setCategory_id("00");
            categories_modelArrayList.add(product);

            // Only reached when parsing succeeded. A JSON error partway through the loop skips
            // both "All" and the grid, but the categories already added stay in the list, so
            // loadRandomCategory may still pick one of them.
            showCategories();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the category grid with four entries per row. Seven categories plus "All" fill exactly
     * two rows.
     */
    public void showCategories() {
        RecyclerView recyclerView = inflated.findViewById(R.id.recyclerViewcat); //recyclerview initialization
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        home_adapter_categories = new Home_Adapter_categories(this, categories_modelArrayList);
        recyclerView.setAdapter(home_adapter_categories);
    }


    /**
     * Shows the name of one randomly chosen category in shop_one and fetches that category's items
     * by its id. The parsed items are appended to categories_modelArrayList_one and laid out by
     * showProducts. For example, with seven categories plus "All", high is 7 and value falls
     * between 0 and 6.
     */
    public void loadRandomCategory() {
        Random r = new Random();
        int low = 0;
        // The categories before the "All" entry, which comes last. Without any, nothing is loaded.
        int high = categories_modelArrayList.size() - 1;
        if (high <= low) {
            return;
        }
        // nextInt(high) stops below high, so the "All" entry is never picked.
        int value = r.nextInt(high - low) + low;   // random value get

        TextView shop_one = inflated.findViewById(R.id.shop_one);
        Categories_model product = categories_modelArrayList.get(value);
        String id = product.getCategory_id();
        String name = product.getCategory_display_name();

        shop_one.setText(name);   // set value in textview

        // The chosen category's id and the country code from WebLink form the query.
        String Volleyurl = WebLink.Url + "categoriesitems/?country_code=" + WebLink.country_code + "&categories_id=" + id;
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Volleyurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its worker threads end once it has answered.
                queue.stop();
                try {
                    JSONObject arrayObject_data = response.getJSONObject("data");
                    JSONArray jsonArray = arrayObject_data.getJSONArray("items");

                    // Items are appended after whatever the list already holds, since it is never
                    // cleared here.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject1_arry = jsonArray.getJSONObject(j);
                        SubCategory_Model item = gson.fromJson("" + jsonObject1_arry.toString(), SubCategory_Model.class);
                        categories_modelArrayList_one.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even when parsing failed partway, so the grid shows whatever items were
                // added before the error. On a network error the grid is never built and the error
                // is shown.
                showProducts();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Handle API response error
                queue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();

            }
        });
        queue.add(jsonObjectRequest);   // json object array
    }

    /**
     * Mixes ad placeholders into the fetched items and builds the two-column product grid.
     * adModelArrayList runs alongside the positions: AdModel(1) marks a placeholder and AdModel(0)
     * a product. The adapter receives both lists.
     */
    public void showProducts() {
        AdapterGridShopProductCard_SubCategory mAdapter;
        // A raw list holding AdModel objects, which getSpanSize casts back.
        ArrayList adModelArrayList = new ArrayList();
        // size2 and totalItemCount are fixed before any insertion. With 10 products: size2 = 5 and
        // totalItemCount = 15.
        final int size2 = Math.max(0, (categories_modelArrayList_one.size() + 1) / 2);
        final int totalItemCount = categories_modelArrayList_one.size() + size2;
        // every fifth position gets an empty placeholder item for an ad
        for (int i = 0; i < totalItemCount; ++i) {
            // With 10 products, placeholders go in at 0, 5 and 10, so the list grows to 13. Past
            // the list's end nothing is inserted, and the AdModel(0) of the slot before is added
            // again.
            if (i % 5 == 0) {
                // The check uses the list's current size, which grows by one with each insertion.
                // With 10 products, the checks at 0, 5 and 10 see sizes 10, 11 and 12, so all
                // three insert.
                if (i < categories_modelArrayList_one.size()) {
                    categories_modelArrayList_one.add(i, new SubCategory_Model());
                    adModel_new = new AdModel(1);
                }
            } else {
                // Each position that is not a multiple of five is a product slot.
                adModel_new = new AdModel(0);
            }
            adModelArrayList.add(adModel_new);
        }
        RecyclerView recyclerView = inflated.findViewById(R.id.recyclerViewone);     // recycler initialization
        mAdapter = new AdapterGridShopProductCard_SubCategory(getApplicationContext(), categories_modelArrayList_one, adModelArrayList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        // In the list built above, AdModel(1) sits only at multiples of five and never at position
        // 1, and position 0 always holds AdModel(1). So each placeholder spans both columns and
        // each product takes one: position 5 gives 2, position 6 gives 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = ((AdModel) adModelArrayList.get(position)).getViewType();
                boolean isHeader = viewType == 1;
                return isHeader ? (position == viewType ? 1 : 2) : (position != viewType ? 1 : 2);
            }


        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that changes in the adapter's contents do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 12, true, 0));
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Requests one native ad for the footer unit, but only when Values.banner_show_adds is set. On
     * load, the ad_unified layout is inflated, filled by NativeAd and added to my_template, which
     * is made visible only at that point. A failed load is ignored, so the container keeps
     * whatever visibility the layout gives it. Video ads start muted.
     */
    private void native_add_admob() {

        if (Values.banner_show_adds) {
            FrameLayout frameLayout = inflated.findViewById(R.id.my_template);
            AdLoader.Builder builder = new AdLoader.Builder(context, Values.banner_home_footeradd);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                    new NativeAd(unifiedNativeAd, adView);
                    frameLayout.addView(adView);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Opens the SearchView activity with the typed text when the keyboard's Done action fires.
     * Returning false for any other action leaves that action to the default handling.
     */
    public void setupSearch() {
        et_search=inflated.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    Intent intent = new Intent(getApplicationContext(), SearchView.class);
                    // Concatenating with "" turns the Editable into a String, under the extra key
                    // "seachkeyword". An empty box sends an empty keyword.
                    intent.putExtra("seachkeyword", "" + et_search.getText());
                    startActivity(intent);
                    handled = true;

                }
                return handled;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // loadRandomCategory. Without this, that runnable could still run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back first closes an open start drawer. Only when the drawer is already closed does it go on
     * to onBackPressed1 of the parent class.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            onBackPressed1();
        }
    }


}
