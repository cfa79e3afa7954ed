package com.misarel.mahleforum.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.misarel.mahleforum.root.MahleApplication

/**
 * Shows the escalation of a thread: the thread id, post id, make and model the
 * thread screen passes in. Nothing is injected (its injector is a no-op).
 */
class EscalationDetailActivity : AppCompatActivity() {

    private lateinit var container: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as? MahleApplication)?.component?.inject(this)
        container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        container.setPadding(pad, pad, pad, pad)
        addRow("Thread ID", "#" + (intent.getStringExtra("thread_id") ?: ""))
        addRow("Post ID", intent.extras?.get("post_id")?.toString() ?: "")
        addRow("Make", intent.getStringExtra("make") ?: "")
        addRow("Model", intent.getStringExtra("model") ?: "")
        setContentView(container)
    }

    private fun addRow(label: String, value: String) {
        val tv = TextView(this)
        tv.text = "$label: $value"
        container.addView(tv)
    }
}
