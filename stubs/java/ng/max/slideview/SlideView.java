package ng.max.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for slideview's SlideView (ng.max.slideview, not served by any registry), a
 * slide-to-confirm button. It is a plain TextView (showing the layout's text) with no slide
 * animation: sliding it across is one action, and a click on it counts as that slide and calls
 * the OnSlideCompleteListener. So a person taps it, and the host or a test slides it with
 * performClick().
 */
public class SlideView extends TextView {

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private OnSlideCompleteListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the library, only dragging the thumb to the end completes the slide; here any click
        // does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSlideComplete(SlideView.this);
                }
            }
        });
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }
}
