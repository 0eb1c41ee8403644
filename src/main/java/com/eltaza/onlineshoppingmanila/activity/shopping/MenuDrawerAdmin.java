package com.eltaza.onlineshoppingmanila.activity.shopping;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaza.onlineshoppingmanila.R;

/**
 * Base of the shopping screens: a DrawerLayout with a start drawer, whose content is the ViewStub
 * layout_stub that each screen fills with its own layout.
 */
public class MenuDrawerAdmin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_drawer_admin);
    }

    /** The normal Back, for screens that handle Back themselves first. */
    public void onBackPressed1() {
        super.onBackPressed();
    }
}
