/*
 * Shows a searchable list of countries loaded from a bundled JSON resource. init parses the raw
 * "countries" file into Country objects, each with a name, ISO2 code and dial code, and shows them
 * in a RecyclerView. A watcher rebuilds the list after each edit from the countries whose names
 * start with the typed text, ignoring case. An empty query restores the full list, and when
 * nothing matches, the list is hidden and a "no match" notice is shown.
 */
package co.cyrevex.partner;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.CountryAdapter;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Country;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListActivity extends AppCompatActivity {

    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private TextView title, tv_no_match_found, tv_search;
    /**
     * This field is never assigned in this class, so every adapter here receives null.
     */
    private String code = null;
    private AutoCompleteTextView etCountrySearch;
    private RecyclerView countries;
    private CountryAdapter country_adapter;
    private ArrayList<Country> countries_list;
    private ArrayList<Country> filtered_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        init();
    }

    public void init() {
        title = (TextView) findViewById(R.id.title);
        tv_no_match_found = (TextView) findViewById(R.id.tv_no_match_found);
        tv_search = (TextView) findViewById(R.id.tv_search_your_country);

        countries = (RecyclerView) findViewById(R.id.rv_country);

        filtered_list = new ArrayList<>();
        etCountrySearch = (AutoCompleteTextView) findViewById(R.id.et_searchCountry);

        // Filtering runs after every change and matches only prefixes. For example, typing "in"
        // keeps "India" and "Indonesia" but not "Spain".
        etCountrySearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                filtered_list.clear();
                filtered_list = new ArrayList<>();
                if (s.toString().length() > 0) {
                    for (int i = 0; i < countries_list.size(); i++) {
                        if (countries_list.get(i).getName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                            filtered_list.add(countries_list.get(i));
                        }
                    }
                    if (filtered_list.size() > 0) {
                        countries.setVisibility(View.VISIBLE);
                        tv_no_match_found.setVisibility(View.GONE);
                        // A new adapter is built for each filtered result rather than updating the
                        // old one.
                        country_adapter = new CountryAdapter(CountryListActivity.this, filtered_list, code);
                        countries.setAdapter(country_adapter);
                        country_adapter.notifyDataSetChanged();
                    } else {
                        countries.setVisibility(View.GONE);
                        tv_no_match_found.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty box counts as no filter, and the whole country list is shown again.
                    tv_no_match_found.setVisibility(View.GONE);
                    countries.setVisibility(View.VISIBLE);
                    country_adapter = new CountryAdapter(CountryListActivity.this, countries_list, code);
                    countries.setAdapter(country_adapter);
                    country_adapter.notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The watcher reads countries_list, but it fires only on user edits, which come after this
        // assignment.
        countries_list = getCountries(this);
        country_adapter = new CountryAdapter(this, countries_list, code);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countries.setLayoutManager(llm);
        countries.setAdapter(country_adapter);

        setTypeFace();

    }

    public ArrayList<Country> getCountries(Context context) {
        ArrayList<Country> country_list = new ArrayList<>();

        // If the file as a whole is not a JSON array, the list comes back empty.
        try {
            JSONArray array = new JSONArray(getJsonFromRaw(context, R.raw.countries));
            for (int i = 0; i < array.length(); i++) {
                // Each entry is parsed on its own, so an entry with a missing or wrongly typed
                // field is skipped while the others still load.
                try {
                    JSONObject obj = (JSONObject) array.get(i);
                    String name = obj.getString("name");
                    String code = obj.getString("iso2");
                    // dialCode must be numeric in the JSON; if getInt cannot convert the value,
                    // the entry is skipped.
                    int dialCode = obj.getInt("dialCode");

                    country_list.add(new Country(name, code, dialCode));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return country_list;
    }

    private static String getJsonFromRaw(Context context, int id){
        try {
            // Get the file as a stream
            InputStream is = context.getResources().openRawResource(id);
            // The whole resource is read in one call, with the buffer sized by available(), and
            // the bytes are then decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Convert to string assuming UTF-8 encoding
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when reading the resource fails.
        return null;
    }

    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            tv_search.setTypeface(spartanMBTypeface);
            etCountrySearch.setTypeface(spartanMBTypeface);
            tv_no_match_found.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            title.setTypeface(spartanMBBoldTypeface);
        }
    }
}
