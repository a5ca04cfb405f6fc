/*
 * Room type converter that stores a list of Option__ as one JSON array string and parses it back
 * with Gson, passing null through unchanged in both directions.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.Option__;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AddonsOptionsConverter {

    @TypeConverter
    public String fromAddonsOptionsList(List<Option__> addonsOptionsList){
        if (addonsOptionsList == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<Option__>>(){}.getType();
        return gson.toJson(addonsOptionsList, type);
    }

    @TypeConverter
    public List<Option__> toAddonsOptionsList(String addOnsString){
        if (addOnsString == null)
            return null;

        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson returns Option__ objects rather than
        // generic maps; an empty list round-trips as [].
        Type type = new TypeToken<List<Option__>>(){}.getType();
        return gson.fromJson(addOnsString, type);
    }
}
