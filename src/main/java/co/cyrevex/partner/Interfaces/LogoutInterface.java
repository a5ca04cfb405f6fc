package co.cyrevex.partner.Interfaces;

/**
 * Logout outcome flag, with a String message passed alongside it.
 */
public interface LogoutInterface {
    void isLogout(boolean response, String message);
}
