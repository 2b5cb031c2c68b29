package me.onemobile.data;

import org.json.JSONException;

/**
 * Stand-in for the data library's error, which can't be had here.
 */
public class DataException extends JSONException {
    public DataException(Throwable cause) {
        super(cause);
    }
}
