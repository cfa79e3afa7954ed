// Stand-in for google-cloud-translate's Translation (see Translate): the translated text.
package com.google.cloud.translate;

public final class Translation {
    private final String translatedText;

    Translation(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
