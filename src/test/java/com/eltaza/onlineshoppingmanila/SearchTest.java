/*
 * Checks keyword search from end to end against the local backend. Typing in the home screen's
 * search box and pressing done opens SearchView with the keyword as an extra. SearchView then
 * sends it to search_find and lists what comes back.
 */
package com.eltaza.onlineshoppingmanila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.SearchView;

import org.junit.Test;

import java.util.Arrays;

public class SearchTest extends ShopTestBase {

    @Test
    public void doneOnTheSearchBoxListsTheMatchingItems() {
        MainActivity home = launchHome();
        EditText box = home.findViewById(R.id.et_search);
        box.setText("bamboo");
        // The search action is deliberately sent first: it must start nothing, so only the done
        // action counts as submitting.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(home).getNextStartedActivity());
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // getNextStartedActivity hands out each started intent once, so this is the intent that
        // done produced.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchView.class.getName(), intent.getComponent().getClassName());
        assertEquals("bamboo", intent.getStringExtra("seachkeyword"));

        SearchView search = loaded(SearchView.class, intent);
        // The backend keeps items whose name contains the keyword in any case, so "bamboo" matches
        // both Bamboo titles, in data order.
        assertEquals(Arrays.asList("Bamboo Cutting Board", "Bamboo Toothbrush Pack"), titles(search.findViewById(R.id.recyclerViewsub)));
    }

    @Test
    public void aKeywordWithSpacesAndAmpersandStaysOneKeyword() {
        SearchView search = loaded(SearchView.class, new Intent().putExtra("seachkeyword", "salt & pepper"));
        // The keyword reaches the backend URL-decoded as one value, so it was not split at the
        // space or the ampersand.
        assertEquals("salt & pepper", backend.received("search_find").get(0).get("keyword"));
        assertEquals(Arrays.asList("Salt & Pepper Set"), titles(search.findViewById(R.id.recyclerViewsub)));
    }
}
