package com.misarel.mahleforum.viewmodels

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.ocr.interfaces.data.OcrApiCallbackInterface
import com.misarel.mahleforum.ocr.models.OdoReading
import com.misarel.mahleforum.ocr.models.VinApiResponseDataModel
import com.misarel.standin.OcrDevice
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * The scan's work behind the capture screen: reading text or a barcode from a picture, finding an
 * odometer reading in scanned text and decoding a frame number on the server.
 */
class OcrViewModel : ViewModel() {

    var apiCallbackInterface: OcrApiCallbackInterface<VinApiResponseDataModel>? = null
    var apiServiceInterface: IAPIServiceInterface? = null

    /** The workstreams the frame number is decoded for, as the caller passed them. */
    var workstreamId: String = ""

    /** The server's answer to a frame decode. */
    class FrameDecodeResponse(
        val isSuccessful: Boolean,
        val productType: String?,
        val model: String?,
        val year: String?,
        val message: String?,
    )

    fun findOcr(activity: Activity, pictureBytes: ByteArray, onText: (String?) -> Unit) {
        onText(OcrDevice.recogniseText(pictureBytes))
    }

    fun findBarcode(activity: Activity, pictureBytes: ByteArray, onText: (String?) -> Unit) {
        onText(OcrDevice.readBarcode(pictureBytes))
    }

    fun findOcrFile(activity: Activity, file: File, onText: (String?) -> Unit) {
        onText(OcrDevice.recogniseText(file.readBytes()))
    }

    fun findBarcodeFile(activity: Activity, file: File, onText: (String?) -> Unit) {
        onText(OcrDevice.readBarcode(file.readBytes()))
    }

    /**
     * The reading is the longest run of digits (with at most one decimal digit after "." or ","),
     * so "ODO 012345.6 km TRIP 12" gives "012345.6". "MI" or "MILES" as a word makes it miles,
     * otherwise kilometres. No digits gives null.
     */
    fun findOdo(scannedText: String?, onOdo: (OdoReading?) -> Unit) {
        val reading = scannedText?.let { text ->
            Regex("\\d+(?:[.,]\\d)?").findAll(text).map { it.value }.maxByOrNull { it.length }
        }
        if (reading == null) {
            onOdo(null)
            return
        }
        val isMiles = Regex("\\bMI(LES)?\\b").containsMatchIn(scannedText.orEmpty().uppercase(Locale.ROOT))
        onOdo(OdoReading(reading.replace(',', '.'), !isMiles, isMiles, true))
    }

    /**
     * Asks the server for the vehicle of a frame number. A "Success" status gives a successful
     * response with its product type, model and year; any other status a failed one with the
     * server's message; no answer (or one that cannot be read) gives null. The answer is handed
     * over on the main thread, since it goes to the screen.
     */
    fun decodeFrame(
        vinNo: String,
        scannedText: String,
        originalImageName: String,
        onDecoded: (FrameDecodeResponse?) -> Unit,
    ) {
        val service = apiServiceInterface
        if (service == null) {
            onDecoded(null)
            return
        }
        val preferences = UniversalPreferences.getInstance()
        val params = HashMap<String, String>()
        params["apiKey"] = "dG9wZml4MTIz"
        params["userId"] = preferences.get("_SharedUserId", "") as String
        params["domainId"] = preferences.get("_SharedPref_domainId", "") as String
        params["countryId"] = preferences.get("SharedPref_CountryId", "") as String
        params["workstreamId"] = workstreamId
        params["frameNo"] = vinNo
        params["scannedText"] = scannedText
        params["originalImageName"] = originalImageName
        service.getFrameDecode(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val decoded = try {
                    val root = JSONObject(response.body()!!.string())
                    FrameDecodeResponse(
                        root.optString("status").equals("Success", true),
                        root.optString("productType"),
                        root.optString("model"),
                        root.optString("year"),
                        root.optString("message"),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                Handler(Looper.getMainLooper()).post { onDecoded(decoded) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Handler(Looper.getMainLooper()).post { onDecoded(null) }
            }
        })
    }
}
