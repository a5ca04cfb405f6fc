package co.cyrevex.partner.Interfaces;

/**
 * Logout outcome flag, with a String token passed alongside it.
 */
public interface LogoutInterface {
    void isLogout(boolean response, String token);
}
