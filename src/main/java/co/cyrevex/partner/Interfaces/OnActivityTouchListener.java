/*
 * One callback that hands the implementer a single Android MotionEvent, named ev.
 */
package co.cyrevex.partner.Interfaces;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
