/*
 * Builds the full category grid from the JSON the splash screen cached under "maincategories" in
 * the MyPref preferences, with no network call. Each entry of data.categories becomes a
 * Categories_model through Gson, and the finished list goes to Home_Adapter_categories in a
 * 4-column grid.
 */
package com.eltaza.onlineshoppingmanila.activity.Extra;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.adapter.Home_Adapter_categories;
import com.eltaza.onlineshoppingmanila.model.Home.Categories_model;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * All categories: every main category cached by the splash screen, in the home screen's 4-column
 * grid. Each opens its SubCategory.
 */
public class Admob extends AppCompatActivity {
    ArrayList<Categories_model> categories_modelArrayList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admob);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        try {
            // With no cached value the default "nope" is not JSON, so the constructor throws and
            // the grid stays empty. If a later entry fails, the entries read before it are kept.
            JSONObject jsonObjectmain = new JSONObject(sharedPreferences.getString("maincategories", "nope"));
            JSONArray jsonArray_categories = jsonObjectmain.getJSONObject("data").getJSONArray("categories");
            for (int i = 0; i < jsonArray_categories.length(); i++) {
                categories_modelArrayList.add(gson.fromJson(jsonArray_categories.getJSONObject(i).toString(), Categories_model.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerViewcat);
        // Four columns, as on home. For example, nine cached categories fill two full rows and one
        // tile of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new Home_Adapter_categories(this, categories_modelArrayList));
    }
}
