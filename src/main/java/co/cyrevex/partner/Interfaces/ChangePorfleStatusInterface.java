/*
 * Reports a boolean changed flag together with an int status in one call.
 */
package co.cyrevex.partner.Interfaces;

public interface ChangePorfleStatusInterface {
    void isStatusChanged(boolean changed,int status);
}
