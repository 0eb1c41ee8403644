/*
 * Drives the browsing screens in Robolectric against the backend: home tiles to a category's items
 * and official shops, a shop to its products, and a product card to its details and web page. It
 * also covers the failure toast and the web view. Taps go through performClick, and each started
 * intent is checked for its target class and extras before that screen is built from it.
 */
package com.eltaza.onlineshoppingmanila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.activity.Extra.Admob;
import com.eltaza.onlineshoppingmanila.activity.Extra.WebViewActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.ProductDetailsPage;
import com.eltaza.onlineshoppingmanila.activity.shopping.ShopView_Activity;
import com.eltaza.onlineshoppingmanila.activity.shopping.SubCategory;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class BrowseTest extends ShopTestBase {

    /**
     * The holder must already be laid out; a position with no holder makes this throw.
     */
    private static View item(Activity activity, int recycler, int position) {
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent tap(Activity activity, View view, Class<?> opens) {
        view.performClick();
        // This fails on a null intent when the click starts nothing, so tests expecting no start
        // check getNextStartedActivity directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aCategoryTileOpensItsItemsAndLaterItsOfficialShops() {
        MainActivity home = launchHome();
        // Tile 7 is the "All" tile after the seven categories, and it opens the full list.
        tap(home, item(home, R.id.recyclerViewcat, 7), Admob.class);
        Intent intent = tap(home, item(home, R.id.recyclerViewcat, 0), SubCategory.class);
        // Tile 0 is the first category, Women, whose id is "1".
        assertEquals("1", intent.getStringExtra("id"));

        SubCategory category = loaded(SubCategory.class, intent);
        assertEquals(Arrays.asList("Floral Summer Dress", "Denim Skirt", "Linen Blouse", "Cotton Pajama Set", "Knit Cardigan", "Canvas Tote Bag"),
                titles(category.findViewById(R.id.recyclerViewsub)));
        // the ad slot at 5 is shown as laid out (no fill)
        assertEquals(View.GONE, item(category, R.id.recyclerViewsub, 5).getVisibility());
        RecyclerView shops = category.findViewById(R.id.recyclerView);
        // The shop row has no adapter right after the items show. It is filled only after the wait
        // below.
        assertNull(shops.getAdapter());
        idleFor(3);
        waitFor(() -> shops.getChildCount() > 0);
        assertEquals(Arrays.asList("Manila Style Hub", "Daily Mart"), texts(shops));
    }

    @Test
    public void viewAllListsEveryCachedCategory() {
        MainActivity home = launchHome();
        // The View all link opens the same screen as the "All" tile, and its intent is reused to
        // build that screen.
        Admob all = Robolectric.buildActivity(Admob.class, tap(home, home.findViewById(R.id.viewallcat), Admob.class)).setup().get();
        assertEquals(Arrays.asList("Women", "Men", "Mobiles", "Home", "Health", "Toys", "Sports", "Groceries", "Pet"),
                texts(all.findViewById(R.id.recyclerViewcat)));
        // Position 8, the ninth category Pet, has id "9".
        Intent intent = tap(all, item(all, R.id.recyclerViewcat, 8), SubCategory.class);
        assertEquals("9", intent.getStringExtra("id"));
        // a category of one item shows it after its hidden ad slot
        assertEquals(Arrays.asList("Pet Water Bowl"), titles(loaded(SubCategory.class, intent).findViewById(R.id.recyclerViewsub)));
    }

    @Test
    public void aShopsNameOrLogoOpensItsProducts() {
        SubCategory category = loaded(SubCategory.class, new Intent().putExtra("id", "3"));
        idleFor(3);
        waitFor(() -> ((RecyclerView) category.findViewById(R.id.recyclerView)).getChildCount() > 0);
        View shop = item(category, R.id.recyclerView, 0);
        // Both the logo and the name open the shop; the second intent is the one checked.
        tap(category, shop.findViewById(R.id.image), ShopView_Activity.class);
        Intent intent = tap(category, shop.findViewById(R.id.name), ShopView_Activity.class);
        // The first shop of category 3 has id "12", shown below as Gadget Point.
        assertEquals("12", intent.getStringExtra("shop_id"));

        ShopView_Activity page = loaded(ShopView_Activity.class, intent);
        assertEquals("Gadget Point", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals(Arrays.asList("Wireless Earbuds", "Phone Charger 20W", "Remote Control Car", "Yoga Mat"),
                titles(page.findViewById(R.id.recyclerViewshop)));
    }

    @Test
    public void aProductCardOpensItsDetailsAndTheButtonItsWebPage() {
        SubCategory category = loaded(SubCategory.class, new Intent().putExtra("id", "1"));
        // Position 1 is the first product after the ad slot at 0. Its card root lyt_parent carries
        // the shop and item ids.
        Intent intent = tap(category, item(category, R.id.recyclerViewsub, 1).findViewById(R.id.lyt_parent), ProductDetailsPage.class);
        assertEquals("11", intent.getStringExtra("shop_id"));
        assertEquals("101", intent.getStringExtra("item_id"));

        ProductDetailsPage page = loaded(ProductDetailsPage.class, intent);
        // Texts 1 to 8 of the scroll view are the name, location, price as currency and amount, a
        // 10, the options S, M and L, then the description.
        assertEquals(Arrays.asList("Floral Summer Dress", "Manila", "PHP 499", "10", "S", "M", "L", "Floral Summer Dress from Manila Style Hub."),
                texts(page.findViewById(R.id.nested_scroll_view)).subList(1, 9));
        assertEquals(5, ((RatingBar) page.findViewById(R.id.appCompatRatingBar)).getRating(), 0);
        assertEquals(3, ((SliderView) page.findViewById(R.id.imageSlider)).getSliderAdapter().getCount());
        Intent web = tap(page, page.findViewById(R.id.bt_add_to_cart), WebViewActivity.class);
        // The address is the name with spaces turned to hyphens, then "-i.", the shop id 11, a dot
        // and the item id 101.
        assertEquals("https://shopee.sg/Floral-Summer-Dress-i.11.101", web.getStringExtra("weburl"));
    }

    @Test
    public void detailsWithoutTierVariationsShowNoOptionsAndWithoutANameOpenNoLink() throws Exception {
        ProductDetailsPage page = loaded(ProductDetailsPage.class, new Intent().putExtra("shop_id", "14").putExtra("item_id", "120"));
        assertEquals("PHP 150", ((TextView) page.findViewById(R.id.price)).getText().toString());
        // Item 120 has no tier variations, so the option list's adapter is set but empty.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerViecolor)).getAdapter().getItemCount());

        // The details come from the backend, so removing the name and restarting it makes the next
        // page load see a product without one.
        data.getAsJsonArray("items").get(0).getAsJsonObject().remove("name");
        startBackend(data);
        page = loaded(ProductDetailsPage.class, new Intent().putExtra("shop_id", "11").putExtra("item_id", "101"));
        page.findViewById(R.id.bt_add_to_cart).performClick();
        // Without a name the button starts no screen at all.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aFailedItemsRequestShowsTheErrorAndStopsLoading() {
        // Every catalogue GET now goes under an extra none/ path, so the items request fails with
        // Volley's ClientError.
        WebLink.Url += "none/";
        SubCategory category = Robolectric.buildActivity(SubCategory.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ClientError"));
        assertEquals(View.GONE, category.findViewById(R.id.materialProgressBar).getVisibility());
        // On failure both the spinner and the content stay hidden, leaving only the toast.
        assertEquals(View.GONE, category.findViewById(R.id.nested_scroll_view).getVisibility());
    }

    @Test
    public void theWebPageShowsTheGivenAddress() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("weburl", "https://example.com/Red-Bag-i.12.34")).setup().get();
        // The shadow WebView records the loaded address instead of fetching it.
        assertEquals("https://example.com/Red-Bag-i.12.34", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
