/*
 * Clickable span over a mention range in chat text. A click passes its start and end offsets, with
 * the current mention format and user list, to callProfileDetail, and drawing uses the given color
 * without an underline.
 */
package com.misarel.mahleforum.view.fragment2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.utility.DeviceUtil
import kotlin.jvm.internal.Ref

class MentionUserClickableSpan(private val fragment: WorkStreamGroupChatFragment, private val startIndex: Int, private val endIndex: Int,
                                private val mentionContentFormat: Ref.ObjectRef<String>, private val mentionUserListArr: Ref.ObjectRef<ArrayList<MentionUserKt>>,
                                private val mentionColorCode: String
) : ClickableSpan() {

    override fun onClick(v: View) {
        // Both Ref holders are read at click time, so any later reassignment is seen.
        fragment.callProfileDetail(startIndex, endIndex, mentionContentFormat.element, mentionUserListArr.element)
    }

    override fun updateDrawState(ds: TextPaint) {
        if (!DeviceUtil.isEmptyString(mentionColorCode))
            // A non-empty code goes through Color.parseColor, which throws on a malformed value;
            // an empty code uses the fixed value -256.
            ds.color = Color.parseColor(mentionColorCode)
        else
            ds.color = -256

        ds.isUnderlineText = false
    }
}
