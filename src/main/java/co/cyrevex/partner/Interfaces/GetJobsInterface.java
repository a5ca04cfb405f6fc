package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.BatchInfo;
import co.cyrevex.partner.models.JobNotification;

import java.util.ArrayList;

/**
 * legalStatus is a separate int and is not derived here from the toDelivery list.
 */
public interface GetJobsInterface {
    void getJobsResponse(String message, ArrayList<BatchInfo> toDelivery, int legalStatus, JobNotification jobNotification);
}
