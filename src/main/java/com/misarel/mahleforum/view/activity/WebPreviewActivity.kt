/*
 * Shows an HTML string in a WebView under a toolbar titled with a thread id, with both values
 * taken from the intent extras. onCreate reads the extras, sets mContext, then runs init,
 * listeners and updateWebViewContent in that order; init needs mContext set first.
 */
package com.misarel.mahleforum.view.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.misarel.mahleforum.R

import kotlinx.android.synthetic.main.activity_web_preview.*

/**<h1>WebPreviewActivity Class</h1>
 * <P>Use to preview web view</p>
 */
class WebPreviewActivity : AppCompatActivity() {

    //PROPERTIES
    internal var mContext: Context? = null

    // Both stay empty when the activity starts without an extras bundle.
    var threadId = ""
    var webContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_preview)

        val extras = intent.extras

        if (extras != null) {
            // If a bundle is present but a key is missing, !! throws here, outside any try, so
            // onCreate fails.
            threadId = extras.getString("KEY_THREAD_ID")!!
            webContent = extras.getString("KEY_WEB_CONTENT")!!
        }

        // Must be assigned before init, which dereferences mContext with !!.
        mContext = this
        init()
        listeners()
        updateWebViewContent()
    }


    private fun init() {
        // A threadId of "42" gives the title "ID# 42".
        toolbar_common_tv_title_left.text = "ID# $threadId"
        toolbar_common_tv_title.text = ""
        toolbar_common_iv_back.visibility = View.VISIBLE
        toolbar_common_iv_menu.visibility = View.GONE
        val color = ContextCompat.getColor(mContext!!, R.color.black)
        toolbar_common_tv_title_left.setTextColor(color)
    }

    private fun listeners() {
        toolbar_common_iv_back.setOnClickListener {
            finish()
        }
    }

    private fun updateWebViewContent() {
        try {
            // Settings are applied before loading so the content runs with JavaScript on, window
            // opening allowed and media playback not waiting for a user gesture. The safe calls
            // skip every step if the view is null.
            act_web_preview_wv?.settings?.javaScriptEnabled = true
            act_web_preview_wv?.settings?.javaScriptCanOpenWindowsAutomatically = true
            act_web_preview_wv?.settings?.pluginState = WebSettings.PluginState.ON
            act_web_preview_wv?.settings?.mediaPlaybackRequiresUserGesture = false

            act_web_preview_wv?.webChromeClient = WebChromeClient()
            // The page comes from the in-memory webContent string, interpreted as text/html in
            // UTF-8, not from a network URL.
            act_web_preview_wv?.loadDataWithBaseURL(
                "",
                webContent,
                "text/html",
                "UTF-8",
                null
            )
            act_web_preview_wv?.setBackgroundColor(Color.TRANSPARENT)

            act_web_preview_wv?.settings?.builtInZoomControls = true

        } catch (e: Exception) {
            // Any exception from setup or loading is only printed, and the screen stays open.
            e.printStackTrace()
        }
    }
}
