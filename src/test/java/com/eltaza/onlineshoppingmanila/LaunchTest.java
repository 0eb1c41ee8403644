/*
 * Runs the splash screen against the backend and checks what a launch does: the log POST, one
 * settings request whose reply sets the ad switches in Values, the cached main categories and the
 * move to home. Other cases cover no network, failing requests, and settings that are missing,
 * partial or cased differently. The last case covers the report after repeated ad clicks.
 */
package com.eltaza.onlineshoppingmanila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.Splashscreen;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

public class LaunchTest extends ShopTestBase {

    @Test
    public void launchLogsLoadsSettingsCachesCategoriesAndOpensHome() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        Intent next = nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The device POST carries the app's own package name.
        assertEquals("com.eltaza.onlineshoppingmanila", backend.received("Create_logs").get(0).get("packagename"));
        assertEquals(1, backend.received("App_setting").size());
        String cached = splash.getSharedPreferences("MyPref", 0).getString("maincategories", null);
        // All nine categories are cached, though home shows only seven.
        assertEquals(9, new JSONObject(cached).getJSONObject("data").getJSONArray("categories").length());
        // this app's record applies, not the other package's; "Off" turns the interstitial off
        assertTrue(Values.banner_show_adds);
        assertEquals("banner-home-footer", Values.banner_home_footeradd);
        assertTrue(Values.admobnativeid_show);
        assertFalse(Values.intertestial_show_adds);
        // With the interstitial off, its id is not copied and keeps the default " ".
        assertEquals(" ", Values.admob_intertestial_id);
    }

    @Test
    public void withoutNetworkOnlyAToastIsShown() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the splash treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        idleFor(2);
        assertEquals("NO_NETWORK_CONNECTION", ShadowToast.getTextOfLatestToast());
        // Not even the launch log is sent while offline.
        assertEquals(0, backend.requestCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedSettingsOrCategoriesRequestShowsTheErrorAndStays() throws Exception {
        // With the backend down, the first request fails with Volley's NoConnectionError, shown in
        // a toast.
        backend.stop();
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        idleFor(2);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the settings load, the categories are not found
        startBackend(data);
        // Only catalogue GETs use Url, so App_setting, posted under Web_link, still succeeds while
        // maincategories fails.
        WebLink.Url += "none/";
        Splashscreen again = Robolectric.buildActivity(Splashscreen.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("ClientError"));
        assertEquals(1, backend.received("App_setting").size());
        // A failed categories request keeps the splash open.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private JsonObject ownSettings() {
        // Entry 1 of app_settings is this package's record; the other entry belongs to another
        // package.
        return data.getAsJsonArray("app_settings").get(1).getAsJsonObject();
    }

    @Test
    public void settingsRulesAndUnreadableSettingsStillLoadTheCategories() throws Exception {
        // no record for this package: status false, nothing changes
        data.getAsJsonArray("app_settings").remove(1);
        startBackend(data);
        nextStarted(Robolectric.buildActivity(Splashscreen.class).setup().get());
        assertFalse(Values.banner_show_adds);
        assertEquals(" ", Values.banner_home_footeradd);

        // a record without a key: parsing stops, the categories still load
        data = ShopBackend.readData();
        // Without nativesetting, the native switch stays off.
        ownSettings().remove("nativesetting");
        startBackend(data);
        nextStarted(Robolectric.buildActivity(Splashscreen.class).setup().get());
        // A single categories request shows that the failed parse does not stop the launch.
        assertEquals(1, backend.received("maincategories").size());
        assertFalse(Values.admobnativeid_show);

        // only the exact "Off" turns an ad kind off; the interstitial finds no fill and home opens
        data = ShopBackend.readData();
        // Lower-case "off" is not the exact word, so the interstitial stays on.
        ownSettings().addProperty("interstitialsetting", "off");
        ownSettings().addProperty("bannerssetting", "Off");
        startBackend(data);
        Intent next = nextStarted(Robolectric.buildActivity(Splashscreen.class).setup().get());
        assertTrue(Values.intertestial_show_adds);
        // The id is copied only when the interstitial is on.
        assertEquals("interstitial-splash", Values.admob_intertestial_id);
        assertFalse(Values.banner_show_adds);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fromTheFourthAdClickTheDeviceIsReported() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        nextStarted(splash);
        // The loop counter is the static click count itself, so each call sees 1, 2, 3 and 4 in
        // turn.
        for (WebLink.addscounter_block = 1; WebLink.addscounter_block <= 4; WebLink.addscounter_block++) {
            splash.reportRepeatedAdClicks(WebLink.addscounter_block);
        }
        waitFor(() -> !backend.received("Add_bloklistdata").isEmpty());
        // A short wait after the first report shows that no second one follows.
        idleFor(1);
        assertEquals(1, backend.received("Add_bloklistdata").size());
        // The report carries the same device form as the launch log.
        assertEquals("com.eltaza.onlineshoppingmanila", backend.received("Add_bloklistdata").get(0).get("packagename"));
    }
}
