/*
 * Rows are not cached: cells() rebuilds the flat list from sectionList on every count, bind and
 * update, so a row's position is its index across all sections' cells in order. Each holder is a
 * bare vertical LinearLayout that is cleared and refilled on every bind, with a title label on top
 * and controls chosen by fieldType. An unknown fieldType shows only the label. dynamicThread is
 * read only for the attachment count, and updateDynamicThread swaps it and can refresh the rows of
 * one field.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.ItemValue
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.Section

/**
 * Shows the cells of the current step's sections as one list, one row per cell, built from the
 * cell's fieldType. The stored values are not changed here: every edit, pick, scan, toggle and
 * removal is handed to the DynamicSectionListener with the row position and the cell's fieldName.
 */
class DynamicSectionAdapter(
    private val mContext: Context,
    private val sectionList: List<Section>,
    private var dynamicThread: DynamicThread?,
    private val configInfoArray: Array<ConfigInfo>
) : RecyclerView.Adapter<DynamicSectionAdapter.CellViewHolder>() {

    /**
     * Null until setDynamicSectionListener is called; every event goes through ?., so events
     * before that are dropped.
     */
    private var listener: DynamicSectionListener? = null

    /**
     * Positions come from holder.adapterPosition at event time, so they follow a moved row. They
     * are NO_POSITION (-1) while the row is detached or awaiting layout, and the adapter passes
     * them on as they are.
     */
    interface DynamicSectionListener {
        fun onDropDownMultipleSelect(position: Int, nameObj: Name)
        fun onThreadSelect(position: Int, itemValueObj: ItemValue, fieldName: String)
        fun onHelpSelect(position: Int, itemValueObj: ItemValue, fieldName: String)
        fun onEditField(position: Int, mValue: String, fieldName: String)
        fun onTwoEditField(position: Int, mValue: String, fieldName: String, apiFieldKey: String)
        fun onAttachmentSelect(position: Int, nameObj: Name)
        fun onScanData(position: Int, nameObj: Name, scanType: Int, isOdoMeter: Boolean)
        fun onToggleSelect(position: Int, nameObj: Name, keepOriginal: Boolean)
        fun onSliderData(position: Int, mValue: String, nameObj: Name)
        fun onFlowRemove(position: Int, commonItemObj: CommonItemApi, fieldName: String)
    }

    /**
     * Holds only the container; its children are replaced on each bind, so no child view survives
     * from one bind to the next.
     */
    class CellViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    fun setDynamicSectionListener(listener: DynamicSectionListener) {
        this.listener = listener
    }

    /**
     * Takes the activity's current thread data (attachments); with bUpdate the rows of fieldName
     * are redrawn.
     */
    fun updateDynamicThread(dynamicThread: DynamicThread, bUpdate: Boolean, fieldName: String) {
        this.dynamicThread = dynamicThread
        // With bUpdate false the new data is only stored, and visible attachment rows keep the old
        // count until they are bound again.
        if (bUpdate) {
            // Refreshes every row whose cell has this fieldName; cells with a null fieldName never
            // match, and an unmatched name refreshes nothing.
            cells().forEachIndexed { index, cell ->
                if (cell.fieldName == fieldName) notifyItemChanged(index)
            }
        }
    }

    /**
     * Sections whose cells are null add nothing. For example, sections with 2, null and 3 cells
     * give 5 rows, and row 2 is the first cell of the third section.
     */
    private fun cells(): List<Name> {
        val list = ArrayList<Name>()
        for (section in sectionList) {
            section.cells?.let { list.addAll(it) }
        }
        return list
    }

    override fun getItemCount(): Int = cells().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val layout = LinearLayout(mContext)
        layout.orientation = LinearLayout.VERTICAL
        // Params are set here because the view is built in code rather than inflated against
        // parent; MATCH_PARENT lets each row fill the list's width.
        layout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CellViewHolder(layout)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val nameObj = cells()[position]
        // A null fieldName becomes empty, so such cells still report events, but with an empty
        // name.
        val fieldName = nameObj.fieldName ?: ""
        val container = holder.container
        // A recycled holder still has the previous cell's views; removing them first keeps old
        // TextWatchers and buttons from reporting for another row.
        container.removeAllViews()
        val label = TextView(mContext)
        label.text = nameObj.title ?: ""
        container.addView(label)
        when (nameObj.fieldType) {
            "inputbox", "input", "textarea", "vin-input", "odo-input" -> {
                val editText = EditText(mContext)
                // setText runs before the watcher is added, so filling in the stored value does
                // not echo an onEditField call back.
                editText.setText(nameObj.selectedValue ?: "")
                if (nameObj.fieldType == "textarea") {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    editText.minLines = 3
                } else {
                    editText.isSingleLine = true
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Sends the whole text after each change, not the changed part, so typing
                        // "ab" sends "a" and then "ab".
                        listener?.onEditField(holder.adapterPosition, s.toString(), fieldName)
                    }
                })
                container.addView(editText)
                if (nameObj.fieldType == "vin-input" || nameObj.fieldType == "odo-input") {
                    val isOdoMeter = nameObj.fieldType == "odo-input"
                    val row = LinearLayout(mContext)
                    row.orientation = LinearLayout.HORIZONTAL
                    // scanType 1 scans, 2 opens the recent selections (VIN only), 3 clears
                    row.addView(button("Scan") { listener?.onScanData(holder.adapterPosition, nameObj, 1, isOdoMeter) })
                    // Odometer rows get only Scan and Clear, so scanType 2 is only sent with
                    // isOdoMeter false.
                    if (!isOdoMeter) {
                        row.addView(button("Recent") { listener?.onScanData(holder.adapterPosition, nameObj, 2, isOdoMeter) })
                    }
                    row.addView(button("Clear") { listener?.onScanData(holder.adapterPosition, nameObj, 3, isOdoMeter) })
                    container.addView(row)
                }
            }
            "twoinputs" -> {
                // One field per item value, in itemValues order; a null itemValues shows only the
                // label. Each edit carries that item's apiFieldKey (empty when null), so the
                // listener can tell the fields apart.
                nameObj.itemValues?.forEach { itemValue ->
                    val editText = EditText(mContext)
                    editText.isSingleLine = true
                    editText.setText(itemValue.selectedValue ?: "")
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            listener?.onTwoEditField(holder.adapterPosition, s.toString(), fieldName, itemValue.apiFieldKey ?: "")
                        }
                    })
                    container.addView(editText)
                }
            }
            "dropdown", "popup" -> {
                // A null selectedData counts as no selection, and the picker then shows the cell's
                // title.
                val selected = nameObj.selectedData ?: emptyList()
                val picker = TextView(mContext)
                // Picked items named A and B show as "A, B"; an item with a null name adds an
                // empty part.
                picker.text = if (selected.isEmpty()) nameObj.title ?: "" else selected.joinToString(", ") { it.name ?: "" }
                // Hands the whole cell to the listener; the adapter shows no chooser itself.
                picker.setOnClickListener { listener?.onDropDownMultipleSelect(holder.adapterPosition, nameObj) }
                container.addView(picker)
                // Removal chips appear only when selection is exactly "multiple"; other rows show
                // their choice in the picker text alone.
                if (nameObj.selection == "multiple") {
                    // each picked item gets a chip that removes it
                    for (item in selected) {
                        container.addView(button((item.name ?: "") + "  x") {
                            // Identifies the item by the CommonItemApi object itself, not by its
                            // index in selectedData.
                            listener?.onFlowRemove(holder.adapterPosition, item, fieldName)
                        })
                    }
                }
            }
            "ThreadTypeSelect", "helpTypeCollectionCell" -> {
                val row = LinearLayout(mContext)
                row.orientation = LinearLayout.HORIZONTAL
                nameObj.itemValues?.forEach { itemValue ->
                    val choice = button(itemValue.name ?: "") {
                        if (nameObj.fieldType == "ThreadTypeSelect") {
                            listener?.onThreadSelect(holder.adapterPosition, itemValue, fieldName)
                        } else {
                            listener?.onHelpSelect(holder.adapterPosition, itemValue, fieldName)
                        }
                    }
                    // Marks the choice whose apiValue equals selectedValue; selectedValue "b" with
                    // choices a, b and c marks only the second. When both are null, every choice
                    // with a null apiValue is marked.
                    choice.isSelected = itemValue.apiValue == nameObj.selectedValue
                    row.addView(choice)
                }
                container.addView(row)
            }
            "toggle" -> {
                val toggle = Switch(mContext)
                // A non-empty selectedValue wins; otherwise selection supplies the starting state.
                // For example, a null selectedValue with selection "on" starts checked, while any
                // other value, or null, starts unchecked.
                val mValue = if (!nameObj.selectedValue.isNullOrEmpty()) nameObj.selectedValue else nameObj.selection
                toggle.isChecked = mValue.equals("on", ignoreCase = true)
                // This row always passes keepOriginal false and does not send toggle.isChecked;
                // the listener gets only the cell.
                toggle.setOnClickListener { listener?.onToggleSelect(holder.adapterPosition, nameObj, false) }
                container.addView(toggle)
            }
            "slider" -> {
                val seekBar = SeekBar(mContext)
                // A missing or non-numeric value starts at 0; the SeekBar clamps values above its
                // default maximum of 100.
                seekBar.progress = nameObj.selectedValue?.toIntOrNull() ?: 0
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    // Reports only when the user lets go, so one drag sends a single onSliderData
                    // with the progress as a decimal string.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        listener?.onSliderData(holder.adapterPosition, seekBar.progress.toString(), nameObj)
                    }
                })
                container.addView(seekBar)
            }
            "attachments" -> {
                // A null thread or attachment list shows 0. The label changes only on rebind,
                // which updateDynamicThread with bUpdate triggers.
                val count = dynamicThread?.attachments?.size ?: 0
                container.addView(button("Attachments ($count)") {
                    listener?.onAttachmentSelect(holder.adapterPosition, nameObj)
                })
            }
        }
    }

    /**
     * Shared by the scan, choice, chip and attachment buttons; isAllCaps false keeps item names as
     * typed.
     */
    private fun button(text: String, onClick: () -> Unit): Button {
        val button = Button(mContext)
        button.text = text
        button.isAllCaps = false
        button.setOnClickListener { onClick() }
        return button
    }
}
