/*
 * Unlike the library, which shows a spinner of flagged countries and presets one from the device,
 * this view has no country picker.
 */
package net.rimoto.intlphoneinput;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Stand-in for intl-phone-input's IntlPhoneInput (net.rimoto.intlphoneinput, not served by any
 * registry): a phone field with its country. It is a horizontal row of the selected country's ISO
 * code (a label; the app picks the country itself and hands it in with setCustomCountry) and an
 * EditText for the number, its only EditText child, which a person types into. The number checks
 * are handed on to libphonenumber: the typed text is read in the selected country's region, so
 * getNumber() gives the E.164 form ("+923001234567") and isValid() libphonenumber's own verdict.
 * A tap on the row puts the cursor in the number field.
 */
public class IntlPhoneInput extends LinearLayout {

    public interface myFocusListeners {
        void gotFocus();

        void lostFocus();
    }

    public interface TextChangeInterface {
        void onTextChange(String text);
    }

    public interface IntlPhoneInputListener {
        void done(View view, boolean isValid);
    }

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private final TextView countryView;
    private final EditText numberView;
    private Country country;

    public IntlPhoneInput(Context context) {
        this(context, null);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        countryView = new TextView(context);
        numberView = new EditText(context);
        // The library's number field formats the number while it is typed; this one keeps the text
        // exactly as entered.
        numberView.setInputType(InputType.TYPE_CLASS_PHONE);
        numberView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(countryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(numberView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestFocus();
            }
        });
    }

    public void setCustomCountry(Country country) {
        this.country = country;
        countryView.setText(country == null ? "" : country.getIso().toUpperCase(Locale.ROOT));
    }

    /** The selected country's dialling code with its plus sign, e.g. "+92"; "" when none is set. */
    public String getSelectedCountryCode() {
        return country == null ? "" : "+" + country.getDialCode();
    }

    public String getRawText() {
        return numberView.getText().toString();
    }

    public void setRawText(String text) {
        numberView.setText(text);
    }

    /**
     * Here the text is only set as given; the library's setNumber also parses it, selects the
     * country it belongs to and shows it in national format.
     */
    public void setNumber(String number) {
        setRawText(number);
    }

    /** The typed number read in the selected country's region, or null when it cannot be read. */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        try {
            String region = country == null ? null : country.getIso().toUpperCase(Locale.ROOT);
            return phoneUtil.parse(getRawText(), region);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** The number in E.164 form, or null when it cannot be read. */
    public String getNumber() {
        Phonenumber.PhoneNumber phone = getPhoneNumber();
        return phone == null ? null : phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber phone = getPhoneNumber();
        return phone != null && phoneUtil.isValidNumber(phone);
    }

    public void setListener(final myFocusListeners listener) {
        numberView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.gotFocus();
                } else {
                    listener.lostFocus();
                }
            }
        });
    }

    public void setTextListener(final TextChangeInterface listener) {
        numberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChange(s.toString());
            }
        });
    }

    /** The keyboard's Done action reports the view and whether the number is valid. */
    public void setOnKeyboardDone(final IntlPhoneInputListener listener) {
        numberView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                listener.done(IntlPhoneInput.this, isValid());
                return true;
            }
        });
    }

    public void setTypeFace(Typeface typeface) {
        countryView.setTypeface(typeface);
        numberView.setTypeface(typeface);
    }

    public void RequestFocus() {
        numberView.setCursorVisible(true);
        numberView.requestFocus();
    }

    public void removeFocusAndCursor() {
        numberView.clearFocus();
        numberView.setCursorVisible(false);
    }

    /** With true the number can no longer be tapped or edited; false makes it editable again. */
    public void makePhoneNonClickable(boolean nonClickable) {
        numberView.setEnabled(!nonClickable);
        setClickable(!nonClickable);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberView.getWindowToken(), 0);
    }
}
