/*
 * Stand-in for the device camera and the on-device recognisers the VIN / odometer scan uses (ML Kit
 * text recognition, gms vision barcode reading). Neither a camera nor the recognisers can be had
 * here. The camera "photographs" the scene put in front of it with setScene: the picture's bytes
 * are the scene's text (UTF-8). The text recogniser reads that text back from a picture; the
 * barcode reader reads the first line of it. The app's own VIN and odometer rules do the rest.
 */
package com.misarel.standin;

import java.nio.charset.StandardCharsets;

public final class OcrDevice {

    private static volatile String scene;

    private OcrDevice() {
    }

    /** Puts text (a frame plate, an odometer) in front of the camera; null leaves nothing there. */
    public static void setScene(String text) {
        scene = text;
    }

    /** A picture of the scene, or null when there is nothing in front of the camera. */
    public static byte[] takePicture() {
        String text = scene;
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The text seen in a picture, or null for no picture. */
    public static String recogniseText(byte[] picture) {
        return picture == null ? null : new String(picture, StandardCharsets.UTF_8);
    }

    /** The code of a barcode in a picture (its first line), or null when there is none. */
    public static String readBarcode(byte[] picture) {
        String text = recogniseText(picture);
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim().split("\\R", 2)[0].trim();
    }
}
