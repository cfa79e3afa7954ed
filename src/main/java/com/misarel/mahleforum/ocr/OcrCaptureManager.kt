/*
 * Runs a camera scanning screen that reads a vehicle VIN or an odometer value, lets the user
 * confirm or type it, and hands the result back to the calling activity. A capture request goes to
 * the picture interface, and the image bytes or file go to the view model for OCR or barcode
 * reading. For a VIN, the text is normalised and, for one display type, forced into a fixed
 * character layout. It then reaches the VIN or odometer dialogs through shared mutable
 * VinModelData and OdoReading objects. Two state fields steer every step: mScanMode picks the
 * reader and mScanFor picks VIN or odometer. saveResult ends the flow by packing both models into
 * the result intent and finishing the activity.
 */
package com.misarel.mahleforum.ocr

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.misarel.mahleforum.R
import com.misarel.mahleforum.databinding.OcrCaptureLayout
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.ocr.dialogs.FlashOptionPopupWindow
import com.misarel.mahleforum.ocr.dialogs.OcrProgressDialog
import com.misarel.mahleforum.ocr.dialogs.OdoInputDialog
import com.misarel.mahleforum.ocr.dialogs.OdoReadingListDialog
import com.misarel.mahleforum.ocr.dialogs.VinInputDialog
import com.misarel.mahleforum.ocr.interfaces.data.OcrApiCallbackInterface
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrFlashModeUserInterface
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrMainUserInterface
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrTakePictureInterface
import com.misarel.mahleforum.ocr.models.OdoReading
import com.misarel.mahleforum.ocr.models.VinApiResponseDataModel
import com.misarel.mahleforum.ocr.models.VinModelData
import com.misarel.mahleforum.ocr.utils.OcrDebugUtil
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.utility.gone
import com.misarel.mahleforum.utility.invisible
import com.misarel.mahleforum.utility.visible
import com.misarel.mahleforum.viewmodels.OcrViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Coordinates the capture layout, the OcrViewModel and the input dialogs, and serves as both the
 * view model's API callback and the layout's click handler. excludeOdoReading is passed to the VIN
 * dialog, fieldName and vinLength configure that dialog, and isMiles sets the unit whenever
 * odoMeterNumber is assigned.
 */
class OcrCaptureManager(
    private val ocrCaptureLayout: OcrCaptureLayout,
    private val ocrViewModel: OcrViewModel,
    internal val activity: Activity,
    apiServiceInterface: IAPIServiceInterface,
    private val ocrFlashModeUserInterface: OcrFlashModeUserInterface,
    private val excludeOdoReading: Boolean = true,
    private var excludeVinReading: Boolean = false,
    private val fieldName: String = "",
    private val vinLength: String = "",
    private var isMiles: Boolean = false,
    private var bScanContent: Boolean = false,
    private var bIsOdoMeter: Boolean = false,
    private var ocrTakePictureInterface: OcrTakePictureInterface,
) : OcrApiCallbackInterface<VinApiResponseDataModel>, OcrMainUserInterface {

    /**
     * Assigning a value copies it into mOdoReading, sets exactly one of the kilometre or mile
     * flags from isMiles, and opens the odometer input dialog at once, so assignment has a visible
     * UI side effect.
     */
    var odoMeterNumber: String? = null
        set(value) {
            field = value
            mOdoReading.odoValue = odoMeterNumber
            mOdoReading.isKilometerUnit = !isMiles
            mOdoReading.isMilesUnit = isMiles
            showOdoInputDialog()
        }
    /**
     * Assigning a value stores it as the VIN in mVinModelData and immediately opens the VIN input
     * dialog with it.
     */
    var vinFrameNumber: String? = null
        set(value) {
            field = value
            mVinModelData.vinNo = vinFrameNumber
            onClickVinLabelView()
        }

    /**
     * Holds the raw text of the last OCR or barcode read, or the VIN typed in a dialog. findOdo
     * parses it for the odometer step, and saveResult returns it under the "String" extra.
     */
    private var mScannedString: String? = null
    /**
     * These two models are handed to the dialogs by reference and filled in place, so edits made
     * inside a dialog are what saveResult later puts into the result intent.
     */
    internal val mOdoReading = OdoReading()
    internal val mVinModelData = VinModelData()
    private var mVinDetail = VinDetail()

    /**
     * Only one scan-mode card at a time is painted with the active colour, and updateScanMode
     * resets the others to the theme accent colour.
     */
    private val ocrActiveColor: Int = ContextCompat.getColor(activity, R.color.ocr_active)
    private val ocrInactiveColor: Int = ThemeChange.getAccentColor(activity)

    // 3 = OCR, 4 = barcode, 5 = keyboard entry
    private var mScanMode = 3
    // 1 = VIN, 2 = odometer
    private var mScanFor = if (excludeVinReading) 2 else 1
    /**
     * Collects the intermediate stages of VIN clean-up under named keys. showVinDialog serialises
     * it into mVinModelData.scannedText.
     */
    private var scannedJson: JSONObject? = JSONObject()
    /**
     * A single progress dialog is created per manager and reused, with only its message changed
     * between steps.
     */
    private val mOcrProgressDialog = OcrProgressDialog(activity)

    /**
     * Registers this object as the view model's API callback, so onOcrApiResponse and onError
     * receive its results, and as the layout's interaction handler, so button taps reach
     * startScan, updateScanMode and the other overrides.
     */
    init {
        ocrViewModel.let { viewModel ->
            viewModel.apiCallbackInterface = this
            viewModel.apiServiceInterface = apiServiceInterface
        }
        ocrCaptureLayout.let {layout ->
            layout.ocrMainUserInterface = this
            layout.ocrViewModel = ocrViewModel
        }
        // Starts in OCR mode with its card highlighted; no view is passed, so no dialog opens.
        updateScanMode(mScanMode)
    }


    override fun startScan() {

        // Keyboard mode has no picture-analysis branch, so a capture request first switches back
        // to OCR mode; otherwise the picture would fall into the empty else branch in
        // onPictureTaken.
        if (mScanMode == 5) {
            updateScanMode(3)
        }
        onShowProgressIndicator(true, message = activity.getString(R.string.taking_picture))
        // The picture bytes arrive in the second callback and go straight to onPictureTaken for
        // analysis.
        ocrTakePictureInterface.takePicture({

        }, { pictureBytes ->
            onPictureTaken(pictureBytes)
        })

    }

    /** Listener for picture capture completed callback */
    private fun onPictureTaken(pictureBytes: ByteArray?) {

        // Names the image "IMG_" plus the capture time down to milliseconds. Locale.US keeps the
        // digits ASCII whatever the device language is.
        val originalImageName = "IMG_${
            SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
        }.jpg"

        onShowProgressIndicator(true, message = activity.getString(R.string.analyzing_image))
        // A missing picture hides the progress indicator through onError and shows a retry toast
        // instead of calling the reader.
        if (pictureBytes == null) {
            onError(message = "Please try again.")
        } else {
            when (mScanMode) {
                // OCR starts a fresh scannedJson whose first entry is the raw recognised text.
                // findVinNumber then appends its clean-up stages to that object.
                3 -> {
                    ocrViewModel.findOcr(activity, pictureBytes) {
                        mScannedString = it
                        addScannedJson(true, "scannedText", mScannedString)
                        val vinNumber = findVinNumber(mScannedString)
                        onShowProgressIndicator(false)
                        showVinDialog(vinNumber, originalImageName)
                    }

                }
                // The barcode branch does not recreate scannedJson, so findVinNumber adds its
                // stages to whatever object the previous OCR scan left.
                4 -> {
                    ocrViewModel.findBarcode(activity, pictureBytes) {
                        mScannedString = it
                        val vinNumber = findVinNumber(mScannedString)
                        onShowProgressIndicator(false)
                        showVinDialog(vinNumber, originalImageName)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Does the same as onPictureTaken for a picture already saved to a file, with the caller
     * supplying the image name that is later stored with the VIN.
     */
    fun onPictureTakenFile(outputFile: File?, originalImageName: String) {
        onShowProgressIndicator(true, message = activity.getString(R.string.analyzing_image))

        if (outputFile == null) {
            onError(message = "Please try again.")
        } else {
            when (mScanMode) {
                3 -> {
                    ocrViewModel.findOcrFile(activity, outputFile) {
                        mScannedString = it
                        addScannedJson(true, "scannedText", mScannedString)
                        val vinNumber = findVinNumber(mScannedString)
                        onShowProgressIndicator(false)
                        showVinDialog(vinNumber, originalImageName)
                    }

                }
                4 -> {
                    ocrViewModel.findBarcodeFile(activity, outputFile) {
                        mScannedString = it
                        val vinNumber = findVinNumber(mScannedString)
                        onShowProgressIndicator(false)
                        showVinDialog(vinNumber, originalImageName)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With bCreate true it replaces the whole trail with a new object; with false it adds to the
     * current one. JSON errors are logged and swallowed so they never break the scan.
     */
    private fun addScannedJson(bCreate: Boolean, key: String, scanValue: String?) {
        try {
            if (bCreate) {
                scannedJson = JSONObject()
            }
            // With org.json, putting a null value removes the key instead of storing null.
            scannedJson?.put(key, scanValue)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "OcrCaptureManager addScannedJson Exception $e")
        }
    }

    /**
     * Turns raw scan text into a VIN candidate. It strips whitespace, uppercases, drops an X at
     * either end and removes asterisks, then cuts the text to start at MD6. For display type "3"
     * it also repairs the prefix and each character position. For example, "x abc md6 123*"
     * becomes "XABCMD6123", and cutting at MD6 then gives "MD6123".
     */
    private fun findVinNumber(mScannedText: String?): String {
        val sharedPref = UniversalPreferences.getInstance()
        var vinNumber = ""
        // The display type read from preferences decides whether the ND6/HD6 substitution and the
        // positional MD6 corrections apply; only "3", compared ignoring case, enables them.
        val displayType = sharedPref.get("SharedPref_Display_Type", "") as String

        // vinNumber is still empty here, so this block runs on every call.
        if (vinNumber.isEmpty()) {
            val newText = mScannedText?.filter { !it.isWhitespace() }
            // A missing scan carries on as the text "null"
            var setRemoveX = newText?.uppercase(Locale.getDefault()).toString()
            // Drop a stray X at either end
            if (setRemoveX.isNotEmpty()) {
                // An end X is first replaced by a space, and the whitespace filter below then
                // deletes it. For example, "X1234X" becomes " 1234 " and then "1234". A single "X"
                // ends up empty.
                if (setRemoveX[0].toString() == "X") {
                    setRemoveX =
                        replaceChatAtPos(setRemoveX, 0, " ".single())
                }
                if (setRemoveX[setRemoveX.length - 1].toString() == "X") {
                    setRemoveX =
                        replaceChatAtPos(
                            setRemoveX,
                            setRemoveX.length - 1,
                            " ".single()
                        )
                }

            }

            // Removes the spaces left by the X replacement, then the asterisks that scans can
            // carry.
            val vinRemovedSpace = setRemoveX.filter { !it.isWhitespace() }
            val removedSpecialChar = vinRemovedSpace.replace("*", "")
            val checkVinDigit = removedSpecialChar.matches(".*[0-9].*".toRegex())
            val checkVinLetter = removedSpecialChar.matches(".*[a-zA-Z].*".toRegex())

            addScannedJson(false, "removedSpace", removedSpecialChar)

            // Keeps "MD6" plus the text between the first MD6 and the next one. For example,
            // "ABCMD61234" gives "MD61234" and "AMD6BMD6C" gives "MD6B". Kotlin's regex split
            // keeps trailing empty pieces, so text ending in MD6 yields just "MD6".
            vinNumber = if (removedSpecialChar.contains("MD6")) {
                removedSpecialChar.split("MD6".toRegex(), limit = 0).let { mdArray ->
                    if (mdArray.size > 1) {
                        "MD6" + mdArray[1]
                    } else {
                        removedSpecialChar
                    }
                }
            } else {
                // For display type "3", an ND6 or HD6 is taken as a misread MD6. The text is cut
                // after its first occurrence and given a real MD6 prefix, so "XXND6987" becomes
                // "MD6987".
                if ((removedSpecialChar.contains("ND6") || removedSpecialChar.contains("HD6")) && displayType.equals("3", true)) {
                    if (removedSpecialChar.contains("ND6")) {
                        removedSpecialChar.split("ND6".toRegex(), limit = 0).let { ndArray ->
                            if (ndArray.size > 1) {
                                "MD6" + ndArray[1]
                            } else {
                                removedSpecialChar
                            }
                        }
                    } else if (removedSpecialChar.contains("HD6")) {
                        removedSpecialChar.split("HD6".toRegex(), limit = 0).let { ndArray ->
                            if (ndArray.size > 1) {
                                "MD6" + ndArray[1]
                            } else {
                                removedSpecialChar
                            }
                        }
                    } else if (removedSpecialChar.contains("AD6")) {
                        removedSpecialChar.split("AD6".toRegex(), limit = 0).let { ndArray ->
                            if (ndArray.size > 1) {
                                "MD6" + ndArray[1]
                            } else {
                                removedSpecialChar
                            }
                        }
                    } else {
                        removedSpecialChar
                    }
                } else {
                    removedSpecialChar
                }
            }
            addScannedJson(false, "removeBeforeMD6", vinNumber)
        }

        // A candidate already starting with MD6 only gets the positional checks. Any other
        // candidate first has its prefix rebuilt by checkMD6.
        if (displayType.equals("3", true)) {
            vinNumber = if (vinNumber.take(3) == "MD6") {
                checkAfterMD6(vinNumber)
            } else {
                checkAfterMD6(checkMD6(vinNumber))
            }
        }

        Log.d("Mahle", "findVinNumber vinNumber $vinNumber")
        return vinNumber
    }

    /**
     * Rebuilds a missing MD6 prefix from how the text starts. "D6…" gets an M in front, "2…"
     * becomes "MD62…", "62…" becomes "MD62…", and any other text starting with "6" gets "MD62" in
     * front, so "6A" becomes "MD626A". Other starts are unchanged.
     */
    private fun checkMD6(vinNumberDigit: String): String {
        var vinNumber = vinNumberDigit
        try {
            // An empty string throws on this index, and a one-character "D" or "6" throws on its
            // second index. In those cases the catch returns the input unchanged and no checkMD6
            // stage is recorded.
            Log.d("Mahle", "checkMD6 vinNumber $vinNumber vinNumber[0] ${vinNumber[0]}")

            if (vinNumber[0].toString() == "D") {
                if (vinNumber[1].toString() == "6") {
                    vinNumber = "M$vinNumber"
                }
            } else if (vinNumber[0].toString() == "2") {
                vinNumber = "MD6$vinNumber"
            } else if (vinNumber[0].toString() == "6") {
                vinNumber = if (vinNumber[1].toString() == "2") {
                    "MD$vinNumber"
                } else {
                    "MD62$vinNumber"
                }

            }
            addScannedJson(false, "checkMD6", vinNumber)

        } catch (e: Exception) {
            Log.e("Mahle", "checkMD6 Exception $e")
            e.printStackTrace()
        }
        return vinNumber
    }

    /**
     * Enforces a character class per zero-based position once MD6 occupies 0–2. Positions 3, 4, 7,
     * 8, 10 and 12–16 must be a digit or X, positions 5 and 6 must be letters, and position 11
     * must be a month letter; position 9 is not checked. A character that cannot be mapped becomes
     * a space, so the length is kept and the gap marks the unreadable spot.
     */
    private fun checkAfterMD6(vinNumberDigit: String): String {
        var vinNumber = vinNumberDigit
        try {
            Log.d("Mahle", "checkAfterMD6 vinNumber $vinNumber ")
            vinNumber = checkDigitAndXPos(vinNumber, 3)
            vinNumber = checkDigitAndXPos(vinNumber, 4)

            vinNumber = checkLetterPos(vinNumber, 5)
            vinNumber = checkLetterPos(vinNumber, 6)

            vinNumber = checkDigitAndXPos(vinNumber, 7)

            vinNumber = checkDigitAndXPos(vinNumber, 8)

            vinNumber = checkDigitAndXPos(vinNumber, 10)

            vinNumber = checkLetterMonthPos(vinNumber, 11)
            vinNumber = checkDigitAndXPos(vinNumber, 12)
            vinNumber = checkDigitAndXPos(vinNumber, 13)

            vinNumber = checkDigitAndXPos(vinNumber, 14)

            vinNumber = checkDigitAndXPos(vinNumber, 15)

            vinNumber = checkDigitAndXPos(vinNumber, 16)

            // These replacements run over the whole string after the positional checks, including
            // the prefix and the letter positions.
            vinNumber = vinNumber.replace("O", "0")
            vinNumber = vinNumber.replace("I", "1")
            vinNumber = vinNumber.replace("Q", "0")
            val regex = "[^A-Za-z0-9]".toRegex()

            // Any character that is not an ASCII letter or digit becomes a space, so the final VIN
            // has only alphanumerics and spaces.
            vinNumber = regex.replace(vinNumber, " ")
            addScannedJson(false, "checkLetterDigit", vinNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return vinNumber
    }

    private fun checkDigitPos(vinNumberDigit: String, vinPos: Int): String {
        var vinNumber = vinNumberDigit
        try {
            if (vinNumber.length > vinPos ) {
                if (!vinNumber[vinPos].isDigit()) {
                    if (vinNumber[vinPos].toString() == "O") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "0".single())
                    } else if (vinNumber[vinPos].toString() == "Z") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "2".single())
                    } else if (vinNumber[vinPos].toString() == "S") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "5".single())
                    } else if (vinNumber[vinPos].toString() == "I") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "1".single())
                    }
                    else if (vinNumber[vinPos].toString() == "G") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "6".single())
                    }
                }
                if (!vinNumber[vinPos].isDigit()) {
                    vinNumber = replaceChatAtPos(
                        vinNumber,
                        vinPos,
                        " ".single()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vinNumber
    }

    /**
     * Maps letters often misread for digits (O→0, Z→2, S→5, I→1, G→6) at one position. Anything
     * still not a digit and not X becomes a space. Positions at or beyond the string's length are
     * left alone, so short scans pass through.
     */
    private fun checkDigitAndXPos(vinNumberDigit: String, vinPos: Int): String {
        var vinNumber = vinNumberDigit
        try {
            if (vinNumber.length > vinPos ) {
                if (!vinNumber[vinPos].isDigit()) {
                    if (vinNumber[vinPos].toString() == "O") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "0".single())
                    } else if (vinNumber[vinPos].toString() == "Z") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "2".single())
                    } else if (vinNumber[vinPos].toString() == "S") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "5".single())
                    } else if (vinNumber[vinPos].toString() == "I") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "1".single())
                    }
                    else if (vinNumber[vinPos].toString() == "G") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "6".single())
                    }

                }
                // X is allowed to stay at these digit positions, unlike letters, which are
                // blanked.
                if (!vinNumber[vinPos].isDigit() && vinNumber[vinPos].toString() != "X") {
                    vinNumber = replaceChatAtPos(
                        vinNumber,
                        vinPos,
                        " ".single()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vinNumber
    }

    /**
     * Applies the reverse mapping (0→O, 2→Z, 5→S, 1→I, 6→G) at a letter position and blanks any
     * character that is still not a letter.
     */
    private fun checkLetterPos(vinNumberLetter: String, vinPos: Int): String {
        var vinNumber = vinNumberLetter
        try {
            if (vinNumber.length > vinPos ) {
                if (!vinNumber[vinPos].isLetter()) {
                    if (vinNumber[vinPos].toString() == "0") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "O".single())
                    } else if (vinNumber[vinPos].toString() == "2") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "Z".single())
                    } else if (vinNumber[vinPos].toString() == "5") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "S".single())
                    } else if (vinNumber[vinPos].toString() == "1") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "I".single())
                    }
                    else if (vinNumber[vinPos].toString() == "6") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "G".single())
                    }

                }
                if (!vinNumber[vinPos].isLetter()) {
                    vinNumber = replaceChatAtPos(
                        vinNumber,
                        vinPos,
                        " ".single()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vinNumber
    }

    /**
     * Accepts only one of twelve month letters at the given position. A 6 is first read as G;
     * anything else outside the set, including I, J, M and O, becomes a space.
     */
    private fun checkLetterMonthPos(vinNumberLetter: String, vinPos: Int): String {
        var vinNumber = vinNumberLetter
        try {
            if (vinNumber.length > vinPos ) {
                if (!vinNumber[vinPos].isLetter()) {
                    if (vinNumber[vinPos].toString() == "6") {
                        vinNumber =
                            replaceChatAtPos(vinNumber, vinPos, "G".single())
                    }

                }
                // The comparison is case-sensitive, but findVinNumber has already uppercased the
                // text, so lowercase letters do not reach here.
                if (vinNumber[vinPos].toString() != "A" && vinNumber[vinPos].toString() != "B" &&
                    vinNumber[vinPos].toString() != "C" && vinNumber[vinPos].toString() != "D" &&
                    vinNumber[vinPos].toString() != "E" && vinNumber[vinPos].toString() != "F" &&
                    vinNumber[vinPos].toString() != "G" && vinNumber[vinPos].toString() != "H" &&
                    vinNumber[vinPos].toString() != "K" && vinNumber[vinPos].toString() != "L" &&
                    vinNumber[vinPos].toString() != "N" && vinNumber[vinPos].toString() != "P"
                ) {
                    vinNumber = replaceChatAtPos(
                        vinNumber,
                        vinPos,
                        " ".single()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return vinNumber
    }

    /**
     * Returns a copy with one character replaced. An out-of-range index throws inside
     * StringBuilder, is caught, and the original string is returned.
     */
    private fun replaceChatAtPos(vinNumber: String, vinPos: Int, replaceChar: Char): String {
        var newVinNumber = vinNumber
        try {
            val sb: StringBuilder = StringBuilder(vinNumber)
            sb.setCharAt(vinPos, replaceChar)

            newVinNumber = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newVinNumber
    }

    /**
     * Routes a local scan result to the VIN or odometer flow by mScanFor, through OcrDebugUtil
     * with alerts off. The debug text has empty URL and response sections because no API call was
     * made.
     */
    private fun showVinDialog(vinNumber: String?, originalImageName: String?) {
        OcrDebugUtil(activity, showAlert = false, { text ->

            when (mScanFor) {
                1 -> {
                    mVinModelData.vinNo = vinNumber
                    // The clean-up trail is stored with the VIN; a serialisation failure stores an
                    // empty string instead.
                    val s = try {
                        scannedJson?.toString() ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    mVinModelData.scannedText = s

                    mVinModelData.originalImageName = originalImageName
                    mVinModelData.isScanned = true
                    // Clears product name, year and model, since they belong to an earlier decode
                    // and not to this fresh scan.
                    mVinModelData.genericProductName = ""
                    mVinModelData.year = ""
                    mVinModelData.model = ""
                    onClickVinLabelView()
                }
                2 -> {

                    onShowProgressIndicator(true, message = activity.getString(R.string.scanning_odo))
                    // The odometer value is parsed from the raw scan text, not from the VIN
                    // candidate.
                    ocrViewModel.findOdo(mScannedString) { odoReading ->

                        onShowProgressIndicator(false)

                        odoReading?.run {
                            mOdoReading.isMilesUnit = this.isMilesUnit
                            mOdoReading.isKilometerUnit = this.isKilometerUnit
                            mOdoReading.odoValue = this.odoValue
                            mOdoReading.isScanned = true
                        }

                        // A null or empty reading is stored as an empty string so the dialogs
                        // always receive a non-null value.
                        if (TextUtils.isEmpty(mOdoReading.odoValue)) {
                            mOdoReading.odoValue = ""
                        }

                        // Both the keyboard and the odometer choices in the list dialog open the
                        // same editable odometer input dialog.
                        OdoReadingListDialog(
                            activity,
                            mOdoReading,
                            onKeyboard = {
                                showOdoInputDialog()
                            },
                            onOdo = {
                                showOdoInputDialog()
                            },
                            onDismiss = {

                            }
                        ).show()
                    }

                }
                else -> {}
            }
        }).showScannedApiResponse(
            "DECODED URL: \n\n RESPONSE:\n\n"
                    + "SCANNED TEXT\n\n"
                    + mScannedString,
            null
        )
    }

    /**
     * Shows or hides the progress dialog and the scanning status, updating the dialog message when one is given,
     * so a single dialog is reused for the different steps.
     */
    override fun onShowProgressIndicator(showProgress: Boolean, message: String?) {
        // Scan callbacks may arrive off the main thread, so all dialog and view changes are posted
        // to the UI thread. Exceptions there are printed and ignored.
        activity.runOnUiThread {
            try {
                // A null or empty message leaves the dialog's previous text in place, which lets
                // hide calls omit the message.
                if (message.isNullOrEmpty().not()) {
                    mOcrProgressDialog.setMessage(message)
                }

                if (showProgress) {
                    ocrCaptureLayout.ocrCaptureControlLayout.ocrScanningStatusContainer.visible()
                    when (mScanFor) {
                        1 -> {
                            ocrCaptureLayout.ocrCaptureControlLayout.ocrScanningStatus.setText(R.string.scanning_vin)
                        }
                        2 -> ocrCaptureLayout.ocrCaptureControlLayout.ocrScanningStatus.setText(
                            R.string.scanning_odo
                        )
                        else -> {}
                    }
                    mOcrProgressDialog.show()
                } else {
                    mOcrProgressDialog.dismiss()
                    ocrCaptureLayout.ocrCaptureControlLayout.ocrScanningStatusContainer.invisible()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The capture button is removed while the activity window lacks focus and comes back when
     * focus returns.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            ocrCaptureLayout.ocrCaptureControlLayout.ocrCapture.visible()
        } else {
            ocrCaptureLayout.ocrCaptureControlLayout.ocrCapture.gone()
        }
    }

    /**
     * Handles a VIN API result delivered through the view model. It hides progress, then either
     * copies the returned vehicle data or starts the odometer step, depending on mScanFor. The
     * debug text includes the decode URL and the response.
     */
    override fun onOcrApiResponse(decodeUrl: String?, body: VinApiResponseDataModel?) {
        onShowProgressIndicator(false)
        val responseText = body?.toString()
        OcrDebugUtil(activity, showAlert = false, { text ->

                when (mScanFor) {
                    1 -> {
                        // If the body or its vinModelData is null, nothing is copied and no dialog
                        // opens; the user stays on the capture screen.
                        body?.vinModelData?.let {
                            mVinModelData.vinNo = it.vinNo
                            mVinModelData.scannedText = it.scannedText
                            mVinModelData.originalImageName = it.originalImageName
                            mVinModelData.isScanned = true
                            mVinModelData.genericProductName = it.genericProductName
                            mVinModelData.year = it.year
                            mVinModelData.model = it.model
                            onClickVinLabelView()
                        }
                    }
                    2 -> {

                        onShowProgressIndicator(true, message = activity.getString(R.string.scanning_odo))
                        // This odometer path reads mScannedString as well, not the API body. From
                        // here it matches the local-scan path in showVinDialog.
                        ocrViewModel.findOdo(mScannedString) { odoReading ->

                            onShowProgressIndicator(false)

                            odoReading?.run {
                                mOdoReading.isMilesUnit = this.isMilesUnit
                                mOdoReading.isKilometerUnit = this.isKilometerUnit
                                mOdoReading.odoValue = this.odoValue
                                mOdoReading.isScanned = true
                            }

                            if (TextUtils.isEmpty(mOdoReading.odoValue)) {
                                mOdoReading.odoValue = ""
                            }

                            OdoReadingListDialog(
                                activity,
                                mOdoReading,
                                onKeyboard = {
                                    showOdoInputDialog()
                                },
                                onOdo = {
                                    showOdoInputDialog()
                                },
                                onDismiss = {

                                }
                            ).show()
                        }

                    }
                    else -> {}
                }
            }).showScannedApiResponse(
            "DECODED URL: \n\n"
                + decodeUrl + "\n\n"
                + "RESPONSE:\n\n"
                + responseText + "\n\n"
                + "SCANNED TEXT\n\n"
                + mScannedString,
            null
        )
    }

    /**
     * Ends any progress display and shows the message as a toast; a null message is shown as the
     * text "null".
     */
    override fun onError(message: String?) {
        onShowProgressIndicator(false)
        Toast.makeText(activity, message.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets all three mode cards to inactive and then highlights the requested one. Values other
     * than 3, 4 and 5 leave every card inactive and mScanMode unchanged.
     */
    override fun updateScanMode(scanMode: Int, view: View?) {
        ocrCaptureLayout.ocrCaptureControlLayout.ocrMain.setCardBackgroundColor(ocrInactiveColor)
        ocrCaptureLayout.ocrCaptureControlLayout.ocrBarcode.setCardBackgroundColor(ocrInactiveColor)
        ocrCaptureLayout.ocrCaptureControlLayout.ocrKeyboard.setCardBackgroundColor(ocrInactiveColor)
        when (scanMode) {
            3 -> {
                mScanMode = scanMode
                ocrCaptureLayout.ocrCaptureControlLayout.ocrMain.setCardBackgroundColor(
                    ocrActiveColor
                )
            }
            4 -> {
                mScanMode = scanMode
                ocrCaptureLayout.ocrCaptureControlLayout.ocrBarcode.setCardBackgroundColor(
                    ocrActiveColor
                )
            }
            // Keyboard mode is highlighted but not stored in mScanMode, so the camera mode chosen
            // last is kept for the next capture.
            5 -> {
                ocrCaptureLayout.ocrCaptureControlLayout.ocrKeyboard.setCardBackgroundColor(
                    ocrActiveColor
                )
                // Only a tap, which passes a view, opens a dialog. Internal calls without a view
                // just change the highlight, so the dialogs can call this without reopening
                // themselves.
                if (view != null) {
                    when (mScanFor) {
                        1 -> {
                            onClickVinLabelView()
                        }
                        2 -> showOdoInputDialog()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Anchors the flash options popup at the flash button; the chosen mode goes to
     * ocrFlashModeUserInterface, not to this class.
     */
    override fun showFlashMenu() {
        FlashOptionPopupWindow(
            activity,
            ocrCaptureLayout.ocrCaptureControlLayout.ocrFlash,
            ocrFlashModeUserInterface
        ).show()
    }

    /**
     * Dismissing the screen closes the activity without setting a result here.
     */
    override fun onDismiss() {
        activity.finish()
    }

    /**
     * Saves the current camera mode before highlighting keyboard entry, so cancelling can restore
     * it. Cancelling also sets the target to odometer so the next capture reads an odometer.
     */
    internal fun showOdoInputDialog() {
        val scanModeCurrent = mScanMode
        updateScanMode(5)
        // Finishing the dialog calls onDone, which saves with the odometer flag set.
        OdoInputDialog(activity, mOdoReading, onDone = ::onDone, onCancel = {
            mScanFor = 2
            updateScanMode(scanModeCurrent)
        }).show()
    }

    /**
     * Opens the VIN input dialog for the current mVinModelData after normalising empty fields to
     * "". It highlights keyboard mode while the dialog is open and keeps the previous camera mode
     * so that scanOdo and retake can restore it.
     */
    override fun onClickVinLabelView() {

        if (DeviceUtil.isEmptyString(mVinModelData.vinNo)) {
            mVinModelData.vinNo = ""
        }
        if (DeviceUtil.isEmptyString(mVinModelData.scannedText)) {
            mVinModelData.scannedText = ""
        }
        if (DeviceUtil.isEmptyString(mVinModelData.originalImageName)) {
            mVinModelData.originalImageName = ""
        }

        val scanModeCurrent = mScanMode
        updateScanMode(5)

        var mVinLength = 0
        // An empty vinLength gives 0. A non-numeric value makes toInt throw NumberFormatException.
        if (vinLength.isNotEmpty()) {
            mVinLength = vinLength.toInt()
        }
        // scanOdo shows the formatted VIN and moves on to the odometer step; retake returns
        // to the VIN step. done stores the typed VIN as mScannedString before saving.
        VinInputDialog(
            activity,
            fieldName,
            mVinLength,
            mVinModelData,
            excludeOdoReading = excludeOdoReading,
            scanOdo = {
                ocrCaptureLayout.ocrCaptureControlLayout.ocrScannedVin.text = mVinModelData.getFormattedVin()
                ocrCaptureLayout.ocrCaptureControlLayout.ocrScannedVinContainer.visible()

                mScanFor = 2
                updateScanMode(scanModeCurrent)
            },
            done = {
                mScannedString = mVinModelData.vinNo
                saveResult(true, false)
            },
            retake = {
                mScanFor = 1
                updateScanMode(scanModeCurrent)
            },
            verifyEdit = { vinNo, scannedText, originalImageName ->
                mScannedString = vinNo
                onShowProgressIndicator(
                    true,
                    message = activity.getString(R.string.decoding_frame)
                )
                ocrViewModel.decodeFrame(vinNo, scannedText, originalImageName) { response ->
                    onShowProgressIndicator(false)
                    // Only a non-null, successful decode updates the model and saves. Otherwise
                    // the user gets an invalid-frame toast and mVinModelData keeps its earlier
                    // values.
                    if (response != null && response.isSuccessful) {
                        mVinModelData.vinNo = vinNo
                        mVinModelData.scannedText = scannedText
                        mVinModelData.originalImageName = originalImageName
                        mVinModelData.genericProductName = response.productType
                        mVinModelData.model = response.model
                        mVinModelData.year = response.year
                        Toast.makeText(activity, response.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                        saveResult(true, false)
                    } else {
                        Toast.makeText(
                            activity,
                            "" + activity.getText(R.string.invalid_frame),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        ).show()
    }

    override fun onDone() {
        saveResult(true, true)
    }

    /**
     * Packs the VIN detail, VIN model, raw scanned text, odometer reading, flags and field name
     * into an intent, sets it as the activity result and finishes. isOdometer tells the caller
     * whether the odometer step produced the result.
     */
    internal fun saveResult(isEdited: Boolean, isOdometer: Boolean) {
        // A null mile flag counts as kilometres. This local value hides the constructor's isMiles
        // property.
        val isMiles: Boolean = mOdoReading.isMilesUnit ?: false

        val intent = Intent()
        onShowProgressIndicator(false)
        intent.putExtra("EXTRA_VIN_DETAIL", mVinDetail)
        intent.putExtra("extra_vin", mVinModelData)
        intent.putExtra("String", mScannedString)
        intent.putExtra("extra_odo", mOdoReading)
        intent.putExtra("EXTRA_EDITED", isEdited)
        intent.putExtra("EXTRA_IS_ODO", isOdometer)
        intent.putExtra("EXTRA_FIELD_NAME", fieldName)
        intent.putExtra("EXTRA_IS_MILES", isMiles)
        // The result is always sent with RESULT_CANCELED, so a caller has to read the extras
        // rather than wait for RESULT_OK.
        activity.setResult(RESULT_CANCELED, intent)
        activity.finish()
    }

}
