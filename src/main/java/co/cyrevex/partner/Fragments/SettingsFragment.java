/*
 * Builds the settings screen. It shows the profile picture, full name and phone number stored in
 * Prefs, plus rows that open other screens or compose a support email. init must load the country
 * list before anything else, because getCountryFromCode searches the countries field that
 * getCountries fills. The stored dial code is turned into a Country for the IntlPhoneInput, and
 * "+1" is resolved specifically to the United States. The regular and bold typefaces are read from
 * assets once per fragment instance and cached in fields.
 */
package co.cyrevex.partner.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.cyrevex.partner.AccountNumberActivity;
import co.cyrevex.partner.AppSettingsActivity;
import co.cyrevex.partner.ProfileActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.UpdateDocumentsActivity;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.rimoto.intlphoneinput.Country;
import net.rimoto.intlphoneinput.IntlPhoneInput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment
{

    Typeface spartanMBBoldTypeface;
    Typeface spartanMBTypeface;

    RelativeLayout rl_docs, rl_help;
    ImageView pic;
    TextView full_name;
    TextView country_code;
    TextView doc_update;
    TextView help;
    TextView settings;
    IntlPhoneInput number;
    Country mSelectedCountry;
    /**
     * Set by getCountries and read by getCountryFromCode. Calling the latter first would
     * dereference null.
     */
    ArrayList<Country> countries;
    RelativeLayout rl_profile,rl_settings,rl_bank;
    ImageView sep;
    Prefs prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        init(view);
        return view;
    }

    public void init(View view)
    {
        prefs = new Prefs(getActivity());
        // Called first because the country lookups below read the countries field it fills; the
        // returned list itself is not used here.
        getCountries(getActivity());
        sep = view.findViewById(R.id.sep);
        pic = view.findViewById(R.id.profile_pic);

        // An empty stored URL means no picture, so the layout's default image stays. Glide errors
        // are logged and ignored.
        if(!prefs.getValue("img_url","").equals(""))
        {
            try
            {
                Glide.with(this)
                        .load(prefs.getValue("img_url",""))
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(pic);
            }
            catch (Exception e)
            {
                Log.d("Profile Glide Exception", "Exception");
                e.printStackTrace();
            }
        }

        rl_profile = view.findViewById(R.id.rl_profile);
        rl_settings = view.findViewById(R.id.rl_settings);
        rl_docs = view.findViewById(R.id.rl_doc_update);
        rl_help = view.findViewById(R.id.rl_help);
        rl_bank = view.findViewById(R.id.rl_bank);

        full_name = view.findViewById(R.id.tv_full_name);
        // The two stored names are joined with one space. With neither stored the text is a single
        // space.
        full_name.setText(prefs.getValue("first_name","") +" "+prefs.getValue("last_name",""));
        country_code = view.findViewById(R.id.code);
        // With no stored code the default "+1" is used, which getCountryFromCode maps to the
        // United States.
        mSelectedCountry = getCountryFromCode(prefs.getValue("country_code","+1"));
        doc_update = view.findViewById(R.id.tv_doc_update);
        settings = view.findViewById(R.id.tv_settings);
        help = view.findViewById(R.id.tv_help);
        number = view.findViewById(R.id.number);

        number.setCustomCountry(mSelectedCountry);
        number.removeFocusAndCursor();
        number.makePhoneNonClickable(false);

        rl_bank.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), AccountNumberActivity.class);
                // Passes navigate=false to AccountNumberActivity. The row is hidden at the end of
                // init, so this click cannot fire while it stays hidden.
                intent.putExtra("navigate",false);
                startActivity(intent);
            }
        });

        rl_docs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), UpdateDocumentsActivity.class);
                startActivity(intent);
            }
        });

        rl_profile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.d("Settings", "Profile");
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent);
            }
        });

        rl_settings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), AppSettingsActivity.class);
                startActivity(intent);
            }
        });

        rl_help.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a mail composer addressed from the support constants rather than starting
                // an activity of this app.
                Utils.composeEmail(getContext(), Constants.CONTACT_SUPPORT_URL, Constants.CONTACT_SUPPORT_MAIL_SUBJECT);
            }
        });

        if(!prefs.getValue("country_code","+1").equals("+1"))
        {
            // Shows the stored code, looks the Country up again from that text and reapplies it
            // together with the stored phone number.
            country_code.setText(prefs.getValue("country_code","+1"));
            mSelectedCountry = getCountryFromCode(country_code.getText().toString());
            number.setCustomCountry(mSelectedCountry);
            number.setNumber(prefs.getValue("phone_number",""));
        }
        else
        {
            country_code.setText(prefs.getValue("country_code","+1"));
            mSelectedCountry = getCountryFromCode(country_code.getText().toString());
            number.setCustomCountry(mSelectedCountry);
            number.setNumber(prefs.getValue("phone_number",""));
        }
        setTypeFace();
        // The bank row and its separator are hidden only after their listeners and fonts are set
        // up.
        rl_bank.setVisibility(View.GONE);
        sep.setVisibility(View.GONE);
    }

    /**
     * Each typeface is created only while its field is null, so repeated calls reuse the cached
     * objects. Only the regular face is applied to the views.
     */
    public void setTypeFace()
    {
        if (spartanMBTypeface == null)
        {
            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        }

        if (spartanMBBoldTypeface == null)
        {
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null)
        {
            full_name.setTypeface(spartanMBTypeface);
            country_code.setTypeface(spartanMBTypeface);
            doc_update.setTypeface(spartanMBTypeface);
            help.setTypeface(spartanMBTypeface);
            settings.setTypeface(spartanMBTypeface);
            number.setTypeFace(spartanMBTypeface);
        }
    }

    /**
     * Reads the raw countries JSON array, where each object needs name, iso2 and dialCode. An
     * entry missing one of them is skipped by the inner catch. If the whole array fails to parse,
     * the result is an empty list. The result is both stored in countries and returned.
     */
    public ArrayList<Country> getCountries(Context context)
    {
        ArrayList<Country> cList = new ArrayList<>();
        try
        {
            JSONArray jCountries;
            jCountries = new JSONArray(getJsonFromRaw(context,R.raw.countries));

            for (int i = 0; i < jCountries.length(); i++)
            {
                try
                {
                    JSONObject jCountry = (JSONObject) jCountries.get(i);
                    Country country = new Country(jCountry.getString("name"), jCountry.getString("iso2"), jCountry.getInt("dialCode"));
                    cList.add(country);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch ( JSONException e)
        {
            e.printStackTrace();
        }
        countries = cList;
        return cList;
    }

    private static String getJsonFromRaw(Context context, int res)
    {
        try
        {
            InputStream inStream = context.getResources().openRawResource(res);
            // The buffer is sized from available() and filled with one read. The bytes are decoded
            // as UTF-8, and null is returned on an IOException.
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            return new String(buffer, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Performs a linear search comparing "+" plus each dial code with the given code, and returns
     * the first match. Because several countries share dial code 1, "+1" matches only the entry
     * named "united states", ignoring case. For example, "+44" returns the first entry with
     * dialCode 44. A code with no match returns null.
     */
    public Country getCountryFromCode(String code)
    {
        for (int i = 0; i < countries.size(); i++)
        {
            if (("+" + countries.get(i).getDialCode()).equals(code))
            {
                if (code.equals("+1"))
                {
                    if (countries.get(i).getName().toLowerCase().equals("united states"))
                    {
                        return countries.get(i);
                    }
                }
                else
                {
                    return countries.get(i);
                }
            }
        }
        return null;
    }
}
