/*
 * Draws a three-step progress header for the activities that extend this class: two progress bars,
 * three check icons, three check labels and three titles. initCommonViews takes the current step
 * and sets every piece so that earlier steps look finished, the current step is highlighted and
 * later steps stay grey. For steps 2 and 3, the bar leading into that step animates to full. A
 * subclass must first set a layout that holds all the item_state_progress_* views.
 */
package com.misarel.mahleforum.view.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.misarel.mahleforum.R
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold

abstract class BaseThreeStepActivity : AppCompatActivity() {

  override fun setContentView(layoutResID: Int) {
    super.setContentView(layoutResID)
  }

  /**
   * The !! on context throws on null before any view changes. Each findViewById looks the view up
   * again and expects it to be present, so a layout without one of these ids makes the call throw.
   * topbarList supplies the three titles.
   */
  protected fun initCommonViews(context: Context?, step: Int,topbarList: List<String>) {

    ContextCompat.getColor(context!!, R.color.white_color)

    // Steps other than 1, 2 and 3 match no branch and leave the bars, icons and colours as they
    // are; the titles below are still applied.
    when (step) {
      1 -> {
        // Step 1 empties both bars and tints bar 1 white. It is the only step that leaves the
        // check labels of all three steps visible.
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1).progress = 0
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2).progress = 0

        val progressBar_1 = findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1)
        progressBar_1.progressTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<ImageView>(R.id.item_state_progress_iv_1).setImageResource(R.drawable.ic_check_yellow_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_2).setImageResource(R.drawable.ic_check_grey_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_3).setImageResource(R.drawable.ic_check_grey_svg)

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).setTextColor(ContextCompat.getColor(context, R.color.white_color))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).setTextColor(ContextCompat.getColor(context, R.color.grey69))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).setTextColor(ContextCompat.getColor(context, R.color.grey69))

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).visibility = View.VISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).visibility = View.VISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).visibility = View.VISIBLE

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv1).setTextColor(ContextCompat.getColor(context, R.color.orange11))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv2).setTextColor(ContextCompat.getColor(context, R.color.grey69))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv3).setTextColor(ContextCompat.getColor(context, R.color.grey69))
      }
      2 -> {
        // Bar 1 gets a colour filter, and bar 2 is emptied and tinted white, before bar 1 fills.
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1).progressDrawable.setColorFilter(Color.parseColor("#ed9209"), PorterDuff.Mode.SRC_IN)
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2).progress = 0
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2).progressTintList = ColorStateList.valueOf(Color.WHITE)
        // The animation starts from the bar's current progress. Entering step 2 from step 1 runs
        // from 0 to 100 over 4000 ms and slows towards the end. Calling it again when the bar is
        // already at 100 shows no movement.
        val animation  = ObjectAnimator.ofInt (findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1), "progress", findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1).progress, 100)
        animation.duration = 4000
        animation.interpolator = DecelerateInterpolator()
        animation.start()
        // Icons follow one pattern across the steps: finished steps get the red check, the current
        // step gets yellow and later steps get grey.
        findViewById<ImageView>(R.id.item_state_progress_iv_1).setImageResource(R.drawable.ic_check_red_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_2).setImageResource(R.drawable.ic_check_yellow_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_3).setImageResource(R.drawable.ic_check_grey_svg)

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).setTextColor(ContextCompat.getColor(context, R.color.white_color))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).setTextColor(ContextCompat.getColor(context, R.color.white_color))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).setTextColor(ContextCompat.getColor(context, R.color.grey69))

        // INVISIBLE hides the check label of a finished step but keeps its space in the layout,
        // unlike GONE.
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).visibility = View.INVISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).visibility = View.VISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).visibility = View.VISIBLE

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv1).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv2).setTextColor(ContextCompat.getColor(context, R.color.orange11))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv3).setTextColor(ContextCompat.getColor(context, R.color.grey69))
      }
      3->{
        // Step 3 colours bar 1 as finished and bar 2 as current, then fills bar 2 from its current
        // progress to 100 over 4000 ms. Bar 1 is not animated here, so its progress is whatever it
        // held before.
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_1).progressDrawable.setColorFilter(Color.parseColor("#992e2c"), PorterDuff.Mode.SRC_IN)
        findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2).progressDrawable.setColorFilter(Color.parseColor("#ed9209"), PorterDuff.Mode.SRC_IN)
        val animation  = ObjectAnimator.ofInt (findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2), "progress", findViewById<ProgressBar>(R.id.item_state_progress_progressBar_2).progress, 100)
        animation.duration = 4000
        animation.interpolator = DecelerateInterpolator()
        animation.start()
        findViewById<ImageView>(R.id.item_state_progress_iv_1).setImageResource(R.drawable.ic_check_red_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_2).setImageResource(R.drawable.ic_check_red_svg)
        findViewById<ImageView>(R.id.item_state_progress_iv_3).setImageResource(R.drawable.ic_check_yellow_svg)

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).setTextColor(ContextCompat.getColor(context, R.color.white_color))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).setTextColor(ContextCompat.getColor(context, R.color.white_color))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).setTextColor(ContextCompat.getColor(context, R.color.white_color))

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck1).visibility = View.INVISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck2).visibility = View.INVISIBLE
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tvCheck3).visibility = View.VISIBLE

        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv1).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv2).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv3).setTextColor(ContextCompat.getColor(context, R.color.orange11))
      }
    }
    // Titles are replaced only when the list has at least three entries. With two or fewer, the
    // layout's own texts stay, and entries past the third are ignored.
    if(topbarList.size>2){
      findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv1).text = topbarList[0]
      findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv2).text = topbarList[1]
      findViewById<MyTextView_Roboto_Bold>(R.id.item_state_progress_tv3).text = topbarList[2]
    }


  }

}
