/*
 * Immutable pair of a server's base URL and display name; both are set once by the constructor and
 * are only read through the getters afterwards.
 */
package co.cyrevex.partner.models;

/**
 * A server offered by the "change#server" picker: its base URL and display name.
 */
public class AvailableServerModel {

    private String url;
    private String name;

    // The URL comes first here, unlike Server.
    public AvailableServerModel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
