/*
 * Immutable triple of a numeric id, a name and an image URL, assigned once in the constructor.
 * There are only getters, so a changed business needs a new instance.
 */
package co.cyrevex.partner.models;

/**
 * A business the rider may create orders for; url is its image.
 */
public class Business {

    private int id;
    private String name;
    private String url;

    public Business(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
