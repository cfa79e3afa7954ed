// Stand-in for AndExoPlayer's FullScreenListener (com.potyvideo.library), not served by any registry.
package com.potyvideo.library.globalInterfaces;

public interface FullScreenListener {
    void onFullScreenMode(boolean fullScreenMode);
}
