/*
 * Immutable reply holding a success flag, a message and a numeric error code, all set once by the
 * constructor.
 */
package co.cyrevex.partner.models;

/**
 * Answer of update_email / validate_email.
 */
public class ValidationModel {

    private boolean success;
    private String message;
    /**
     * A primitive int, so the code is always a number, never null.
     */
    private int rest_error_code;

    public ValidationModel(boolean success, String message, int rest_error_code) {
        this.success = success;
        this.message = message;
        this.rest_error_code = rest_error_code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getRest_error_code() {
        return rest_error_code;
    }
}
