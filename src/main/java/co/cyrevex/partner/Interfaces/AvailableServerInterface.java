/*
 * Single-method callback that passes a message string plus an ArrayList of AvailableServerModel
 * entries.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.AvailableServerModel;

import java.util.ArrayList;

public interface AvailableServerInterface {
    void availableServerResponse(String message, ArrayList<AvailableServerModel> availableServers);
}
