/*
 * One callback that takes a boolean response first and a message second.
 */
package co.cyrevex.partner.Interfaces;

public interface CreateOrder {
    void orderCreateResponse(boolean response,String message);
}
