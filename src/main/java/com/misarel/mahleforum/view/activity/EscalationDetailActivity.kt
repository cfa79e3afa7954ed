/*
 * Builds a plain list of label and value rows inside a LinearLayout. onCreate adds four rows from
 * the intent extras, then asks the server for the thread's escalations with the stored user,
 * domain and country ids. Each escalation in a successful answer appends three rows (reason,
 * status, date) below the first four. Rows are TextViews made in code by addRow, so the layout
 * only supplies the container.
 */
package com.misarel.mahleforum.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.Escalation.EscalationResponse
import com.misarel.mahleforum.network.ApiModuleService
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the escalation of a thread: the thread id, post id, make and model the thread screen
 * passes in, then the reason, status and date of each escalation the server holds for the thread
 * (getEscalateThreadDetailsApi). Nothing is injected (its injector is a no-op).
 */
class EscalationDetailActivity : AppCompatActivity() {

    private lateinit var container: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as? MahleApplication)?.component?.inject(this)
        setContentView(R.layout.activity_escalation_detail)
        // Must be set before the first addRow.
        container = findViewById(R.id.escalation_detail_ll_rows)
        val threadId = intent.getStringExtra("thread_id") ?: ""
        addRow(R.string.thread_id, "#$threadId")
        // Read through extras.get, so the post id shows whether it was passed as a number or a
        // string; an absent one gives an empty value.
        addRow(R.string.escalation_detail_post_id, intent.extras?.get("post_id")?.toString() ?: "")
        addRow(R.string.vehicle_make, intent.getStringExtra("make") ?: "")
        addRow(R.string.vehicle_model, intent.getStringExtra("model") ?: "")
        val prefs = UniversalPreferences.getInstance()
        ApiModuleService.provideApiService().getEscalateThreadDetails("dG9wZml4MTIz", prefs["_SharedUserId", ""] as String,
                prefs["_SharedPref_domainId", ""] as String, threadId, prefs["SharedPref_CountryId", ""] as String)
                .enqueue(object : Callback<EscalationResponse> {
                    override fun onResponse(call: Call<EscalationResponse>, response: Response<EscalationResponse>) {
                        // A missing body or a status other than "success" (in any case) leaves
                        // only the four intent rows.
                        val body = response.body() ?: return
                        if (!body.status.equals("success", true)) return
                        // Each escalation adds three rows, so two escalations make ten rows in
                        // all.
                        for (escalation in body.escalationData.escalationDetail) {
                            addRow(R.string.escalation_reason, escalation.escaltionNotes)
                            addRow(R.string.escalation_detail_status, escalation.escaltionStatus)
                            addRow(R.string.escalation_detail_escalated_on, escalation.createdOn)
                        }
                    }

                    override fun onFailure(call: Call<EscalationResponse>, t: Throwable) {
                        // A failure is only printed; the screen keeps the intent rows.
                        t.printStackTrace()
                    }
                })
    }

    private fun addRow(label: Int, value: String) {
        val tv = TextView(this)
        // The row text comes from the escalation_detail_row format, with the label string and the
        // value as its two arguments.
        tv.text = getString(R.string.escalation_detail_row, getString(label), value)
        tv.setTextColor(getColor(R.color.black))
        tv.textSize = 16f
        container.addView(tv)
    }
}
