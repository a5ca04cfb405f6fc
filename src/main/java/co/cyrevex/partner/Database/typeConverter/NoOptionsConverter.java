/*
 * Room type converter that stores a List<Option> column as a Gson JSON array string and parses it
 * back; a null list is stored as a null column and read back as null.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.Option;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class NoOptionsConverter {

    @TypeConverter
    public String fromNoOptionsList(List<Option> noOptionsList){
        if(noOptionsList == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<Option>>(){}.getType();
        return gson.toJson(noOptionsList, type);
    }

    @TypeConverter
    public List<Option> toNoOptionsList(String json){
        if (json == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<Option>>(){}.getType();
        // Malformed text makes Gson throw JsonSyntaxException, which reaches whoever ran the Room
        // query.
        return gson.fromJson(json, type);
    }
}
