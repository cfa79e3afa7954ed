// Stand-in for google-cloud-translate's Translate (the v2 client), with only the members the app
// calls. The Google Cloud Translation host can't be had here, so TranslateOptions' service sends
// the text to the server the forum.api.url setting names (the backend stand-in's
// language/translate/v2 endpoints, in the v2 REST shape) instead.
package com.google.cloud.translate;

import java.util.List;

public interface Translate {

    Detection detect(String text);

    List<Detection> detect(List<String> texts);

    Translation translate(String text, TranslateOption... options);

    /** One request field of a translation: target, source or model. */
    final class TranslateOption {
        final String name;
        final String value;

        private TranslateOption(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public static TranslateOption targetLanguage(String targetLanguage) {
            return new TranslateOption("target", targetLanguage);
        }

        public static TranslateOption sourceLanguage(String sourceLanguage) {
            return new TranslateOption("source", sourceLanguage);
        }

        public static TranslateOption model(String model) {
            return new TranslateOption("model", model);
        }
    }
}
