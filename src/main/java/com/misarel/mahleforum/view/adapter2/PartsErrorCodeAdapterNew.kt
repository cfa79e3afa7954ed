/*
 * Turns a possibly null list of error codes into RecyclerView rows. onCreateViewHolder inflates
 * the shared error_code_items layout, the holder hides the extra views once when it is built, and
 * onBindViewHolder fills only the code and description.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.parts.ErrorCode_

/**
 * Lists a part's error codes: the code and its description, read-only (the remove and entry
 * views of the shared row stay hidden).
 */
class PartsErrorCodeAdapterNew(
    private val mContext: Context,
    private val errorCodes: List<ErrorCode_>?
) : RecyclerView.Adapter<PartsErrorCodeAdapterNew.ErrorCodeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorCodeHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.error_code_items, parent, false)
        return ErrorCodeHolder(v)
    }

    override fun onBindViewHolder(holder: ErrorCodeHolder, position: Int) {
        // getItemCount reports 0 for a null list, so RecyclerView never asks to bind a row and
        // this !! is not reached.
        val errorCode = errorCodes!![position]
        holder.tvCode.text = errorCode.code
        holder.tvDesc.text = errorCode.desc
    }

    /**
     * A null list counts as empty instead of throwing.
     */
    override fun getItemCount(): Int = errorCodes?.size ?: 0

    class ErrorCodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCode: TextView = itemView.findViewById(R.id.textViewDynamicTrimTroubleCode)
        val tvDesc: TextView = itemView.findViewById(R.id.textViewDynamicTrimDescription)

        /**
         * The views are hidden once per inflated row rather than on each bind, because nothing in
         * bind makes them visible again.
         */
        init {
            itemView.findViewById<View>(R.id.imgdynamicRemove).visibility = View.GONE
            itemView.findViewById<View>(R.id.imgRemove).visibility = View.GONE
            itemView.findViewById<View>(R.id.linearLayoutManualEntry).visibility = View.GONE
        }
    }
}
