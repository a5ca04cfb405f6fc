/*
 * Mutable line of a cart or order. Variant, modifiers, add-ons and no-options are fixed at
 * construction, while quantity, sub-total, tax and the removed flag change through setters as the
 * line is edited.
 */
package co.cyrevex.partner.models;

import java.util.List;

/**
 * One line of an order or cart: a variant with its quantity, sub-total and chosen options.
 * productId is -1 for lines read from an order. removed marks a line the rider took out while
 * editing, so the update deletes it.
 */
public class OrderedVariant {

    private Variant variant;
    /**
     * Quantity and sub-total are both Strings. setQuantity does not recompute sub_total, so a
     * caller that changes one must set the other itself.
     */
    private String quantity;
    private String sub_total;
    private List<SelectedModifier> modifiers;
    private Addons addons;
    private NoOptions noOptions;
    /**
     * A boxed Integer, so it can hold null as well as a real id or -1.
     */
    private Integer productId;
    /**
     * Not constructor arguments: tax starts at 0.0 and removed starts at false until their setters
     * run.
     */
    private double tax;
    private boolean removed;

    public OrderedVariant(Variant variant, String quantity, String sub_total, List<SelectedModifier> modifiers, Addons addons, NoOptions noOptions, Integer productId) {
        this.variant = variant;
        this.quantity = quantity;
        this.sub_total = sub_total;
        this.modifiers = modifiers;
        this.addons = addons;
        this.noOptions = noOptions;
        this.productId = productId;
    }

    public Variant getVariant() {
        return variant;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public List<SelectedModifier> getModifiers() {
        return modifiers;
    }

    public Addons getAddons() {
        return addons;
    }

    public NoOptions getNoOptions() {
        return noOptions;
    }

    public Integer getProductId() {
        return productId;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
