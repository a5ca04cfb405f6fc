/*
 * Lets the user pick an outlet from the business list cached in preferences. init parses the
 * stored "business_list" JSON into outlets and shows them through the adapter, together with the
 * currently selected outlet id. setOutletSelection saves the chosen outlet's id and street and its
 * business's id, name and image to preferences. It then returns result code 90 with a "result"
 * extra of true and closes.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.BusinessListingAdapter;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.models.Outlets;

import java.util.ArrayList;

public class BusinessListingActivity extends AppCompatActivity {

    ImageView business_avatar;
    RecyclerView business_listing;
    RelativeLayout back;
    Prefs prefs;
    BusinessListingAdapter businessListingAdapter;
    ArrayList<Outlets> outletsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_listing);

        init();


    }

    private void init() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        business_avatar = (ImageView) findViewById(R.id.business_avatar);
        business_listing = (RecyclerView) findViewById(R.id.business_listing);
        prefs = new Prefs(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        business_listing.setLayoutManager(llm);

        // The list comes only from preferences; no network call is made here.
        outletsList = getAvailableOutlets();

        // When no outlets parse, no adapter is set and the list stays empty.
        if(outletsList != null && outletsList.size() > 0) {
            // -1 is passed when no outlet has been selected yet.
            businessListingAdapter = new BusinessListingAdapter(this, outletsList, prefs.getInt("selected_outlet_id", -1));
            business_listing.setAdapter(businessListingAdapter);
        }

    }

    /**
     * @param position
     * @uses set the selected outlet and business on the specified position at businessList in Shared Preferences
     */
    public void setOutletSelection(int position){
        // position indexes outletsList. The "selected_outlet_id" written here is the value init
        // passes to the adapter the next time this screen opens.
        prefs.setInt("selected_outlet_id", outletsList.get(position).getId());
        prefs.setInt("selected_business_id", outletsList.get(position).getBusiness().getId());
        prefs.setValue("selected_outlet_name", outletsList.get(position).getStreet());
        prefs.setValue("selected_business_name", outletsList.get(position).getBusiness().getName());
        prefs.setValue("selected_business_image", outletsList.get(position).getBusiness().getUrl());
        businessListingAdapter.notifyDataSetChanged();
        Intent intent=new Intent();
        intent.putExtra("result", true);
        // 90 is a custom result code rather than RESULT_OK, so the caller has to check for that
        // exact value.
        setResult(90, intent);
        finish();
    }

    /**
     * @return all the outlets parsed from the business list stored in Shared Preferences
     */
    private ArrayList<Outlets> getAvailableOutlets(){
        ArrayList<Outlets> outletsList = new ArrayList<>();

        // An empty string and the literal text "null" both count as nothing stored, and in either
        // case the empty list is returned.
        if(prefs.getValue("business_list", "") != null && !prefs.getValue("business_list", "").equals("") && !prefs.getValue("business_list", "").equals("null")) {
            outletsList = Parser.getAvailableOutlets(prefs.getValue("business_list", ""));
        }

        return outletsList;
    }
}
