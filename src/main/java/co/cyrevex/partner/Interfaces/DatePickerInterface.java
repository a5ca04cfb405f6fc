/*
 * Takes the DatePicker view followed by year, month and day-of-month ints in one call.
 */
package co.cyrevex.partner.Interfaces;

import android.widget.DatePicker;

public interface DatePickerInterface {
    void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
}
