// Stand-in for link-preview's SourceContent (com.leocardz.link.preview.library), not served by any registry:
// what TextCrawler read from a page.
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

public class SourceContent {
    private String finalUrl = "", cannonicalUrl = "", title = "", description = "";
    private final List<String> images = new ArrayList<>();

    public String getFinalUrl() { return finalUrl; }

    void setFinalUrl(String finalUrl) { this.finalUrl = finalUrl; }

    public String getCannonicalUrl() { return cannonicalUrl; }

    void setCannonicalUrl(String cannonicalUrl) { this.cannonicalUrl = cannonicalUrl; }

    public String getTitle() { return title; }

    void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    void setDescription(String description) { this.description = description; }

    public List<String> getImages() { return images; }
}
