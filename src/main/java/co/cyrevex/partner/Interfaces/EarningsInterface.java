/*
 * Passes a JobsCollection first and then a message string in one callback.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.JobsCollection;

public interface   EarningsInterface {
    void getEarnings(JobsCollection jobsCollection, String message);
}
