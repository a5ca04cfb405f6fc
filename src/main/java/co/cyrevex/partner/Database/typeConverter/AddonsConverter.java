/*
 * Room type converter that turns an Addons object into a Gson JSON string for storage and parses
 * that string back on read; null maps to a null column and back, so Gson is never handed a null.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.Addons;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AddonsConverter {

    @TypeConverter
    public String fromAddons(Addons addons){
        if (addons == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<Addons>(){}.getType();
        return gson.toJson(addons, type);
    }

    @TypeConverter
    public Addons toAddons(String addonString){
        if (addonString == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<Addons>(){}.getType();
        return gson.fromJson(addonString, type);
    }

}
