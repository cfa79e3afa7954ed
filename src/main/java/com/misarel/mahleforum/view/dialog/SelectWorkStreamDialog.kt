package com.misarel.mahleforum.view.dialog

import android.app.AlertDialog
import android.content.Context
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum

/**
 * Single-choice list of workstreams. The workstream marked checked starts selected; tapping a row
 * closes the dialog and hands that workstream to onWorkStreamSelected.
 */
class SelectWorkStreamDialog(
    private val mContext: Context,
    private val mWorkStreamList: List<WorkstreamDatum>,
    private val onWorkStreamSelected: (WorkstreamDatum) -> Unit
) {

    fun show() {
        val names = mWorkStreamList.map { it.workstreamName ?: "" }.toTypedArray()
        val checkedItem = mWorkStreamList.indexOfFirst { it.checked == true }
        AlertDialog.Builder(mContext)
            .setTitle("Select Workstream")
            .setSingleChoiceItems(names, checkedItem) { dialog, which ->
                dialog.dismiss()
                onWorkStreamSelected(mWorkStreamList[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
