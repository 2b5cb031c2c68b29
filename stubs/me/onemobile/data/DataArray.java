package me.onemobile.data;

import org.json.JSONArray;

/**
 * Stand-in for the data library's array, which can't be had here: a JSON array.
 */
public class DataArray extends JSONArray {
    public DataArray add(Object value) throws DataException {
        put(value);
        return this;
    }
}
