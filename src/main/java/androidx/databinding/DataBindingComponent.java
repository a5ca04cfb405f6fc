package androidx.databinding;

/**
 * The class the data-binding compiler would generate (the runtime names it). The app's only
 * binding adapter, VariantSearchResponse.loadImage ("itemImage"), is static, so the component
 * holds nothing.
 */
public interface DataBindingComponent {
}
