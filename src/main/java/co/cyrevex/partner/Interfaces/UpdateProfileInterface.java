/*
 * One callback that reports a single boolean named updated.
 */
package co.cyrevex.partner.Interfaces;

public interface UpdateProfileInterface {
    public void profileUpdated(boolean updated);
}
