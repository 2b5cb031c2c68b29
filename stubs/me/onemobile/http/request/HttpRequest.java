package me.onemobile.http.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.onemobile.data.DataObject;

import org.json.JSONException;

/**
 * Stand-in for the network library's request, which can't be had here: a form POST over
 * HttpURLConnection whose answer is read as JSON.
 */
public final class HttpRequest {
    private final String url;
    private final String body;
    private String response;

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public void send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The answer as a DataObject, or null when it is not a JSON object.
     */
    public Object getJson() {
        try {
            return new DataObject(response);
        } catch (JSONException e) {
            return null;
        }
    }
}
