// Stand-in for CanHub cropper's CropImageView (com.canhub.cropper), not served by any registry: only the
// Guidelines option the code sets.
package com.canhub.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
