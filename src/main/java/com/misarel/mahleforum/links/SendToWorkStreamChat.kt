package com.misarel.mahleforum.links

import android.content.Intent
import android.widget.Toast
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.dialog.SelectWorkStreamDialog
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment

/**
 * What another app shares with this one (ACTION_SEND / ACTION_SEND_MULTIPLE, DeepLinkUtil): the
 * user picks one of the stored workstreams and its chat opens with the intent, which the chat
 * screen reads as EXTRA_SEND_TO_INTENT.
 */
class SendToWorkStreamChat(private val sendIntent: Intent, private val mainActivity: MainActivity) {

    fun show() {
        var workstreams: List<WorkstreamDatum> = emptyList()
        DatabaseRunner.post({
            workstreams = AppDatabase.getInstance().workStreamDao.selectAll()
        }, {
            if (workstreams.isEmpty()) {
                Toast.makeText(mainActivity, "There is no workstream to share with.", Toast.LENGTH_SHORT).show()
            } else {
                SelectWorkStreamDialog(mainActivity, workstreams) { workstream ->
                    mainActivity.switchFragment(
                        WorkStreamGroupChatFragment.newInstance(workstream, null, sendIntent, false, true, 0, 1, "", "", 0F),
                        true, true
                    )
                }.show()
            }
        })
    }
}
