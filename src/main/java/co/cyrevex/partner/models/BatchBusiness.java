/*
 * Groups a business's phone number, country code, image URL and name with its nested BatchAddress.
 * Every field is set once by the constructor and only read afterwards.
 */
package co.cyrevex.partner.models;

/**
 * The business (pick-up point) of one get_jobs entry.
 */
public class BatchBusiness {

    private String phoneNumber;
    private String imgUrl;
    private String name;
    private String countryCode;
    /**
     * Stored by reference: getBatchAddress returns the very instance passed to the constructor.
     */
    private BatchAddress batchAddress;

    public BatchBusiness(String phoneNumber, String imgUrl, String name, String countryCode, BatchAddress batchAddress) {
        this.phoneNumber = phoneNumber;
        this.imgUrl = imgUrl;
        this.name = name;
        this.countryCode = countryCode;
        this.batchAddress = batchAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public BatchAddress getBatchAddress() {
        return batchAddress;
    }
}
