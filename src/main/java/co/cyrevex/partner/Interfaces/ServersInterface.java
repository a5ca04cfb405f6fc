/*
 * Passes an ArrayList of Server first and then a message string in one callback.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.Server;

import java.util.ArrayList;

public interface ServersInterface {
    void getServers(ArrayList<Server> servers, String message);
}
