/*
 * Search result for one product: its descriptive fields and the list of its variants as
 * SearchedVariant objects, mapped from JSON by Gson and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same field
 * order. The class extends BaseObservable so it can back a data-binding layout, and its static
 * itemImage binding adapter loads an image URL into an ImageView.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import co.cyrevex.partner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VariantSearchResponse extends BaseObservable implements Parcelable
{

    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Mapped from the JSON key "variant". Each element carries its own nested data and Parcelable
     * logic from SearchedVariant.
     */
    @SerializedName("variant")
    @Expose
    private List<SearchedVariant> searchedVariant = null;
    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("inventory_count")
    @Expose
    private Integer inventoryCount;
    @SerializedName("tax_exempt")
    @Expose
    private Boolean taxExempt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("has_modifier")
    @Expose
    private Boolean hasModifier;
    @SerializedName("name")
    @Expose
    private String name;

    public final static Parcelable.Creator<VariantSearchResponse> CREATOR = new Creator<VariantSearchResponse>() {
        @SuppressWarnings({
                "unchecked"
        })
        public VariantSearchResponse createFromParcel(Parcel in) {
            return new VariantSearchResponse(in);
        }

        public VariantSearchResponse[] newArray(int size) {
            return (new VariantSearchResponse[size]);
        }

    };

    public VariantSearchResponse() {
    }

    /**
     * Mirrors writeToParcel field by field; vendor, description and image come first, then the
     * variant list, then the rest.
     */
    protected VariantSearchResponse(Parcel in) {
        this.vendor = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        // Pairs with writeTypedList: elements are written without class names and rebuilt directly
        // through SearchedVariant.CREATOR, so both sides must use the typed-list calls.
        this.searchedVariant = in.createTypedArrayList(SearchedVariant.CREATOR);
        this.productType = in.readString();
        // readValue keeps null boxed values null, matching writeValue in writeToParcel.
        this.inventoryCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.taxExempt = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hasModifier = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.name = in.readString();
    }

    public Boolean getHasModifier() {
        return hasModifier;
    }

    public void setHasModifier(Boolean hasModifier) {
        this.hasModifier = hasModifier;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<SearchedVariant> getSearchedVariant() {
        return searchedVariant;
    }

    public void setSearchedVariant(List<SearchedVariant> searchedVariant) {
        this.searchedVariant = searchedVariant;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(Integer inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Order here defines the parcel layout read by the constructor; a field added to one method
     * must be added at the same position in the other.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeTypedList(searchedVariant);
        dest.writeString(productType);
        dest.writeValue(inventoryCount);
        dest.writeValue(taxExempt);
        dest.writeValue(id);
        dest.writeValue(hasModifier);
        dest.writeString(name);
    }
    /**
     * Layouts that set the itemImage attribute with a String call this method through data
     * binding; the method must stay public static for the generated binding code to call it.
     */
    @BindingAdapter("itemImage")
    public static void loadImage(ImageView view, String imageUrl) {
        // Glide loads the URL into the view with a circular crop, showing the placeholder drawable
        // until the load finishes. The request is tied to the view's context, so it is managed
        // with that context's lifecycle.
        Glide.with(view.getContext()).load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.dispensary_placeholder_icon).into(view);
    }
    /**
     * 0 means no file descriptors are in the parcelled data.
     */
    public int describeContents() {
        return 0;
    }

}
