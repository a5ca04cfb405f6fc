/*
 * Two no-argument callbacks, one for a positive and one for a negative dialog button.
 */
package co.cyrevex.partner.Interfaces;

public interface DialogAlertClickInterface {
    public void onAlertDialogPositiveBtnClick();
    public void onAlertDialogNegativeBtnClick();
}
