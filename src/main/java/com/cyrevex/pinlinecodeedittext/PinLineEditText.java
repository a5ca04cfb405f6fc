/*
 * A four-slot PIN entry view that inflates a layout holding one EditText, four digit TextViews and
 * four underline layouts, then mirrors what is typed into the slots. A TextWatcher on the EditText
 * reads the text length after each change. It copies the newest character into the matching slot,
 * raises the next slot's underline from 2 to 4 pixels and notifies the optional listener when the
 * fourth character arrives. All public methods use the views looked up in init, so they only work
 * after construction.
 */
package com.cyrevex.pinlinecodeedittext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PinLineEditText extends RelativeLayout {

    /**
     * Source of the typed characters; its length alone decides which slot is written and which
     * underline is raised.
     */
    EditText et;
    TextView num1;
    TextView num2;
    TextView num3;
    TextView num4;
    RelativeLayout bg1;
    RelativeLayout bg2;
    RelativeLayout bg3;
    RelativeLayout bg4;
    /**
     * Layout params shared by the watcher branches for the underline being raised; its value only
     * matters within one branch.
     */
    ViewGroup.LayoutParams lp;
    /**
     * Used to look up the input method service when the fourth character arrives.
     */
    Context context;

    public PinLineEditText(Context context) {
        super(context);
        this.context = context;
        init(null, context);
    }

    public PinLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, context);
    }


    public void init(AttributeSet attrs, Context context) {

        // Inflation has to come first, because the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.activity_main, this);

        et = (EditText) findViewById(R.id.et);
        num1 = (TextView) findViewById(R.id.num1);
        num2 = (TextView) findViewById(R.id.num2);
        num3 = (TextView) findViewById(R.id.num3);
        num4 = (TextView) findViewById(R.id.num4);

        bg1 = (RelativeLayout) findViewById(R.id.bg_1);
        bg2 = (RelativeLayout) findViewById(R.id.bg_2);
        bg3 = (RelativeLayout) findViewById(R.id.bg_3);
        bg4 = (RelativeLayout) findViewById(R.id.bg_4);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Heights are LayoutParams pixels. With empty text the first underline is raised
                // to 4, the other three drop to 2 and the first digit is cleared.
                if (s.toString().length() == 0) {
                    lp = bg1.getLayoutParams();
                    lp.height = 4;
                    bg1.setLayoutParams(lp);

                    ViewGroup.LayoutParams params2 = bg2.getLayoutParams();
                    params2.height = 2;
                    bg2.setLayoutParams(params2);

                    ViewGroup.LayoutParams params3 = bg3.getLayoutParams();
                    params3.height = 2;
                    bg3.setLayoutParams(params3);

                    ViewGroup.LayoutParams params4 = bg4.getLayoutParams();
                    params4.height = 2;
                    bg4.setLayoutParams(params4);

                    num1.setText("");

                } else if (s.toString().length() == 1) {
                    String text = s.toString();
                    num1.setText("" + text.charAt(text.length() - 1));

                    lp = bg2.getLayoutParams();
                    lp.height = 4;
                    bg2.setLayoutParams(lp);

                    ViewGroup.LayoutParams params3 = bg3.getLayoutParams();
                    params3.height = 2;
                    bg3.setLayoutParams(params3);

                    ViewGroup.LayoutParams params4 = bg4.getLayoutParams();
                    params4.height = 2;
                    bg4.setLayoutParams(params4);

                    num2.setText("");


                } else if (s.toString().length() == 2) {
                    String text = s.toString();
                    num2.setText("" + text.charAt(text.length() - 1));

                    lp = bg3.getLayoutParams();
                    lp.height = 4;
                    bg3.setLayoutParams(lp);

                    ViewGroup.LayoutParams params4 = bg4.getLayoutParams();
                    params4.height = 2;
                    bg4.setLayoutParams(params4);

                    num3.setText("");


                } else if (s.toString().length() == 3) {
                    String text = s.toString();
                    num3.setText("" + text.charAt(text.length() - 1));

                    lp = bg4.getLayoutParams();
                    lp.height = 4;
                    bg4.setLayoutParams(lp);

                    num4.setText("");


                } else if (s.toString().length() == 4) {
                    String text = s.toString();
                    num4.setText("" + text.charAt(text.length() - 1));

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

                    // The listener is optional, so done is skipped while none is set.
                    if (pinLineEditTextListener != null) {
                        pinLineEditTextListener.done();
                    }
                }
            }
        });

        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //有焦点
                if (hasFocus) {
                    // Colors are reset before the first underline is raised, so a red state from
                    // setAllLinesRed clears when the field regains focus. Losing focus changes
                    // nothing.
                    setAllLinesBackToNormalColor();
                    ViewGroup.LayoutParams params1 = bg1.getLayoutParams();
                    params1.height = 4;
                    bg1.setLayoutParams(params1);
                }
            }
        });

        // Runs after the listeners are attached and makes all four underlines thin, without
        // touching any text.
        set_height();
        setDefaultAttr(attrs);
    }

    private PinLineEditTextListener pinLineEditTextListener;

    public interface PinLineEditTextListener {
        void done();
    }

    /**
     * Sets every underline to 2 pixels; unlike the empty-text branch, it does not raise the first
     * one.
     */
    public void set_height() {
        ViewGroup.LayoutParams params1 = bg1.getLayoutParams();
        params1.height = 2;
        bg1.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = bg2.getLayoutParams();
        params2.height = 2;
        bg2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = bg3.getLayoutParams();
        params3.height = 2;
        bg3.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = bg4.getLayoutParams();
        params4.height = 2;
        bg4.setLayoutParams(params4);
    }

    private void setDefaultAttr(AttributeSet attrs) {

    }

    public void setAllLinesRed() {
        bg1.setBackgroundColor(getResources().getColor(R.color.red_color));
        bg2.setBackgroundColor(getResources().getColor(R.color.red_color));
        bg3.setBackgroundColor(getResources().getColor(R.color.red_color));
        bg4.setBackgroundColor(getResources().getColor(R.color.red_color));
    }

    /**
     * Clearing et fires the watcher at length zero, which empties only num1 and resets the
     * heights, so slots two to four are cleared here.
     */
    public void removeAllText() {
        et.getText().clear();
        num1.setText("");
        num2.setText("");
        num3.setText("");
        num4.setText("");
    }

    public void setAllLinesBackToNormalColor() {
        bg1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        bg2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        bg3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        bg4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
    }

    /**
     * Trimming means surrounding whitespace typed into et is not returned.
     */
    public String getText() {
        return et.getText().toString().trim();
    }


    /**
     * Each growing prefix is set in turn, so the watcher sees every length in order. For example,
     * "1234" sets "1", "12", "123" and "1234", fills all four slots and calls done once. A null
     * password throws at toCharArray.
     */
    public void setText(String password) {
        char[] r = password.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char rr : r) {
            et.setText(sb.append(String.valueOf(rr)));
        }
    }

    /**
     * Only the four digit views get the typeface; et keeps its own.
     */
    public void setTypeFace(Typeface tf) {
        num1.setTypeface(tf);
        num2.setTypeface(tf);
        num3.setTypeface(tf);
        num4.setTypeface(tf);
    }

    //为PinLineEditText对象添加监听器
    public void setPinLineEditTextListener(PinLineEditTextListener listener) {
        // Replaces any earlier listener; passing null stops done from being reported.
        this.pinLineEditTextListener = listener;
    }
}
