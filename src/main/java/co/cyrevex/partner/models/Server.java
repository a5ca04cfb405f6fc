/*
 * Stores a server's name, URL and selected flag, all fixed by the constructor, whose arguments run
 * name first and then URL.
 */
package co.cyrevex.partner.models;

/**
 * A server offered by the phone-number screen's picker.
 */
public class Server {

    private String name;
    private String url;
    private boolean selected;

    public Server(String name, String url, boolean selected) {
        this.name = name;
        this.url = url;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
