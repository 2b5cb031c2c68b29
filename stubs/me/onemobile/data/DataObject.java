package me.onemobile.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the data library's object, which can't be had here: a JSON object.
 */
public class DataObject extends JSONObject {
    public DataObject() {
    }

    public DataObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public DataObject put(String name, int value) throws DataException {
        return put(name, (Object) value);
    }

    @Override
    public DataObject put(String name, Object value) throws DataException {
        try {
            super.put(name, value);
            return this;
        } catch (JSONException e) {
            throw new DataException(e);
        }
    }
}
