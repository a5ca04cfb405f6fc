package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.Profile;

/**
 * getProfile also carries the business list string, and updateProfile does not.
 */
public interface ProfileInterface {
    public void getProfile(Profile profile,String message,String businessList);
    public void updateProfile(Profile profile,String message);
}
