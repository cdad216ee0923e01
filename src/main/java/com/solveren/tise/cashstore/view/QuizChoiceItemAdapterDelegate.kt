/*
 * Binds one answer choice of a questionnaire question to a list row that shows a letter label and
 * the choice text, and reports row clicks to a Callback by adapter position. The delegate claims
 * only Choice items, and each holder takes its letter from its current adapter position rather
 * than from the choice itself.
 */
package com.solveren.tise.cashstore.view

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.kotlinext.inflate

class QuizChoiceItemAdapterDelegate(private val callback: Callback) :
        AdapterDelegate<List<Any>>() {

    /**
     * Indexed by adapter position in bind, so the first ten rows get A to J and any row at
     * position 10 or later gets an empty label through getOrNull.
     */
    val labels = arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J"
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            QuizChoiceItemViewHolder(
                    parent
            )

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is Product.Questionnaire.Question.Choice

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any?>
    ) {
        (holder as QuizChoiceItemViewHolder).bind(
                items[position] as Product.Questionnaire.Question.Choice
        )
    }

    interface Callback {

        fun onItemClicked(adapterPosition: Int)
    }

    inner class QuizChoiceItemViewHolder(
            val parent: ViewGroup
    ) :
            RecyclerView.ViewHolder(
                    parent.inflate(
                            R.layout.list_item_cash_store_quiz_choice
                    )
            ) {

        private val optionLabel: AppCompatTextView = itemView.findViewById(R.id.option_label)

        private val optionText: AppCompatTextView = itemView.findViewById(R.id.option_text)

        init {
            // adapterPosition can be RecyclerView.NO_POSITION while the row is being removed or
            // laid out; the callback receives it unchanged and has to check it.
            itemView.setOnClickListener { callback.onItemClicked(adapterPosition) }
        }

        fun bind(choice: Product.Questionnaire.Question.Choice) {
            optionLabel.text = labels.getOrNull(adapterPosition) ?: ""
            optionText.text = choice.text
        }
    }
}
