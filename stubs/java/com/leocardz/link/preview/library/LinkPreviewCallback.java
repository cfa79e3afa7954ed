// Stand-in for link-preview's LinkPreviewCallback (com.leocardz.link.preview.library), not served by any registry.
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
