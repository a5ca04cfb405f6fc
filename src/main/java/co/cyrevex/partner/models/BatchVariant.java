/*
 * Describes one ordered item in a batch: names and descriptions, sale price, unit price, subtotal
 * and quantity as strings, an image URL, an SKU, an integer variant id, an on-sale flag, and the
 * choices made for it, namely a list of selected modifiers plus an Addons group and a NoOptions
 * group. All fifteen values arrive through the constructor and can be swapped with setters; no
 * field is derived from another. Because prices and quantity are strings, the caller has to parse
 * them before any arithmetic.
 */
package co.cyrevex.partner.models;

import java.util.List;

public class BatchVariant {

    /**
     * The constructor takes these ten strings in this same order as its first ten arguments, so a
     * swap between any two compiles without error.
     */
    private String name, variantDescription, salePrice, variantName, productDescriotion, unitPrice, imgUrl, subTotal, quantity, sku;
    private int variantId;
    /**
     * Kept separately from salePrice; nothing here ties the flag to whether a sale price is set.
     */
    private boolean isOnSale;

    /**
     * The modifier list, Addons and NoOptions are all kept by reference and may be null; the
     * getters return the same objects.
     */
    private List<SelectedModifier> modifiers;
    private Addons addons;
    private NoOptions noOptions;

    /**
     * Example of the positions: argument 3 is the sale price, 6 the unit price, 8 the subtotal and
     * 9 the quantity, all strings.
     */
    public BatchVariant(String name, String variantDescription, String salePrice, String variantName, String productDescriotion, String unitPrice, String imgUrl, String subTotal, String quantity, String sku, int variantId, boolean isOnSale, List<SelectedModifier> modifiers, Addons addons, NoOptions noOptions) {
        this.name = name;
        this.variantDescription = variantDescription;
        this.salePrice = salePrice;
        this.variantName = variantName;
        this.productDescriotion = productDescriotion;
        this.unitPrice = unitPrice;
        this.imgUrl = imgUrl;
        this.subTotal = subTotal;
        this.quantity = quantity;
        this.sku = sku;
        this.variantId = variantId;
        this.isOnSale = isOnSale;
        this.modifiers = modifiers;
        this.addons = addons;
        this.noOptions = noOptions;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVariantDescription() {
        return variantDescription;
    }

    public void setVariantDescription(String variantDescription) {
        this.variantDescription = variantDescription;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getProductDescriotion() {
        return productDescriotion;
    }

    public void setProductDescriotion(String productDescriotion) {
        this.productDescriotion = productDescriotion;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getVariantId() {
        return variantId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    /**
     * Drops the is prefix: isOnSale() reads the field and setOnSale writes it.
     */
    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }
}
