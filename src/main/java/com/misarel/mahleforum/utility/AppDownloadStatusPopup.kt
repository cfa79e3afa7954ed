/*
 * Shows a download's status as an indefinite custom snackbar inflated into the parent view group.
 * A finished download offers close, delete, share and open, while one still in progress offers
 * only close and delete. Every button dismisses the snackbar before it acts. Opening a file routes
 * by the MIME type prefix to an image zoom screen, a media player screen, or an outside viewer.
 * Sharing and outside viewing turn the local path into a FileProvider content URI with read access
 * granted.
 */
package com.misarel.mahleforum.utility

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.FileProvider

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.view.customview.TextViewAvenirHeavy
import com.misarel.mahleforum.view.gallaryview.MediaPlayerFragment
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.android.material.snackbar.Snackbar

import java.io.File

class AppDownloadStatusPopup(
    private val context: Context?,
    private val parentViewGroup: ViewGroup,
    private val layoutInflater: LayoutInflater
) {

    /**
     * If downloadedFile is null, neither branch runs, so the layout shows as inflated with no
     * listeners bound. onDeleteDownloadedFile does nothing by default, so the caller must supply
     * the actual removal.
     */
    fun showDownloadCompleted(
        downloadedFile: DownloadedFile?,
        onDeleteDownloadedFile: (DownloadedFile) -> Unit = { },
    ) {
        // attachToRoot is false because the snackbar adds the view to its own layout; the parent
        // only supplies layout params.
        val customView = layoutInflater.inflate(
            R.layout.layout_download_completed,
            parentViewGroup,
            false
        )

        val snackbar: CustomSnackbar = CustomSnackbar(
            parentViewGroup,
            customView,
            ContentViewCallback(customView)
        )
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        // Indefinite, so the bar stays until one of its buttons dismisses it.
        snackbar.duration = Snackbar.LENGTH_INDEFINITE
        if (downloadedFile?.isDownloaded == true) {
            val filePath: String? = (downloadedFile.localUri?.let { fileUri ->
                fileUri.replace("file://", "")
            })
            File(filePath)
            // The placeholder receives the title and the formatted total size.
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info
            ).text = customView.context.getString(
                R.string.downloaded_and_saved_place_holder,
                downloadedFile.title,
                readableFileSize(downloadedFile.totalSize)
            )
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info_status
            ).setText(
                R.string.downloaded
            )
            customView.findViewById<AppCompatImageButton>(
                R.id.close_download_completed
            ).setOnClickListener {
                snackbar.dismiss()
            }

            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_delete
            ).setOnClickListener {
                // Dismisses first, so the bar is gone before the caller deletes the file.
                snackbar.dismiss()
                onDeleteDownloadedFile(downloadedFile)
            }

            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_share
            ).setOnClickListener {
                snackbar.dismiss()
                onShareDownloadedFile(downloadedFile)
            }

            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_open
            ).setOnClickListener {
                snackbar.dismiss()
                onOpenDownloadedFile(downloadedFile)
            }
        } else if (downloadedFile?.isDownloaded == false) {
            // The in-progress text receives the title, the bytes received so far and the total,
            // both formatted.
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info
            ).text = customView.context.getString(
                R.string.downloaded_in_progress_place_holder,
                downloadedFile.title,
                readableFileSize(downloadedFile.downloadedSizeSoFar),
                readableFileSize(downloadedFile.totalSize)
            )
            // No file is saved yet, so the saved-in rows are hidden.
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info_saved_in_label
            ).visibility = View.GONE
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info_saved_in_location
            ).visibility = View.GONE
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_file_info_status
            ).setText(
                R.string.downloading
            )
            customView.findViewById<AppCompatImageButton>(
                R.id.close_download_completed
            ).setOnClickListener {
                snackbar.dismiss()
            }

            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_delete
            ).setOnClickListener {
                snackbar.dismiss()
                onDeleteDownloadedFile(downloadedFile)
            }

            // Share and open are hidden here, matching onShareDownloadedFile and
            // onOpenDownloadedFile, which both return early unless isDownloaded is true.
            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_share
            ).visibility = View.GONE

            customView.findViewById<TextViewAvenirHeavy>(
                R.id.download_open
            ).visibility = View.GONE
        }
        // Removes the snackbar layout's default padding so the custom view fills it edge to edge.
        snackbarLayout.setPadding(0, 0, 0, 0)

        snackbar.show()
    }

    /**
     * Null or unfinished downloads are ignored, and so are null MIME types or types outside image,
     * audio, video and application. For example, "application/pdf" goes to openDocument, while
     * "text/plain" does nothing.
     */
    private fun onOpenDownloadedFile(downloadedFile: DownloadedFile?) {
        if (downloadedFile == null || !downloadedFile.isDownloaded) {
            return
        }
        val mimeType = downloadedFile.mimeType
        if (mimeType?.startsWith("image") == true) {
            openImage(downloadedFile.localUri, downloadedFile.title)
        } else if (mimeType?.startsWith("audio") == true) {
            playAudio(context, downloadedFile.localUri)
        } else if (mimeType?.startsWith("video") == true) {
            // Video passes its full MIME type as the file type, whereas audio passes the literal
            // "audio".
            playVideo(context, downloadedFile.localUri, mimeType)
        } else if (mimeType?.startsWith("application") == true) {
            openDocument(downloadedFile, mimeType)
        }
    }

    private fun openDocument(
        downloadedFile: DownloadedFile,
        mimeType: String?
    ) {
        val openIntent = Intent(Intent.ACTION_VIEW)
        val filePath: String? = (downloadedFile.localUri?.replace(
            "file://",
            ""
        ))
        val file = File(filePath)
        // A content URI from the provider authority replaces the raw path so another app can read
        // the file; getUriForFile throws IllegalArgumentException for files outside the provider's
        // configured paths.
        val uri: Uri? = context?.let { FileProvider.getUriForFile(it, "com.collabtic.mahleforum.share", file) }
        openIntent.setDataAndType(uri, mimeType)
        // Grants the receiving app temporary read access to the content URI.
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val pm = context!!.packageManager
        // A null result means no installed app handles this type; the toast replaces
        // startActivity, which would otherwise throw ActivityNotFoundException.
        if (openIntent.resolveActivity(pm) == null) {
            Toast.makeText(
                context, "Please install an app to view " + mimeType + " file.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        context.startActivity(openIntent)
    }

    private fun onShareDownloadedFile(downloadedFile: DownloadedFile?) {
        if (downloadedFile?.isDownloaded == true) {
            val shareFileIntent = Intent(Intent.ACTION_SEND)
            val filePath: String? = (downloadedFile.localUri?.replace("file://", ""))

            val file = File(filePath)
            val uri: Uri? = context?.let { FileProvider.getUriForFile(it, "com.collabtic.mahleforum.share", file) }
            shareFileIntent.type = downloadedFile.mimeType
            shareFileIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // Putting the URI in ClipData as well lets the read-permission flag cover the shared
            // stream.
            shareFileIntent.clipData = ClipData.newUri(context?.contentResolver, "File", uri)
            shareFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            context?.startActivity(shareFileIntent)
        }
    }

    private fun openImage(filePath: String?, title: String?) {
        val imageZoomIntent = Intent(context, ThreadDetailsImageZoomFragment::class.java)
        imageZoomIntent.putExtra("GTS", false)
        imageZoomIntent.putExtra("KEY_CHAT", false)
        imageZoomIntent.putExtra("KEY_CHAT_IMAGE", true)
        imageZoomIntent.putExtra("KEY_FILE_URL", filePath)
        imageZoomIntent.putExtra("KEY_FILE_CAPTION", title)
        imageZoomIntent.putExtra("fileId", 0)
        imageZoomIntent.putExtra("KEY_DOC_CONTENT_ID", "1") // default value 1
        context?.startActivity(imageZoomIntent)
    }

    private fun playAudio(
        context: Context?,
        urlAudio: String?
    ) {
        val mAudioIntent = Intent(context, MediaPlayerFragment::class.java)
        val bundle = Bundle()
        bundle.putString("StreamUrl", urlAudio)
        bundle.putString("filetype", "audio")
        bundle.putBoolean("showToolbar", true)
        mAudioIntent.putExtras(bundle)
        context?.startActivity(mAudioIntent)
    }

    private fun playVideo(
        context: Context?,
        urlVideo: String?,
        fileType: String?
    ) {
        val mVideoIntent = Intent(context, MediaPlayerFragment::class.java)
        val bundle = Bundle()
        bundle.putString("StreamUrl", urlVideo)
        bundle.putString("filetype", fileType)
        bundle.putBoolean("showToolbar", true)
        mVideoIntent.putExtras(bundle)
        context?.startActivity(mVideoIntent)
    }

    /**
     * A null size shows "0"; otherwise the platform formats it, for example 1500000 bytes as about
     * 1.5 MB.
     */
    private fun readableFileSize(size: Long?): String {
        return if (size == null) "0" else Formatter.formatFileSize(context, size)
    }
}
