/*
 * Callback contract for receiving a fetched business record, its address record and a customer
 * record, each through its own method.
 */
package co.cyrevex.partner.Repository;

import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;

public interface BusinessDetailListener {
    public void onBusinessDetailsFetched(BusinessTable businessTable);
    public void onAddressDetailsFetched( AddressTable addressTable);
    public void onCustomerDetailsFetched(CustomerTable customer);
}
