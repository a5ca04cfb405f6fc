/*
 * Room type converter that stores a single NoOptions object as a Gson JSON string and rebuilds it
 * on read, with null kept as null both ways; being registered on the database, it applies to every
 * NoOptions field Room maps.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.NoOptions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class KeyIngredientsConverter {
    @TypeConverter
    public String fromNoOptions(NoOptions noOptions){
        if (noOptions == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<NoOptions>(){}.getType();
        return gson.toJson(noOptions, type);
    }

    @TypeConverter
    public NoOptions toNoOptions(String noOptionsString){
        if (noOptionsString == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<NoOptions>(){}.getType();
        return gson.fromJson(noOptionsString, type);
    }
}
