/*
 * Shows a dialog for checking and correcting a VIN: one row of single-character cells, prefilled
 * from the model's VIN, with listeners for typing, backspace, insert and delete. Button callbacks
 * come in through the VinUserInterface methods. Done and scan-odometer both go through validate.
 * An unedited, valid scan is written back to the model, the chosen action runs and the dialog
 * closes. Otherwise the entered and scanned strings go to verifyEdit and the dialog stays open.
 * The isEdited flag and the cell row are the state shared by the constructor's listeners and the
 * methods.
 */
package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.databinding.OcrVinInputLayout
import com.misarel.mahleforum.ocr.interfaces.interaction.VinUserInterface
import com.misarel.mahleforum.ocr.models.VinModelData
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.GenericTextWatcher
import com.misarel.mahleforum.utility.TextWatcherTwoView
import com.misarel.mahleforum.utility.gone
import java.util.ArrayDeque

class VinInputDialog(
    private val activity: Activity,
    private val fieldName: String?,
    private val vinLengthValue: Int?,
    private val vinModelData: VinModelData?,
    private var excludeOdoReading: Boolean = false,
    private val scanOdo: () -> Unit,
    private val done: () -> Unit,
    private val retake: () -> Unit,
    private val verifyEdit: (edited: String, generated: String, absoluteImagePath: String) -> Unit,
) : OcrBaseDialog(activity), VinUserInterface {

    /**
     * The binding is inflated with no parent and attached later by setContentView; every method
     * reads its cells through ocrVinGridInputRowLayout.
     */
    private val ocrVinInputLayout =
        OcrVinInputLayout.inflate(activity.layoutInflater, null, false)
    /**
     * Set by any text change in any cell, and cleared only after verifyEdit runs, so it decides
     * which path validate takes.
     */
    private var isEdited = false

    init {

        if (excludeOdoReading)
            ocrVinInputLayout.ocrScanOdo.gone()
        ocrVinInputLayout.setVinUserInterface(this)


        val vinValue = vinModelData?.vinNo


        val ocrVinLayout = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout

        // Cells are filled before any watcher is attached, so the prefill itself does not set
        // isEdited.
        if (!TextUtils.isEmpty(vinValue)) {
            val allVinCharList = ArrayDeque<Char>()

            if (vinValue != null) {
                for (i in vinValue.indices) {
                    allVinCharList.add(vinValue[i])
                }
            }
            val childCount =
                ocrVinLayout.childCount
            if (childCount > 0) {
                var j = 0
                while (j < childCount) {
                    val editText =
                        ocrVinLayout.getChildAt(j) as? TextView
                    // A VIN shorter than the row leaves the trailing cells untouched, and a longer
                    // one has its extra characters dropped. For example, 17 characters in 20 cells
                    // fill cells 0 to 16.
                    if (!allVinCharList.isEmpty()) {
                        val character = allVinCharList.poll()
                        editText?.text = character.toString()
                    }
                    j++
                }
            }
        }


        // One flag is shared by every cell's key listener. A DEL is allowed to delete normally and
        // sets it false; the next DEL in a cell after the first moves focus back and sets it true
        // again.
        var bBackspaceFirst = true

        ocrVinLayout.childCount.let {
            if (it > 0) {
                var i = 0
                while (i < it) {
                    val editText = ocrVinLayout.getChildAt(i) as? EditText
                    editText?.apply {
                        filters = arrayOf(InputFilter.AllCaps())
                        // Each cell's watcher is given the cell and the one to its right, and the
                        // last cell is paired with itself.
                        if (i + 1 < it)
                            addTextChangedListener(
                                TextWatcherTwoView(
                                    this,
                                    ocrVinLayout.getChildAt(i + 1)
                                )
                            )
                        else
                            addTextChangedListener(TextWatcherTwoView(this, this))

                        // The background switches between filled and empty drawables as the text
                        // changes, and any change marks the VIN as edited.
                        addTextChangedListener(GenericTextWatcher {

                            isEdited = true

                            if (!TextUtils.isEmpty(it)) {
                                setBackgroundResource(R.drawable.ocr_cell_selector_bg)
                            } else {
                                setBackgroundResource(R.drawable.ocr_cell_empty_selector_bg)
                            }
                        })
                        if (TextUtils.isEmpty(editableText.toString())) {
                            setBackgroundResource(R.drawable.ocr_cell_empty_selector_bg)
                        } else {
                            setBackgroundResource(R.drawable.ocr_cell_selector_bg)
                        }
                        // Copied into a val so each listener keeps its own index instead of
                        // reading the loop counter after it has moved on.
                        val position = i
                        setOnKeyListener { v, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                try {
                                    // Cell 0 never moves focus back. If the previous cell has
                                    // text, the cursor is placed after it so the next DEL removes
                                    // that character.
                                    if (position > 0 && !bBackspaceFirst) {
                                        val editText1 =
                                            ocrVinLayout.getChildAt(position - 1) as? EditText
                                        editText1?.requestFocus()
                                        if (!DeviceUtil.isEmptyString(editText1?.text.toString())) {
                                            editText1?.setSelection(editText1?.text.toString().length)
                                        }
                                        bBackspaceFirst = true
                                    } else {
                                        bBackspaceFirst = false
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            }
                            // Returning false leaves the key to the default handling, so the cell
                            // still deletes its own character.
                            false
                        }
                    }
                    i++
                }
            }
        }

        // The heading depends on whether the model's VIN came from a scan.
        if (vinModelData?.isScanned == true)
            ocrVinInputLayout.ocrFoundFrame.setText(R.string.found_frame)
        else
            ocrVinInputLayout.ocrFoundFrame.setText(R.string.enter_frame)

        setContentView(ocrVinInputLayout.root)

        val firstEditText =
            ocrVinLayout.getChildAt(0) as EditText
        showKeyboard(firstEditText)
    }

    override fun getCustomWidth(): Int {
        val width = getDisplayWidthPixel()
        // Integer division gives 90% of the display width, for example 1080 − 108 = 972.
        return width - width / 10
    }

    override fun onDelete() {
        deleteFocusEditText()
    }

    override fun onInsert() {
        insertFocusEditText()
    }

    override fun onRetake() {
        retake()
        dismiss()
    }

    /**
     * Joins the cell texts left to right, so empty cells close up: cells "A", "", "B" give "AB".
     * The final trim removes only leading and trailing whitespace.
     */
    private fun getVinEntered(): String {
        val vinEdittextBuilder = StringBuilder()
        val ocrVinLayout = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout

        ocrVinLayout.childCount.let {
            if (it > 0) {
                var i = 0
                while (i < it) {
                    val gridEntryCell = ocrVinLayout.getChildAt(i) as? TextView
                    vinEdittextBuilder.append(gridEntryCell?.text)
                    i++
                }
            }
        }


        return vinEdittextBuilder.toString().trim()
    }

    private fun validate(nextAction: (() -> Unit)) {
        try {
            val vinValue = getVinEntered()
            // The fast path needs both no edits since the last verify and a valid model. It stores
            // the entered VIN, marks it as no longer scanned, runs the action and only then
            // dismisses.
            if (!isEdited && vinModelData?.isValid()!!) {
                vinModelData?.vinNo = vinValue
                vinModelData?.isScanned = false
                nextAction()
                dismiss()
            } else {
                // Sends the typed value, the scanned text and the image name for checking, then
                // resets isEdited. That way, pressing the button again with no further change can
                // take the fast path if the model is valid.
                verifyEdit(
                    vinValue,
                    vinModelData?.scannedText!!,
                    vinModelData?.originalImageName!!
                )
                isEdited = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onScanOdo() {
        validate { scanOdo() }
    }

    override fun onDone() {
        validate { done() }
    }

    override fun onClose() {
        dismiss()
    }


    // Clears the focused cell and shifts the following cells one place to the left
    private fun deleteFocusEditText() {
        try {
            val ocrVinLayout = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout

            val cCount = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout.childCount
            val count =
                ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout.childCount
            var bFocused = false
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val editText =
                        ocrVinLayout.getChildAt(i) as? EditText
                    if (!bFocused && editText?.isFocused!!) {
                        editText.setText("")
                        bFocused = true
                    }
                    // Working left to right, each cell reads its right neighbour before that
                    // neighbour is overwritten. With cells A B C D and focus on B, the result is A
                    // C D and an empty last cell.
                    if (bFocused) {
                        if (i + 1 < cCount) {
                            val nextEditText = ocrVinLayout.getChildAt(i + 1) as? EditText
                            editText?.setText(nextEditText?.text.toString())
                        } else {
                            editText?.setText("")
                        }
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            Log.e("Mahle", "deleteFocusEditText Exception $e")
            e.printStackTrace()
        }
    }

    // Shifts the cells from the focused one onwards one place to the right and clears the focused cell
    private fun insertFocusEditText() {
        try {
            val ocrVinLayout = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout

            var cCount = ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout.childCount
            val count =
                ocrVinInputLayout.ocrVinGridInputLayout.ocrVinGridInputRowLayout.childCount
            var bFocused = false
            var focusedPosition = -1
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val editText =
                        ocrVinLayout.getChildAt(i) as? EditText
                    // The loop stops at the first focused cell; if none is focused, nothing is
                    // shifted.
                    if (editText?.isFocused!!) {
                        bFocused = true
                        focusedPosition = i
                        break
                    }
                    i++
                }
            }
            if (bFocused && focusedPosition != -1) {
                // The loop runs right to left, so each cell copies its left neighbour before that
                // neighbour changes. The index equal to the child count returns no view, so that
                // step does nothing. With A B C D and focus on B, the result is A, empty, B, C,
                // and D is dropped.
                for (i in cCount downTo 0) {
                    val editText =
                        ocrVinLayout.getChildAt(i) as? EditText
                    if (i > focusedPosition) {
                        if (i - 1 >= 0) {
                            val previousEditText =
                                ocrVinLayout.getChildAt(i - 1) as? EditText
                            editText?.setText(previousEditText?.text.toString())
                        }
                    } else if (i == focusedPosition) {
                        // The focused cell is emptied and keeps focus so the next typed character
                        // lands in the gap.
                        editText?.setText("")
                        editText?.requestFocus()
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Mahle", "insertFocusEditText Exception $e")
            e.printStackTrace()
        }
    }


}
