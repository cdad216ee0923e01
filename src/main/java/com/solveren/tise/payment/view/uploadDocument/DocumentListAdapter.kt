/*
 * Lists VerificationDocument items in a RecyclerView and keeps a single selection. Tapping a row
 * clears the selected flag on the previously tapped item, sets it on the tapped one, rebinds both
 * rows and reports the new choice to the callback. Selection lives in two places: each item's
 * selected flag, which drives the bold text and check state, and selectedDocumentIndex, which
 * remembers which item to clear next.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.payment.stripe.VerificationDocument
import com.solveren.tise.widgets.CheckableImageView

class DocumentListAdapter(private val callback: OnDocumentSelectedListener): RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>() {
    private val items: ArrayList<VerificationDocument> by lazy {
        ArrayList()
    }
    /**
     * -1 means no row has been tapped yet, so deselectCurrent has nothing to clear.
     */
    private var selectedDocumentIndex = -1
    fun setItems(list: List<VerificationDocument>){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
    inner class DocumentViewHolder(view: View): RecyclerView.ViewHolder(view){
        private val selectBtn = itemView.findViewById<CheckableImageView>(R.id.btn_select)
        private val name = itemView.findViewById<AppCompatTextView>(R.id.name)
        fun bind(document: VerificationDocument){
            // With a description the text becomes two lines; the spans start at the name's length,
            // so they cover the newline and description. For "Passport" and "Photo page" the text
            // is 19 characters and characters 8 to 19 are shrunk to 0.8 and tinted.
            if (document.description.notNullOrEmpty()){
                val userDetail = String.format("%s\n%s", document.name, document.description)
                val detailSpannable = SpannableString(userDetail)
                detailSpannable.setSpan(
                    RelativeSizeSpan(.8f),
                    document.name.length, userDetail.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                detailSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.text_color_primary_50)),
                    document.name.length, userDetail.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                name.text = detailSpannable
            }else {
                name.text = document.name
            }
            // Both branches set the typeface, because recycled views would otherwise keep bold
            // text from an earlier item.
            if (document.selected){
                name.setTypeface(null, Typeface.BOLD)
            }else{
                name.setTypeface(null, Typeface.NORMAL)
            }
            selectBtn.setChecked(document.selected)
        }

    }

    /**
     * getOrNull skips the reset when the stored index is past the end of a shorter list; the item
     * is written back and its row notified so it redraws unchecked.
     */
    private fun deselectCurrent(){
        if (selectedDocumentIndex != -1){
            val selected = items.getOrNull(selectedDocumentIndex)
            selected?.let {
                selected.selected = false
                items[selectedDocumentIndex] = selected
                notifyItemChanged(selectedDocumentIndex)
            }
        }
    }

    /**
     * An index outside the list changes nothing and does not call the callback.
     */
    private fun markAsSelected(index: Int){
        val selected = items.getOrNull(index)
        selected?.let {
            selected.selected = true
            items[index] = selected
            notifyItemChanged(index)
            selectedDocumentIndex = index
            callback.onDocumentSelected(selected)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_document, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener keeps the position from bind time; tapping the already selected row clears
        // and sets it again, so the callback fires again with the same item.
        holder.itemView.setOnClickListener {
            deselectCurrent()
            markAsSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
    interface OnDocumentSelectedListener{
        fun onDocumentSelected(document: VerificationDocument)
    }
}
