/*
 * Shows one product's details. The shop and item ids arrive as intent extras, the details are
 * fetched once with Volley, and the JSON answer fills the text fields, the rating, an auto-cycling
 * image slider and a horizontal list of the first variation's options. The progress bar stays up
 * until either the answer or an error arrives. The add-to-cart button opens a web view on an item
 * page address built from the product name and the two ids, so it depends on the name saved while
 * parsing. A native ad for the footer unit is requested independently of the product fetch.
 */
package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.activity.Extra.WebViewActivity;
import com.eltaza.onlineshoppingmanila.adapter.SimpleAdapter;
import com.eltaza.onlineshoppingmanila.adapter.SliderAdapterExample;
import com.eltaza.onlineshoppingmanila.model.Extra_Model.SliderItem;
import com.eltaza.onlineshoppingmanila.utils.NativeAd;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsPage extends MenuDrawerAdmin {
    /**
     * shop_id and item_id are set from the extras in loadProduct before the request is sent.
     * weburl_name is set from the response in showProduct. make_url reads all three.
     */
    String weburl_name,shop_id,item_id;
    Gson gson = new Gson();
    Context context = this;
    /**
     * Hidden in both outcomes: by showProduct on success and by the error listener on failure.
     */
    MaterialProgressBar materialProgressBar;
    private TextView tv_qty;
    NestedScrollView nested_scroll_view;
    View inflated;
    private View parent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.activity_product_details_page);
        inflated = stub.inflate();
        parent_view = inflated.findViewById(R.id.parent_view);
        // Sets the scroll view and progress bar fields that showProduct and the error listener use
        // later.
        initComponent();
        loadProduct();
        native_add_admob();
    }

    private void initComponent() {
        nested_scroll_view = inflated.findViewById(R.id.nested_scroll_view);
        materialProgressBar = inflated.findViewById(R.id.materialProgressBar);

        AppCompatButton bt_add_to_cart = findViewById(R.id.bt_add_to_cart);
        bt_add_to_cart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // make_url needs weburl_name, which is only set once the product response has been
                // parsed. A tap before that, or on details without a name, opens nothing.
                if (weburl_name == null) {
                    return;
                }
                Intent intent=new Intent(context, WebViewActivity.class);
                // The built address travels under the extra "weburl".
                intent.putExtra("weburl",make_url());
                context.startActivity(intent);

            }
        });
    }
    public void setColor(View view) {
    }


    /**
     * Reads the extras "shop_id" and "item_id" and sends a single GET for that product's details.
     * On success the answer goes to showProduct. On failure the error is shown and the progress
     * bar hidden, while the details scroll view stays hidden.
     */
    public void loadProduct() {
         shop_id = getIntent().getExtras().getString("shop_id");
         item_id = getIntent().getExtras().getString("item_id");

        String Volleyurl = WebLink.Url + "product_Details/?country_code=" + WebLink.country_code + "&shop_id=" + shop_id + "&item_id=" + item_id;
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Volleyurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its worker threads end once it has answered.
                queue.stop();
                // The JSON object is turned back into text here and parsed again in showProduct.
                showProduct(String.valueOf(response));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Handle API response error: show it and stop the progress bar
                queue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();
                materialProgressBar.setVisibility(View.GONE);
            }
        });
        queue.add(jsonObjectRequest);// json object array
    }

    /**
     * Parses the response text and fills the page. All parsing sits in one try block, so a missing
     * key stops the rest of the parsing, but the slider, the visibility change and the option list
     * below still run with whatever was collected. For example, with images present but an empty
     * tier_variations array, getJSONObject(0) throws, the slider shows the images and the option
     * list is empty.
     */
    public void showProduct(String response) {
        List<SliderItem> sliderItemList = new ArrayList<>();
        ArrayList<String> option_list= new ArrayList() ;


        AppCompatRatingBar appCompatRatingBar =inflated.findViewById(R.id.appCompatRatingBar);
        TextView name =inflated.findViewById(R.id.name);
        TextView brand =inflated.findViewById(R.id.brand);
        TextView price =inflated.findViewById(R.id.price);
        TextView description =inflated.findViewById(R.id.description);
        TextView liked_count =inflated.findViewById(R.id.liked_count);
        try {
            JSONObject jsonObject_data = new JSONObject(response).getJSONObject("data");

            // Saved before the other fields, so the add-to-cart button works even when a later key
            // is missing. If "data" or "name" is missing, the field stays null.
            weburl_name=jsonObject_data.getString("name");

            name.setText(jsonObject_data.getString("name"));
            brand.setText(jsonObject_data.getString("shop_location"));
            // Currency and price are joined by one space: currency "X" and price "10" show "X 10".
            price.setText(jsonObject_data.getString("currency")+" "+jsonObject_data.getString("price"));
            description.setText(jsonObject_data.getString("description"));
            liked_count.setText(jsonObject_data.getString("liked_count"));
            // rating_star is how many of the stars are filled, fractions included.
            appCompatRatingBar.setRating((float) jsonObject_data.getJSONObject("item_rating").getDouble("rating_star"));

            // Each entry of "images" is an image URL that becomes one slide, in array order.
            JSONArray jsonArray_images=jsonObject_data.getJSONArray("images");
            for(int i=0;i<jsonArray_images.length();i++){
                SliderItem sliderItem = new SliderItem();
                sliderItem.setImageUrl(jsonArray_images.getString(i));
                sliderItemList.add(sliderItem);
            }

            // Only the first variation tier is read. Its "options" strings become the horizontal
            // list.
            JSONArray jsonArray_option=jsonObject_data.getJSONArray("tier_variations");

            JSONObject jsonObject_option = jsonArray_option.getJSONObject(0);
            for(int j=0;j<jsonObject_option.getJSONArray("options").length();j++){

                option_list.add(jsonObject_option.getJSONArray("options").getString(j));

            }




        } catch (JSONException e) {
            e.printStackTrace();
        }

        SliderView sliderView = inflated.findViewById(R.id.imageSlider);


        // The slider is built even when parsing failed, so it may have no slides.
        SliderAdapterExample adapter = new SliderAdapterExample(getApplicationContext(), sliderItemList);

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();

        // The scroll view is shown only here, so a network error leaves it hidden.
        nested_scroll_view.setVisibility(View.VISIBLE);
        materialProgressBar.setVisibility(View.GONE);

        // The option list may be empty when the product has no variation or its parsing stopped
        // earlier.
        SimpleAdapter adapterData = new SimpleAdapter(getApplicationContext(), option_list);
        RecyclerView recyclerViewcolor = inflated.findViewById(R.id.recyclerViecolor); //recyclerview initialization
        recyclerViewcolor.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        recyclerViewcolor.setAdapter(adapterData);

    }




    /**
     * Builds the item page address from name, shop id and item id. Spaces become hyphens before
     * trim runs, so trim only strips other outer whitespace, and the name is then percent-encoded
     * so that '/', '?', '#' or non-ASCII letters stay in the path. For example, name "Red Bag",
     * shop 12 and item 34 give the path "Red-Bag-i.12.34".
     */
    public String make_url() {
        String merge =Uri.encode(weburl_name.replace(" ", "-").trim());
        // The ids are added exactly as they came in the extras, joined to the name by "-i." and
        // separated by a dot.
        String html = "https://shopee.sg/" + merge + "-i." + shop_id + "." + item_id;
        return html;
    }



    /**
     * Requests one native ad for the footer unit, but only when Values.banner_show_adds is set,
     * with video starting muted. A loaded ad is inflated into ad_unified, filled by NativeAd and
     * added to my_template, which becomes visible at that point. A failed load is ignored.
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
}
