package com.misarel.mahleforum.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.misarel.mahleforum.root.MahleApplication

/**
 * Escalation form for a thread: shows the thread, make and model passed in and takes the reason
 * for the escalation. Submitting returns the reason with the thread id to the caller.
 */
class EscalationFormActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as? MahleApplication)?.component?.inject(this)
        val threadId = intent.getStringExtra("thread_id") ?: ""
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        container.setPadding(pad, pad, pad, pad)
        val title = TextView(this)
        title.text = "Escalate Thread ID #" + threadId + "\n" +
                (intent.getStringExtra("make") ?: "") + " " + (intent.getStringExtra("model") ?: "")
        container.addView(title)
        val reason = EditText(this)
        reason.hint = "Reason"
        container.addView(reason)
        val submit = Button(this)
        submit.text = "Submit"
        submit.setOnClickListener {
            if (reason.text.toString().trim().isEmpty()) {
                reason.error = "Required"
                return@setOnClickListener
            }
            val data = Intent()
            data.putExtra("thread_id", threadId)
            data.putExtra("post_id", intent.extras?.get("post_id")?.toString() ?: "")
            data.putExtra("reason", reason.text.toString().trim())
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        container.addView(submit)
        setContentView(container)
    }
}
