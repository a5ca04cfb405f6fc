/*
 * Two no-argument callbacks, btnOneClick and btnTwoClick, which every implementer must provide.
 */
package co.cyrevex.partner.Interfaces;

public interface BsdOptionsInterface {
    public void btnOneClick();
    public void btnTwoClick();
}
