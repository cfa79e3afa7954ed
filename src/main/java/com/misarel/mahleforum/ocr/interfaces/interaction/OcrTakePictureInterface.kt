package com.misarel.mahleforum.ocr.interfaces.interaction

/**
 * Takes one picture: onShutter runs when it is taken, onPicture gets its bytes (null when the
 * camera gave none).
 */
interface OcrTakePictureInterface {
    fun takePicture(onShutter: () -> Unit, onPicture: (ByteArray?) -> Unit)
}
