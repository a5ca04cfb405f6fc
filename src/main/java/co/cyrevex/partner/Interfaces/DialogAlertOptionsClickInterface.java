/*
 * Two no-argument callbacks, onClickPositiveBtn and onClickNegativeBtn, which every implementer
 * must provide.
 */
package co.cyrevex.partner.Interfaces;

public interface DialogAlertOptionsClickInterface {
    public void onClickPositiveBtn();
    public void onClickNegativeBtn();
}
