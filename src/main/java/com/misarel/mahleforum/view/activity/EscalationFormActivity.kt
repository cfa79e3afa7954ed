/*
 * Single-field form. onCreate fills the title from the thread id, make and model extras and wires
 * the submit button. Submit checks that the reason is not blank, disables itself, and posts the
 * escalation with the stored user, domain and country ids plus the thread and post ids. A 2xx
 * answer sets RESULT_OK with the thread id, post id and reason and finishes. A network error or a
 * non-2xx answer re-enables the button and shows a toast, so the user can try again.
 */
package com.misarel.mahleforum.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.misarel.mahleforum.R
import com.misarel.mahleforum.network.ApiModuleService
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Escalation form for a thread: shows the thread, make and model passed in and takes the reason
 * for the escalation. Submitting sends the escalation to the server (createEcsFormApi) and, once
 * it is taken, returns the reason with the thread id to the caller.
 */
class EscalationFormActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as? MahleApplication)?.component?.inject(this)
        setContentView(R.layout.activity_escalation_form)
        val threadId = intent.getStringExtra("thread_id") ?: ""
        // extras.get accepts a post id passed as a number or a string and turns it into text; an
        // absent one gives "".
        val postId = intent.extras?.get("post_id")?.toString() ?: ""
        findViewById<TextView>(R.id.escalation_form_tv_title).text = getString(R.string.escalation_form_title,
                threadId, intent.getStringExtra("make") ?: "", intent.getStringExtra("model") ?: "")
        val reason = findViewById<EditText>(R.id.escalation_form_et_reason)
        val submit = findViewById<Button>(R.id.escalation_form_btn_submit)
        submit.setOnClickListener {
            // Only blank input is refused: "  " stops here, while " a " is sent as "a".
            if (reason.text.toString().trim().isEmpty()) {
                reason.error = getString(R.string.required)
                return@setOnClickListener
            }
            // Keeps a second tap from sending the escalation twice while the first is under way.
            submit.isEnabled = false
            val prefs = UniversalPreferences.getInstance()
            ApiModuleService.provideApiService().createEscalation("dG9wZml4MTIz", prefs["_SharedUserId", ""] as String,
                    prefs["_SharedPref_domainId", ""] as String, threadId, postId, reason.text.toString().trim(),
                    prefs["SharedPref_CountryId", ""] as String).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Routes non-2xx answers through the same path as network errors; a 500, for
                    // example, re-enables the button.
                    if (!response.isSuccessful) return onFailure(call, Exception("HTTP " + response.code()))
                    val data = Intent()
                    data.putExtra("thread_id", threadId)
                    data.putExtra("post_id", postId)
                    // Reads the field again when the answer comes, so the returned reason is the
                    // field's text at that moment.
                    data.putExtra("reason", reason.text.toString().trim())
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    submit.isEnabled = true
                    Toast.makeText(this@EscalationFormActivity, R.string.escalation_form_failed, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
