/*
 * Three no-argument callbacks, one per button, which every implementer must provide.
 */
package co.cyrevex.partner.Interfaces;

public interface MoreOptionsDialogInterface {
    public void onClickBtnOne();
    public void onClickBtnTwo();
    public void onClickBtnThree();
}
