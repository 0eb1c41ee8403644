/*
 * Splash screen that prepares settings before the main screen opens. onCreate stores the ad
 * counter, checks for an active network and, if one exists, logs the device and posts App_setting.
 * That response turns the banner, interstitial and native ad flags and ids in Values on or off for
 * the record matching this app's package. It then calls volleyGet, which caches the main
 * categories JSON. save_data either shows an interstitial, opening MainActivity when the ad closes
 * or fails to load, or opens MainActivity at once. With no network, or on either request error,
 * the splash stays and a toast is shown.
 */
package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.Postrequest.Create_logos_request;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.model.Home.Categories_model;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends AppCompatActivity {

    String MyPREFERENCES="MyPrefs";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    ArrayList<Categories_model> categories_modelArrayList =new ArrayList<>();
    Gson gson = new Gson();
    Context context=this;
    SharedPreferences settings;
    /**
     * Settings file that holds addcounter, kept apart from the MyPref file used for the categories
     * cache.
     */
    public static final String PREFS_NAME = "MyApp_Settings";
    /**
     * Filled from the context in App_setting and compared with each record's packagename.
     */
    public  static String PACKAGE_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        gson = new Gson();
        // block zap addss
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        editor =  settings.edit();
        // Runs on every launch and overwrites any stored addcounter with the current WebLink
        // value. commit writes synchronously.
        editor.putString("addcounter", WebLink.addscounter);
        editor.commit();
        // check internet
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network. Nothing further is started, so the app
        // stays on the splash.
        if(networkInfo == null)
        {
            Toast.makeText(getApplicationContext(),"NO_NETWORK_CONNECTION",Toast.LENGTH_LONG).show();

        } else
        {
            Create_logos_request create_logos_request =new Create_logos_request(Splashscreen.this);
            create_logos_request.Create_logs();
            App_setting();
        }


    }
    // relode data
    public void volleyGet(){
        // A new queue is made for each call and stopped in both listeners once the request has
        // answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = WebLink.Url+"maincategories/?country_code="+WebLink.country_code;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    // One request per queue: its worker threads end once it has answered.
                    requestQueue.stop();


                    // The whole response is cached as text. On an error it is shown, and the splash
                    // stays.
                    save_data(String.valueOf(response));




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                error.printStackTrace();
                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    public void save_data(String  data){
        sharedPreferences = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        editor =  sharedPreferences.edit();
        // The raw response text is stored as is, with no parsing. commit writes it before the next
        // screen is started.
        editor.putString("maincategories", ""+data);
        editor.commit();

        // This flag is set by App_setting only when a record matched the package. Otherwise it
        // keeps whatever value Values already had.
        if (Values.intertestial_show_adds) {
            showInterstitial();
        } else {
            openMainActivity();
        }
    }
    private void openMainActivity() {
        Intent mainActivity = new Intent(Splashscreen.this, MainActivity.class);
        startActivity(mainActivity);
        // finish removes the splash from the back stack, so pressing back from MainActivity does
        // not return here.
        this.finish();
    }
    // addss interstial ====
    public void showInterstitial() {
        // A fresh ad object is made on every call and shown as soon as it loads. The splash waits
        // until the ad closes or fails to load.
        final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(Values.admob_intertestial_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();

                // Static counter shared across the process. It is passed on so repeated clicks can
                // be reported.
                WebLink.addscounter_block++;
                reportRepeatedAdClicks(WebLink.addscounter_block);


            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                openMainActivity();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                super.onAdClosed();
                openMainActivity();
            }
        });
        mInterstitialAd.loadAd(adRequest);
    }
//     get app setting
    public void App_setting() {
        // POST to the App_setting endpoint. Its form body comes from device_params via getParams
        // below.
        String REGISTER_URL =WebLink.Web_link +"App_setting";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String responses) {

                try {
                    JSONObject obj = new JSONObject(responses);
                    // A missing status throws JSONException, which is caught. volleyGet below
                    // still runs, so the app carries on with the existing Values.
                    if (obj.getBoolean("status") == true) {

                        JSONArray obj1 = obj.getJSONArray("data");
                        for (int i = 0; i < obj1.length(); i++) {
                            JSONObject records = obj1.getJSONObject(i);
                            String packagename = (records.getString("packagename"));
                            String bannerssetting = (records.getString("bannerssetting"));
                            String interstitialsetting = (records.getString("interstitialsetting"));
                            String admob_banners_id = (records.getString("admobbannersid"));
                            String admob_interstitial_id = (records.getString("admobinterstitialid"));
                            String admobnativeid = (records.getString("admobnativeid"));
                            String nativesetting = (records.getString("nativesetting"));
                            PACKAGE_NAME = context.getPackageName();
                            // Only a record whose packagename exactly matches this app's package
                            // id changes the flags. If several match, the last one wins, and
                            // records for other packages are ignored.
                            if (packagename.contentEquals(PACKAGE_NAME)) {
                                // banners   adss s

                                if (bannerssetting.contentEquals("Off")) {
                                    Values.banner_show_adds =false;
                                    Values.banner_home_footeradd=" ";

                                } else {
                                    Values.banner_show_adds =true;
                                    Values.banner_home_footeradd=admob_banners_id;

                                }
                                // interestial show
                                if (interstitialsetting.contentEquals("Off")) {
                                    Values.intertestial_show_adds =false;
                                    Values.admob_intertestial_id=" ";

                                }else{
                                    Values.intertestial_show_adds =true;
                                    Values.admob_intertestial_id=admob_interstitial_id;


                                }
                                //  native adss
                                if (nativesetting.contentEquals("Off")) {
                                    Values.admobnativeid_show =false;
                                    Values.admobnativeid = " ";

                                }else{
                                    Values.admobnativeid_show =true;
                                    Values.admobnativeid = admobnativeid;

                                }
                           }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Runs after parsing whether or not parsing succeeded, so the categories are
                // fetched only after the ad flags are set.
                volleyGet();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a request error volleyGet is never called, and the splash stays with the
                // error shown.
                Toast.makeText(context, "" + volleyError.toString(), Toast.LENGTH_LONG).show();

                Log.d("Error.Response", volleyError.toString());
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                return Create_logos_request.device_params(context);
            }
        };


        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Gives the settings request a 30000 ms timeout per attempt, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    public void  reportRepeatedAdClicks(int block_ads_count){
        // Reads the static counter rather than the argument. The blocklist data is sent on the
        // fourth click and again on every click after it, for example on clicks 4, 5 and 6.
        if (WebLink.addscounter_block>=4) {

            Create_logos_request create_logos_request =new Create_logos_request(Splashscreen.this);
            create_logos_request.Add_bloklistdata();

        }
    }
}
