package com.misarel.mahleforum.view.activity

import com.misarel.mahleforum.root.MahleApplication

/**
 * The scan screen the GTS start, probing questions, frame selection and new thread screens open;
 * it is OcrCaptureActivity under its own entry in the component.
 */
class OcrCaptureActivity2 : OcrCaptureActivity() {

    override fun inject() {
        (application as MahleApplication).component.inject(this)
    }
}
