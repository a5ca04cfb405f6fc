/*
 * Holds one account's profile: an auth token, personal and contact details, URLs of uploaded
 * document images, account state flags, an integer status, a shipped-order count, a rating, an
 * Address, insurance and bank payout details, and a can_spot_sale flag. Everything is set once
 * through the 26-argument constructor. Fields can then be changed one by one through the getters
 * and setters, none of which validate, trim or copy their values.
 */
package co.cyrevex.partner.models;

public class Profile {

    /**
     * Stored and exposed like any other field, with no special handling in this class; anything
     * that logs, prints or persists a Profile carries this token with it.
     */
    String auth_token;
    String first_name;
    String last_name;
    /**
     * Country code and phone number are separate strings; combining them into a full number is
     * left to callers.
     */
    String country_code;
    String phone_number;
    String email;
    String date_of_birth;
    String img_url;
    /**
     * The document fields hold URLs as strings; nothing here checks that they are well-formed or
     * non-null.
     */
    String lisence_front_url;
    String lisence_back_url;
    String reg_book_url;
    String first_job_date;
    /**
     * Four independent flags with no rule tying them together in this class; for example,
     * is_online may be true while is_active is false.
     */
    boolean is_active;
    boolean is_online;
    boolean is_docs_completed;
    boolean is_sms_active;
    /**
     * A raw int whose values this class does not interpret; any number is accepted.
     */
    int status;
    /**
     * A primitive int, so unlike rating it can never be null.
     */
    int shipped_order_count;
    /**
     * Boxed Double, so it may be null. Unboxing it into a primitive double in a caller throws
     * NullPointerException when no rating is set.
     */
    Double rating;
    Address address;
    String insurance_url;
    /**
     * Bank payout fields are plain strings, so account and routing numbers keep any leading zeros
     * because they are never converted to numbers.
     */
    String account_title;
    String account_number;
    String routing_number;
    String bank_name;
    boolean can_spot_sale;

    /**
     * All 26 values are positional, and many neighbours share a type. Examples are the four
     * booleans is_active, is_online, is_docs_completed and is_sms_active, and the bank strings
     * account_title, account_number, routing_number and bank_name. Arguments in the wrong order
     * still compile and land in the wrong fields.
     */
    public Profile(String auth_token, String first_name, String last_name, String country_code, String phone_number, String email, String date_of_birth, String img_url, String lisence_front_url, String lisence_back_url, String reg_book_url, String first_job_date, boolean is_active, boolean is_online, boolean is_docs_completed, boolean is_sms_active, int status, int shipped_order_count, Double rating, Address address, String insurance_url, String account_title, String account_number, String routing_number, String bank_name, boolean can_spot_sale) {
        this.auth_token = auth_token;
        this.first_name = first_name;
        this.last_name = last_name;
        this.country_code = country_code;
        this.phone_number = phone_number;
        this.email = email;
        this.date_of_birth = date_of_birth;
        this.img_url = img_url;
        this.lisence_front_url = lisence_front_url;
        this.lisence_back_url = lisence_back_url;
        this.reg_book_url = reg_book_url;
        this.first_job_date = first_job_date;
        this.is_active = is_active;
        this.is_online = is_online;
        this.is_docs_completed = is_docs_completed;
        this.is_sms_active = is_sms_active;
        this.status = status;
        this.shipped_order_count = shipped_order_count;
        this.rating = rating;
        this.address = address;
        this.insurance_url = insurance_url;
        this.account_title = account_title;
        this.account_number = account_number;
        this.routing_number = routing_number;
        this.bank_name = bank_name;
        this.can_spot_sale = can_spot_sale;
    }

    public boolean isCan_spot_sale() {
        return can_spot_sale;
    }

    public void setCan_spot_sale(boolean can_spot_sale) {
        this.can_spot_sale = can_spot_sale;
    }

    public String getAccount_title() {
        return account_title;
    }

    public void setAccount_title(String account_title) {
        this.account_title = account_title;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getInsurance_url() {
        return insurance_url;
    }

    public void setInsurance_url(String insurance_url) {
        this.insurance_url = insurance_url;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLisence_front_url() {
        return lisence_front_url;
    }

    public void setLisence_front_url(String lisence_front_url) {
        this.lisence_front_url = lisence_front_url;
    }

    public String getLisence_back_url() {
        return lisence_back_url;
    }

    public void setLisence_back_url(String lisence_back_url) {
        this.lisence_back_url = lisence_back_url;
    }

    public String getReg_book_url() {
        return reg_book_url;
    }

    public void setReg_book_url(String reg_book_url) {
        this.reg_book_url = reg_book_url;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public boolean isIs_docs_completed() {
        return is_docs_completed;
    }

    public void setIs_docs_completed(boolean is_docs_completed) {
        this.is_docs_completed = is_docs_completed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShipped_order_count() {
        return shipped_order_count;
    }

    public void setShipped_order_count(int shipped_order_count) {
        this.shipped_order_count = shipped_order_count;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getFirst_job_date() {
        return first_job_date;
    }

    public void setFirst_job_date(String first_job_date) {
        this.first_job_date = first_job_date;
    }

    public boolean isIs_sms_active() {
        return is_sms_active;
    }

    public void setIs_sms_active(boolean is_sms_active) {
        this.is_sms_active = is_sms_active;
    }

    /**
     * Returns the stored object itself, so null comes back when the profile was built without a
     * rating.
     */
    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
