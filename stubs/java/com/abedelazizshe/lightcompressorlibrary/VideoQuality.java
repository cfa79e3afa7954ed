// Stand-in for LightCompressor's VideoQuality (com.abedelazizshe.lightcompressorlibrary), not served by any registry.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    MEDIUM
}
