package com.eltaza.onlineshoppingmanila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.Splashscreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ShopTestBase {

    @Test
    public void launchLogsLoadsSettingsCachesCategoriesAndOpensHome() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        Intent next = nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("com.eltaza.onlineshoppingmanila", backend.received("Create_logs").get(0).get("packagename"));
        assertEquals(1, backend.received("App_setting").size());
        String cached = splash.getSharedPreferences("MyPref", 0).getString("maincategories", null);
        assertEquals(9, new JSONObject(cached).getJSONObject("data").getJSONArray("categories").length());
        // this app's record applies, not the other package's; "Off" turns the interstitial off
        assertTrue(Values.banner_show_adds);
        assertEquals("banner-home-footer", Values.banner_home_footeradd);
        assertTrue(Values.admobnativeid_show);
        assertFalse(Values.intertestial_show_adds);
        assertEquals(" ", Values.admob_intertestial_id);
    }
}
