/*
 * Tests the search form and the hits list and map against the sales loaded before each test. setUp
 * keeps the default SharedPreferences and the resource key under which the form stores its term.
 * The form test reads, saves, searches and clears that term. The other tests check any-word
 * matching, terms made only of separators, the menu when nothing matches, and every way of opening
 * the form.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.SearchEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {
    private Context mApp;
    private SharedPreferences mPrefs;
    /**
     * Read from the string resource so the test uses the same key as the form.
     */
    private String mTermKey;

    @Before
    public void setUp() {
        AppHost.loadSales();
        mApp = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        mTermKey = mApp.getString(R.string.pref_key_search_term);
    }

    /**
     * Starts the hits list directly with the term in EXTRA_SEARCH_TERM, skipping the form.
     */
    private SearchHitsListActivity hits(String term) throws Exception {
        return AppHost.start(new Intent(mApp, SearchHitsListActivity.class)
                .putExtra(SearchHitsListActivity.EXTRA_SEARCH_TERM, term));
    }

    @Test
    public void formLoadsSavesClearsAndSearches() throws Exception {
        // commit writes at once, so the form finds "oak" when it starts just after.
        mPrefs.edit().putString(mTermKey, "oak").commit();
        SearchFormActivity form = AppHost.start(new Intent(mApp, SearchFormActivity.class));
        EditText term = (EditText) form.findViewById(R.id.search_term);
        assertEquals("oak", term.getText().toString());

        term.setText("toys antique");
        form.findViewById(R.id.save_search).performClick();
        assertEquals("toys antique", mPrefs.getString(mTermKey, null));
        assertEquals(mApp.getString(R.string.saved_your_search), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.search).performClick();
        SearchHitsListActivity hits = AppHost.next(form);
        // "toys antique" yields 4 hits, since a sale matching either word counts.
        assertEquals(4, hits.getListAdapter().getCount());

        form.findViewById(R.id.clear_search).performClick();
        // Clearing stores an empty string rather than removing the key; with a removed key the
        // null default would fail this check.
        assertEquals("", mPrefs.getString(mTermKey, null));
        assertEquals("", term.getText().toString());
    }

    /** Hits match any word of the term, on the list and on its map. */
    @Test
    public void hitsListAndMapMatchAnyWord() throws Exception {
        SearchHitsListActivity list = hits("Bellevue piano");
        // "Bellevue piano" yields 3 hits. The list item is disabled because this is the list
        // screen, and directions are enabled because there are hits.
        assertEquals(3, list.getListAdapter().getCount());
        Menu menu = AppHost.menu(list);
        assertFalse(menu.findItem(R.id.list_menu_item).isEnabled());
        assertTrue(menu.findItem(R.id.directions_menu_item).isEnabled());

        SearchHitsMapActivity map = AppHost.pick(list, R.id.map_menu_item);
        assertEquals(3, MapTest.mapOf(map).getMarkers().size());
        assertTrue(AppHost.pick(map, R.id.list_menu_item) instanceof SearchHitsListActivity);
        assertTrue(AppHost.pick(map, R.id.help_menu_item) instanceof HelpActivity);
    }

    /** Separators before the words, or alone, make no term of their own. */
    @Test
    public void leadingOrOnlySeparatorsMakeNoTerm() throws Exception {
        // ", piano" gives the same single hit as "piano". A term of only spaces filters nothing,
        // so all 13 sales come back.
        assertEquals(1, hits(", piano").getListAdapter().getCount());
        assertEquals(13, hits("  ").getListAdapter().getCount());
    }

    @Test
    public void noHitsDisablesMapAndDirections() throws Exception {
        SearchHitsListActivity list = hits("trampoline");
        assertTrue(list.getListAdapter().isEmpty());
        Menu menu = AppHost.menu(list);
        assertFalse(menu.findItem(R.id.map_menu_item).isEnabled());
        assertFalse(menu.findItem(R.id.directions_menu_item).isEnabled());
    }

    /** The title-bar button of a list, a map and a sale, and the search key, open the form. */
    @Test
    public void searchButtonAndSearchKeyOpenForm() throws Exception {
        // list and map stay open, so they are reused below for the list item click and the search
        // key.
        Activity list = AppHost.start(new Intent(mApp, AllItemsListActivity.class));
        list.findViewById(R.id.search_button).performClick();
        assertTrue(AppHost.next(list) instanceof SearchFormActivity);

        Activity map = AppHost.start(new Intent(mApp, AllListingsMapActivity.class));
        map.findViewById(R.id.search_button).performClick();
        assertTrue(AppHost.next(map) instanceof SearchFormActivity);

        // Opens the first sale's screen from the list started above.
        shadowOf(((AllItemsListActivity) list).getListView()).performItemClick(0);
        Activity sale = AppHost.next(list);
        sale.findViewById(R.id.search_button).performClick();
        assertTrue(AppHost.next(sale) instanceof SearchFormActivity);

        // The search key, as the window hands it to the activity.
        map.getWindow().getCallback().onSearchRequested(new SearchEvent(null));
        assertTrue(AppHost.next(map) instanceof SearchFormActivity);
    }
}
