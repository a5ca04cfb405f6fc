/*
 * One callback that reports a single boolean named deactivated.
 */
package co.cyrevex.partner.Interfaces;

public interface DeActivateProfileInterface {
    void profileDeactivated(boolean deactivated);
}
