/*
 * Room type converter that writes a list of SelectedModifier as one JSON array string and reads it
 * back through Gson, with null mapping to null.
 */
package co.cyrevex.partner.Database.typeConverter;

import androidx.room.TypeConverter;

import co.cyrevex.partner.models.SelectedModifier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ModifierListConverter {

    @TypeConverter
    public String fromModifierList(List<SelectedModifier> modifierList){
        if (modifierList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<SelectedModifier>>(){}.getType();
        return gson.toJson(modifierList, type);
    }

    @TypeConverter
    public List<SelectedModifier> toModifierList(String modifierListStr){
        if (modifierListStr == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<SelectedModifier>>(){}.getType();
        // A two-element list is stored as [{...},{...}] and parsed back into two SelectedModifier
        // objects; text that is not valid JSON makes Gson throw.
        return gson.fromJson(modifierListStr, type);
    }
}
