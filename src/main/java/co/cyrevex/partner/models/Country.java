/*
 * Holds one country's name, two-letter code and dial code, all fixed at construction. The dial
 * code is an int, so a leading plus sign or leading zeros are not kept.
 */
package co.cyrevex.partner.models;

/**
 * One entry of res/raw/countries: name, ISO-2 code and dial code.
 */
public class Country {

    private String name;
    private String iso;
    private int dialCode;

    public Country(String name, String iso, int dialCode) {
        this.name = name;
        this.iso = iso;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getIso() {
        return iso;
    }

    public int getDialCode() {
        return dialCode;
    }
}
