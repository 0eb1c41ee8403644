/*
 * Checks the home screen against the backend: seven category tiles plus "All", the image slider,
 * one category's products loaded after a delay, Back with the drawer open, and the slider's
 * cycling and item changes. Expected values come from the same data object the backend serves, so
 * edits to that object change both sides.
 */
package com.eltaza.onlineshoppingmanila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.adapter.SliderAdapterExample;
import com.eltaza.onlineshoppingmanila.model.Extra_Model.SliderItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends ShopTestBase {

    @Test
    public void homeShowsSevenCategoriesAllTheSliderAndLaterOneCategorysProducts() {
        MainActivity home = launchHome();
        assertEquals(Arrays.asList("Women", "Men", "Mobiles", "Home", "Health", "Toys", "Sports", "All"),
                texts(home.findViewById(R.id.recyclerViewcat)));
        // the "All" tile's holder, bound again to a category, shows that category's icon
        RecyclerView tiles = home.findViewById(R.id.recyclerViewcat);
        RecyclerView.ViewHolder all = tiles.findViewHolderForAdapterPosition(7);
        ((RecyclerView.Adapter) tiles.getAdapter()).onBindViewHolder(all, 0);
        assertEquals(View.VISIBLE, all.itemView.findViewById(R.id.imageicon).getVisibility());
        assertEquals(View.GONE, all.itemView.findViewById(R.id.imageicon2).getVisibility());
        assertEquals(3, ((SliderView) home.findViewById(R.id.imageSlider)).getSliderAdapter().getCount());

        RecyclerView products = home.findViewById(R.id.recyclerViewone);
        // The products arrive only after a wait; the adapter is null until then.
        idleFor(3);
        waitFor(() -> products.getAdapter() != null);
        // one of the seven categories shown, titled with its name, with its items
        String id = backend.received("categoriesitems").get(0).get("categories_id");
        // This assumes the data's category ids are 1, 2, 3 in array order, so id 4 is entry 3.
        JsonObject category = data.getAsJsonArray("categories").get(Integer.parseInt(id) - 1).getAsJsonObject();
        // The chosen category must be among the seven shown tiles, ids 1 to 7.
        assertTrue(Integer.parseInt(id) <= 7);
        assertEquals(category.get("category_display_name").getAsString(), ((TextView) home.findViewById(R.id.shop_one)).getText().toString());
        List<String> items = new ArrayList<>();
        // The expected titles are every item of that category, in data order.
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("category_id").getAsString().equals(id)) {
                items.add(item.getAsJsonObject().get("name").getAsString());
            }
        }
        assertEquals(items, titles(products));
        // the ad slot at 0 is hidden; with banners on, the native ad request finds no fill
        assertEquals(View.GONE, products.findViewHolderForAdapterPosition(0).itemView.getVisibility());
        // The native template stays hidden when no ad loads.
        assertEquals(View.GONE, home.findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void fewerThanSevenCategoriesAreAllShownAndNoneLeavesOnlyAll() throws Exception {
        JsonArray categories = data.getAsJsonArray("categories");
        // Removing index 3 until three remain keeps Women, Men and Mobiles.
        while (categories.size() > 3) {
            categories.remove(3);
        }
        startBackend(data);
        MainActivity home = launchHome();
        assertEquals(Arrays.asList("Women", "Men", "Mobiles", "All"), texts(home.findViewById(R.id.recyclerViewcat)));
        RecyclerView products = home.findViewById(R.id.recyclerViewone);
        idleFor(3);
        waitFor(() -> products.getAdapter() != null);
        // The pick stays within the three categories present.
        assertTrue(Integer.parseInt(backend.received("categoriesitems").get(0).get("categories_id")) <= 3);

        data.add("categories", new JsonArray());
        startBackend(data);
        MainActivity none = launchHome();
        idleFor(3);
        assertEquals(Arrays.asList("All"), texts(none.findViewById(R.id.recyclerViewcat)));
        // With no categories, no category's products are requested at all.
        assertTrue(backend.received("categoriesitems").isEmpty());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity home = launchHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back only closes the drawer; the activity stays.
        home.onBackPressed();
        // the drawer slides shut frame by frame as it is drawn, which Robolectric does not do
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(home.isFinishing());
        // With the drawer shut, Back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static String tapSlide(SliderView slider) {
        // Each slide's click toasts its position, so the toast tells which slide is showing.
        slider.getChildAt(0).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theSliderCyclesBackAndForthAndFollowsItsAdapter() {
        SliderView slider = launchHome().findViewById(R.id.imageSlider);
        assertEquals("This is item in position 0", tapSlide(slider));
        // Each wait moves one slide, bouncing at the ends of three: 0, 1, 2, 1, 0, 1.
        for (int position : new int[] {1, 2, 1, 0, 1}) {
            idleFor(4);
            assertEquals("This is item in position " + position, tapSlide(slider));
        }
        SliderAdapterExample adapter = (SliderAdapterExample) slider.getSliderAdapter();
        adapter.deleteItem(0);
        assertEquals(2, adapter.getCount());
        // Replacing the items with an empty list removes every slide view.
        adapter.renewItems(new ArrayList<SliderItem>());
        assertEquals(0, slider.getChildCount());
        adapter.addItem(new SliderItem());
        // A slide added to an empty slider is at position 0 and is clickable without an image
        // address.
        assertEquals("This is item in position 0", tapSlide(slider));
    }
}
