/*
 * Data model for one product variant, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Each field gets its JSON key from @SerializedName; prices stay as
 * the strings received, and the nested options, modifiers and addons come along as objects.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchedVariant implements Parcelable {

    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("no_options")
    @Expose
    private NoOptions noOptions;
    @SerializedName("modifiers")
    @Expose
    private List<Modifier> modifiers = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("variant_description")
    @Expose
    private String variantDescription;
    @SerializedName("is_on_sale")
    @Expose
    private Boolean isOnSale;
    @SerializedName("total_length")
    @Expose
    private Integer totalLength;
    @SerializedName("variant_name")
    @Expose
    private String variantName;
    @SerializedName("product_description")
    @Expose
    private String productDescription;
    @SerializedName("unit_price")
    @Expose
    private String unitPrice;
    @SerializedName("variant_id")
    @Expose
    private Integer variantId;
    @SerializedName("sale_price")
    @Expose
    private String salePrice;
    @SerializedName("addons")
    @Expose
    private Addons addons;
    /**
     * A primitive double, unlike the boxed fields above, so it can never be null: a JSON body
     * without this key leaves it at 0.0, and it is parcelled with writeDouble/readDouble, not
     * writeValue.
     */
    @SerializedName("tax_percentage_on_cash")
    @Expose
    private double tax_percentage_on_cash;

    /**
     * Android rebuilds parcelled objects through this static CREATOR field. Without it, reading a
     * SearchedVariant from an Intent or Bundle fails at runtime.
     */
    public final static Parcelable.Creator<SearchedVariant> CREATOR = new Creator<SearchedVariant>() {
        @SuppressWarnings({
                "unchecked"
        })
        public SearchedVariant createFromParcel(Parcel in) {
            return new SearchedVariant(in);
        }

        // Used when an array of SearchedVariant is unparcelled; it only allocates the array, and
        // the elements are filled in afterwards.
        public SearchedVariant[] newArray(int size) {
            return (new SearchedVariant[size]);
        }

    };

    public SearchedVariant() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read onto the wrong bytes.
     */
    protected SearchedVariant(Parcel in) {
        this.sku = in.readString();
        // The NoOptions class loader lets the nested Parcelable be found when this object is read
        // in another component.
        this.noOptions = in.readParcelable((NoOptions.class.getClassLoader()));
        // The list is newly created before readList fills it, so after unparcelling modifiers is
        // always a fresh ArrayList, never the list instance that was set before parcelling.
        this.modifiers = new ArrayList<Modifier>();
        in.readList(this.modifiers, (Modifier.class.getClassLoader()));
        this.name = in.readString();
        this.variantDescription = in.readString();
        // readValue pairs with writeValue and keeps a null Boolean or Integer as null, so a
        // missing JSON value survives the round trip; the cast must match the type written.
        this.isOnSale = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.totalLength = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.variantName = in.readString();
        this.productDescription = in.readString();
        this.unitPrice = in.readString();
        this.variantId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.salePrice = in.readString();
        this.addons = in.readParcelable((Addons.class.getClassLoader()));
        // Last read to match the last write; it must stay in this position.
        this.tax_percentage_on_cash = in.readDouble();
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public NoOptions getNoOptions() {
        return noOptions;
    }

    public void setNoOptions(NoOptions noOptions) {
        this.noOptions = noOptions;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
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

    public Boolean getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(Boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    public Integer getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(Integer totalLength) {
        this.totalLength = totalLength;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getVariantId() {
        return variantId;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Addons getAddons() {
        return addons;
    }

    public void setAddons(Addons addons) {
        this.addons = addons;
    }

    public double getTax_percentage_on_cash() {
        return tax_percentage_on_cash;
    }

    public void setTax_percentage_on_cash(double tax_percentage_on_cash) {
        this.tax_percentage_on_cash = tax_percentage_on_cash;
    }

    /**
     * Write order is the wire format read back by the Parcel constructor. Boxed fields use
     * writeValue so null is kept, strings use writeString, and nested objects use writeParcelable
     * with the same flags.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeParcelable(noOptions, flags);
        // writeList pairs with readList in the constructor; each Modifier is written with its type
        // so it can be rebuilt using the Modifier class loader.
        dest.writeList(modifiers);
        dest.writeString(name);
        dest.writeString(variantDescription);
        dest.writeValue(isOnSale);
        dest.writeValue(totalLength);
        dest.writeString(variantName);
        dest.writeString(productDescription);
        dest.writeString(unitPrice);
        dest.writeValue(variantId);
        dest.writeString(salePrice);
        dest.writeParcelable(addons, flags);
        dest.writeDouble(tax_percentage_on_cash);
    }

    /**
     * 0 means no file descriptors are contained in the parcelled data.
     */
    public int describeContents() {
        return 0;
    }
}
