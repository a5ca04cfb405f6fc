/*
 * Hands the implementer an ArrayList of Customer objects through one callback method.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.Customer;

import java.util.ArrayList;

public interface CustomersInterface {
    void getCustomers(ArrayList<Customer> customers);
}
