/*
 * One callback whose only argument is an ArrayList of OrderedVariant objects.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.OrderedVariant;

import java.util.ArrayList;

public interface GetOrderedVariantsInterface {
    public void getVariants(ArrayList<OrderedVariant> orderedVariant);
}
