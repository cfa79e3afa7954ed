package com.misarel.mahleforum.view.fragment2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.misarel.mahleforum.R

/**
 * The probing questions start screen's frame number field: with a frame number the product, model
 * and year come from its decode and cannot be picked; with none they can.
 */
class FrameNoTextWatcher(private val rootView: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val enable = s.isNullOrEmpty()
        rootView.findViewById<View>(R.id.frag_probing_question1_et_prod_type_Spinner)?.isEnabled = enable
        rootView.findViewById<View>(R.id.frag_probing_question1_et_model_Spinner)?.isEnabled = enable
        rootView.findViewById<View>(R.id.frag_probing_question1_et_year_Spinner)?.isEnabled = enable
    }

    override fun afterTextChanged(s: Editable?) {}
}
