package dorlelor.app.com.yesmadamservices.module.product;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Stores a product's combo choices (unit number to the items of that unit) as one JSON text
 * column, and reads them back.
 */
public class ProductComboConverter {

    private static final Type MAP_TYPE = new TypeToken<HashMap<Integer, List<ProductsApi.Product.ComboProduct>>>() {
    }.getType();

    /**
     * A null map is stored as NULL.
     */
    @TypeConverter
    public static String mapToJson(HashMap<Integer, List<ProductsApi.Product.ComboProduct>> map) {
        return map == null ? null : new Gson().toJson(map, MAP_TYPE);
    }

    /**
     * NULL or empty text gives an empty map, so a stored product never comes back with null
     * choices.
     */
    @TypeConverter
    public static HashMap<Integer, List<ProductsApi.Product.ComboProduct>> jsonToMap(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        HashMap<Integer, List<ProductsApi.Product.ComboProduct>> map = new Gson().fromJson(json, MAP_TYPE);
        return map == null ? new HashMap<>() : map;
    }
}
