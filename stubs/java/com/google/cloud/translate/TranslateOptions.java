// Stand-in for google-cloud-translate's TranslateOptions (see Translate): newBuilder()
// .setCredentials(...).build().getService() gives a client that posts to the v2 REST paths under
// the server the forum.api.url setting (or FORUM_API_URL) names, not to the Translation host.
package com.google.cloud.translate;

import com.google.auth.Credentials;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TranslateOptions {

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return new Service();
    }

    public static final class Builder {

        /** The server the setting names asks for no credentials; the app's are read but not sent. */
        public Builder setCredentials(Credentials credentials) {
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions();
        }
    }

    private static final class Service implements Translate {

        @Override
        public Detection detect(String text) {
            return detect(Collections.singletonList(text)).get(0);
        }

        @Override
        public List<Detection> detect(List<String> texts) {
            JsonObject request = new JsonObject();
            request.add("q", strings(texts));
            List<Detection> detections = new ArrayList<>();
            for (JsonElement each : post("language/translate/v2/detect", request).getAsJsonArray("detections")) {
                // Keeps only the language of the first candidate for each text; the confidence
                // that the library's Detection also carries is dropped.
                detections.add(new Detection(each.getAsJsonArray().get(0).getAsJsonObject().get("language").getAsString()));
            }
            return detections;
        }

        @Override
        public Translation translate(String text, TranslateOption... options) {
            JsonObject request = new JsonObject();
            request.add("q", strings(Collections.singletonList(text)));
            request.addProperty("format", "text");
            for (TranslateOption option : options) {
                request.addProperty(option.name, option.value);
            }
            JsonObject translation = post("language/translate/v2", request).getAsJsonArray("translations")
                    .get(0).getAsJsonObject();
            // Only the text is kept; the library's Translation also reports the source language
            // and the model.
            return new Translation(translation.get("translatedText").getAsString());
        }

        private static JsonArray strings(List<String> texts) {
            JsonArray array = new JsonArray();
            for (String text : texts) {
                array.add(text);
            }
            return array;
        }

        /** Posts the request as JSON and returns the answer's "data" object. */
        private static JsonObject post(String path, JsonObject request) {
            String base = System.getProperty("forum.api.url", System.getenv("FORUM_API_URL"));
            if (base == null || base.isEmpty()) {
                throw new IllegalStateException("No server to translate with: set forum.api.url");
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Translate answered " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonObject("data");
                }
            } catch (IOException e) {
                // Failures come out as UncheckedIOException, and a missing server setting as
                // IllegalStateException, while the library's client raises TranslateException.
                throw new UncheckedIOException(e);
            }
        }
    }
}
