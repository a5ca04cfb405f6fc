package net.rimoto.intlphoneinput;

/**
 * Stand-in for intl-phone-input's Country (net.rimoto.intlphoneinput, not served by any registry):
 * a country's name, ISO 3166 two-letter code and international dialling code.
 */
public class Country {

    private final String name;
    private final String iso;
    private final int dialCode;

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
