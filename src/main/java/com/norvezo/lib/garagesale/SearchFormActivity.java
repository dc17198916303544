/*
 * Edits a single search term held in the default shared preferences. On creation the field is
 * filled from the stored term. Search opens SearchHitsListActivity with the text currently in the
 * field, Save stores that text, and Clear stores an empty term and empties the field. Searching
 * does not require saving first; in this class the saved term is read only to prefill the form.
 */
package com.norvezo.lib.garagesale;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SearchFormActivity extends Activity {
    
    private EditText uxSearchTerm;
    private Button uxSearch;
    private Button uxSaveSearch;
    private Button uxClearSearch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_form);
		// Link UI vars
		uxSearchTerm = (EditText) findViewById(R.id.search_term);
		uxSearch = (Button) findViewById(R.id.search);
		uxSaveSearch = (Button) findViewById(R.id.save_search);
		uxClearSearch = (Button) findViewById(R.id.clear_search);

		// Hook up the buttons and load the saved search
		initUi();
	}
	
	private void initUi() {
		uxSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSearch();
			}
        	
        });
        uxSaveSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveSearch();
			}
        	
        });
        uxClearSearch.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		clearSearch();
        	}
        	
        });
        // Runs after onCreate has found the views, so uxSearchTerm is non-null when it is filled.
        initFormToSavedSearch();
    }
    
    private void initFormToSavedSearch() {
        // Init form to current saved search
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no term has been saved yet.
        String searchTerm = prefs.getString(getText(R.string.pref_key_search_term).toString(), "");
        uxSearchTerm.setText(searchTerm);
    }
    
    private void doSearch() {
        // Do search action
        Intent i = new Intent(this, SearchHitsListActivity.class);
        // Sends the field's current text, which may differ from the saved term.
        i.putExtra(SearchHitsListActivity.EXTRA_SEARCH_TERM, uxSearchTerm.getText().toString());
        // If SearchHitsListActivity is already in the task, the activities above it are closed, so
        // repeated searches do not pile up results screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void saveSearch() {
        // Save action
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(getText(R.string.pref_key_search_term).toString(), uxSearchTerm.getText().toString());
        // commit writes synchronously, so the term is stored before the toast confirms it.
        editor.commit();
        Toast.makeText(this, getResources().getString(R.string.saved_your_search), Toast.LENGTH_SHORT).show();
    }
    
    private void clearSearch() {
        // Clear action
        // Blank out the saved search term.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Writes an empty string rather than removing the key; initFormToSavedSearch then reads it
        // back as a blank field.
        editor.putString(getText(R.string.pref_key_search_term).toString(), "");
        editor.commit();
        uxSearchTerm.setText("");
    }
	
}
