/*
 * Records one audio clip from the microphone and passes it back to the screen that opened the
 * sheet. The start/stop tap runs startRecording, and on the second tap stopRecording followed by
 * sendRecording. The pause/resume tap toggles the recorder and moves the time base. startTime,
 * pauseTime and bPaused are shared so that the reported duration leaves out paused spans.
 * onDestroyView stops a recording that is still running when the view goes away.
 */
package com.misarel.mahleforum.view.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Records one audio reply. The first tap on start/stop starts recording, the second stops it and
 * hands the file to the opener as a one-item "ThreadImages" list (flag 3, audio) under the
 * "KEY_ATTACHMENT" fragment result, which the thread and chat screens turn into an attachment.
 */
class DialogAudioFragment : BottomSheetDialogFragment() {

    /**
     * Set only after prepare and start both succeed, and cleared again in stopRecording, so it is
     * null whenever no recording runs.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var mAudioRecordPath = ""
    private var bRecording = false
    private var bPaused = false
    /**
     * Elapsed-realtime base of the clip; each resume pushes it forward by the paused span, so the
     * end time minus startTime counts only recorded time.
     */
    private var startTime = 0L
    private var pauseTime = 0L

    companion object {
        @JvmStatic
        fun newInstance(bChat: Boolean, bAudioDescription: Boolean): DialogAudioFragment {
            return DialogAudioFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("KEY_CHAT", bChat)
                    putBoolean("KEY_AUDIO_DESCRIPTION", bAudioDescription)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_record_audio, container, false)
        val tvTimer = view.findViewById<TextView>(R.id.dialog_record_audio_tv_timer)
        val ivStartStop = view.findViewById<ImageView>(R.id.dialog_record_audio_ivStartStop)
        val ivPauseResume = view.findViewById<ImageView>(R.id.dialog_record_audio_ivPauseResume)

        ivStartStop.setOnClickListener {
            if (!bRecording) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // This tap only asks for the permission; recording begins on a later tap once
                    // it is granted.
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                    return@setOnClickListener
                }
                startRecording()
                // startRecording leaves bRecording false when the recorder fails, so the button
                // keeps its start icon and the timer is not reset.
                if (!bRecording) return@setOnClickListener
                tvTimer.text = "00:00"
                ivStartStop.setImageResource(R.drawable.ic_audio_stop_svg)
            } else {
                stopRecording()
                ivStartStop.setImageResource(R.drawable.ic_audio_start_svg)
                sendRecording()
            }
        }
        ivPauseResume.setOnClickListener {
            if (bRecording) {
                if (bPaused) {
                    mediaRecorder?.resume()
                    // Example: start at 10000 ms, pause at 15000 and resume at 20000 give
                    // startTime 15000; stopping at 25000 then reports 10 seconds.
                    startTime += SystemClock.elapsedRealtime() - pauseTime
                } else {
                    mediaRecorder?.pause()
                    pauseTime = SystemClock.elapsedRealtime()
                }
                bPaused = !bPaused
            }
        }
        return view
    }

    private fun startRecording() {
        val fileStamp = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(Calendar.getInstance().time)
        // The name carries the time to the second and lives in internal app storage, which needs
        // no storage permission.
        mAudioRecordPath = requireContext().filesDir.path + "/Audio_" + fileStamp + ".mp3"
        val recorder = MediaRecorder()
        try {
            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(mAudioRecordPath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A recorder that failed to prepare or start is released here and never stored, so the
            // fragment stays in the not-recording state.
            recorder.release()
            return
        }
        mediaRecorder = recorder
        startTime = SystemClock.elapsedRealtime()
        bRecording = true
        bPaused = false
    }

    private fun stopRecording() {
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
            // If stop throws, the partial file is deleted, so sendRecording finds no file and only
            // closes the sheet.
            File(mAudioRecordPath).delete()
        }
        mediaRecorder?.release()
        mediaRecorder = null
        // bPaused is not reset here; sendRecording runs right after and reads it to choose the end
        // time.
        bRecording = false
    }

    private fun sendRecording() {
        val file = File(mAudioRecordPath)
        if (file.isFile) {
            // Example: 1572864 bytes gives "1.50 MB".
            val size = String.format("%.2f MB", file.length() / (1024.0 * 1024.0))
            // Stopping while paused ends the clip at the pause moment, because the time after it
            // was not recorded.
            val endTime = if (bPaused) pauseTime else SystemClock.elapsedRealtime()
            val duration = ((endTime - startTime) / 1000).toString()
            val addfiles = Addfiles(mAudioRecordPath, 3, "", false, "", "", size, file.name, "", "", "", duration, 0)
            val bundle = Bundle()
            bundle.putSerializable("ThreadImages", arrayListOf(addfiles))
            parentFragmentManager.setFragmentResult("KEY_ATTACHMENT", bundle)
        }
        dismiss()
    }

    override fun onDestroyView() {
        // Releases the microphone if the sheet closes mid-recording; the file stays on disk but no
        // result is sent.
        if (bRecording) stopRecording()
        super.onDestroyView()
    }
}
