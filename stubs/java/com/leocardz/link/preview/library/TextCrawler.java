// Stand-in for link-preview's TextCrawler (com.leocardz.link.preview.library), not served by any registry.
// It takes the first web address in the text, fetches the page with jsoup and reads its title, description
// and images (Open Graph / Twitter tags first, then <title>, the description meta tag and <img> tags).
package com.leocardz.link.preview.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.regex.Matcher;

public class TextCrawler {
    private final Handler main = new Handler(Looper.getMainLooper());

    public static String extendedTrim(String content) {
        return content == null ? "" : content.replaceAll("\\s+", " ").trim();
    }

    public void makePreview(LinkPreviewCallback callback, String text) {
        callback.onPre();
        new Thread(() -> {
            SourceContent content = new SourceContent();
            boolean isNull = true;
            Matcher matcher = Patterns.WEB_URL.matcher(text == null ? "" : text);
            if (matcher.find()) {
                String url = matcher.group();
                if (!url.matches("(?i)^https?://.*")) url = "http://" + url;
                try {
                    Connection.Response response = Jsoup.connect(url).followRedirects(true).timeout(15000).execute();
                    Document doc = response.parse();
                    String finalUrl = response.url().toString();
                    content.setFinalUrl(finalUrl);
                    content.setCannonicalUrl(Uri.parse(finalUrl).getHost());
                    content.setTitle(extendedTrim(first(doc, "og:title", "twitter:title", doc.title())));
                    content.setDescription(extendedTrim(first(doc, "og:description", "twitter:description",
                            doc.select("meta[name=description]").attr("content"))));
                    String image = first(doc, "og:image", "twitter:image", "");
                    if (!image.isEmpty()) content.getImages().add(absolute(doc, image));
                    for (Element img : doc.select("img[src]")) {
                        String src = img.absUrl("src");
                        if (!src.isEmpty() && !content.getImages().contains(src)) content.getImages().add(src);
                    }
                    isNull = false;
                } catch (Exception e) {
                    content.setFinalUrl(url);
                    content.setCannonicalUrl(String.valueOf(Uri.parse(url).getHost()));
                }
            }
            boolean result = isNull;
            main.post(() -> callback.onPos(content, result));
        }).start();
    }

    private static String first(Document doc, String property, String name, String fallback) {
        String value = doc.select("meta[property=" + property + "]").attr("content");
        if (value.isEmpty()) value = doc.select("meta[name=" + name + "]").attr("content");
        return value.isEmpty() ? fallback : value;
    }

    private static String absolute(Document doc, String url) {
        try {
            return new java.net.URL(new java.net.URL(doc.location()), url).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
