// Stand-in for google-cloud-translate's Detection (see Translate): the detected language code.
package com.google.cloud.translate;

public final class Detection {
    private final String language;

    Detection(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
