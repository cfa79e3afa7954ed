package com.lorveno.multiple_media_picker;

/**
 * Folder names the picker writes into: picked content is copied to files/DraftImages_<name> before it is
 * compressed, and compressed images go to cache/DraftCompress.
 */
public class Constants {
    public static final String DraftImages = "DraftImages";
    public static final String DraftCompress = "DraftCompress";
}
