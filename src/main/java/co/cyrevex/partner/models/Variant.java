/*
 * Plain in-memory holder for one product variant: its id, name, description, string prices, image
 * URL, SKU, sale flag, cash tax percentage and the selected modifiers, addons and no-options data.
 * It is built in one step through the constructor and changed later through setters. It is neither
 * Parcelable nor Gson-annotated, and its modifiers are SelectedModifier objects rather than the
 * Modifier type used in the search model.
 */
package co.cyrevex.partner.models;

import java.util.List;

public class Variant
{
    /**
     * These fields have package-private access, so other classes in co.cyrevex.partner.models can
     * read or change them directly, bypassing the setters.
     */
    int variant_id;
    String name;
    String discription;
    /**
     * Prices are kept as strings; any arithmetic needs them parsed first.
     */
    String unit_price;
    String sale_price;
    String img_url;
    String sku;
    boolean is_on_sale;
    double tax_percent_cash;

    private List<SelectedModifier> modifiers = null;
    private Addons addons;
    private NoOptions noOptions;

    /**
     * The last argument, tax_percentage, is stored in tax_percent_cash. The modifiers list, addons
     * and noOptions are stored by reference, so later changes the caller makes to that list show
     * up here.
     */
    public Variant(int variant_id, String name, String discription, String unit_price, String sale_price, String img_url, String sku, boolean is_on_sale, List<SelectedModifier> modifiers, Addons addons, NoOptions noOptions, double tax_percentage) {
        this.variant_id = variant_id;
        this.name = name;
        this.discription = discription;
        this.unit_price = unit_price;
        this.sale_price = sale_price;
        this.img_url = img_url;
        this.sku = sku;
        this.is_on_sale = is_on_sale;
        this.modifiers = modifiers;
        this.addons = addons;
        this.noOptions = noOptions;
        this.tax_percent_cash=tax_percentage;
    }

    public double getTax_percent_cash() {
        return tax_percent_cash;
    }

    public void setTax_percent_cash(double tax_percent_cash) {
        this.tax_percent_cash = tax_percent_cash;
    }

    public int getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(int variant_id) {
        this.variant_id = variant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(boolean is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public List<SelectedModifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<SelectedModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public Addons getAddons() {
        return addons;
    }

    public void setAddons(Addons addons) {
        this.addons = addons;
    }

    public NoOptions getNoOptions() {
        return noOptions;
    }

    public void setNoOptions(NoOptions noOptions) {
        this.noOptions = noOptions;
    }
}
