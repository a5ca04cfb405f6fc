/*
 * Maps one row of the Room table "variant": one product line of an order with its quantity,
 * prices, picture link, stock code, sale flag and three groups of chosen options. Quantity and
 * every price are kept as text, so callers must parse them before doing arithmetic. The
 * constructor sets every column except id, which Room assigns on insert and writes back through
 * setId. No other column can change after construction, because no other setters exist.
 */
package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import co.cyrevex.partner.models.Addons;
import co.cyrevex.partner.models.NoOptions;
import co.cyrevex.partner.models.SelectedModifier;

import java.util.List;

/**
 * One ordered line of an order. order_id is the local `order`.id (not the order number) and has no
 * foreign key. The three option columns are JSON text through the database's type converters.
 */
@Entity(tableName = "variant")
public class VariantTable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Ties the line to its order. Since the order's id is generated, the order row has to be
     * inserted before its lines so this value can be known.
     */
    @ColumnInfo(name = "order_id")
    private int orderId;

    @ColumnInfo(name = "quantity")
    private String quantity;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "variant_id")
    private int variantId;

    @ColumnInfo(name = "variant_description")
    private String variantDescription;

    @ColumnInfo(name = "sale_price")
    private String salePrice;

    @ColumnInfo(name = "sub_total")
    private String subTotal;

    @ColumnInfo(name = "unit_price")
    private String unitPrice;

    @ColumnInfo(name = "img_url")
    private String imgUrl;

    @ColumnInfo(name = "sku")
    private String sku;

    /**
     * Room stores this boolean as an INTEGER column holding 0 or 1.
     */
    @ColumnInfo(name = "is_on_sale")
    private boolean isOnSale;

    @ColumnInfo(name = "modifiers")
    private List<SelectedModifier> modifiers;

    @ColumnInfo(name = "addons")
    private Addons addons;

    @ColumnInfo(name = "no_options")
    private NoOptions noOptions;

    /**
     * Fourteen parameters in column order. Swapping a pair of same-typed values, such as salePrice
     * and subTotal, still compiles, so callers must keep the order exactly.
     */
    public VariantTable(int orderId, String quantity, String name, int variantId, String variantDescription, String salePrice, String subTotal, String unitPrice, String imgUrl, String sku, boolean isOnSale, List<SelectedModifier> modifiers, Addons addons, NoOptions noOptions) {
        this.orderId = orderId;
        this.quantity = quantity;
        this.name = name;
        this.variantId = variantId;
        this.variantDescription = variantDescription;
        this.salePrice = salePrice;
        this.subTotal = subTotal;
        this.unitPrice = unitPrice;
        this.imgUrl = imgUrl;
        this.sku = sku;
        this.isOnSale = isOnSale;
        this.modifiers = modifiers;
        this.addons = addons;
        this.noOptions = noOptions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getVariantDescription() {
        return variantDescription;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSku() {
        return sku;
    }

    public boolean isOnSale() {
        return isOnSale;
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
}
