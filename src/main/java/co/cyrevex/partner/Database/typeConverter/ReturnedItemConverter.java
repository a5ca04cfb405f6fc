/*
 * Room type converter that keeps a list of ReturnedProduct as one JSON array string, serialising
 * with Gson on write and parsing on read, with null passed straight through.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.ReturnedProduct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ReturnedItemConverter {
    @TypeConverter
    public String fromItem(List<ReturnedProduct> returnedProducts){
        if (returnedProducts == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<ReturnedProduct>>(){}.getType();
        return gson.toJson(returnedProducts, type);
    }

    @TypeConverter
    public List<ReturnedProduct> toReturnedProducts(String json){
        if (json == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<ReturnedProduct>>(){}.getType();
        // The TypeToken keeps the element type, so each array entry comes back as a
        // ReturnedProduct.
        return gson.fromJson(json, type);
    }

}
