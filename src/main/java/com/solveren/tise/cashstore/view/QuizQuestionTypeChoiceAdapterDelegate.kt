/*
 * Shows a question of type "choices" as its text above a nested vertical list of its choices, and
 * keeps at most one choice marked as selected. Clicks from the inner QuizChoiceItemAdapterDelegate
 * come back through its Callback, which unmarks the previous choice and marks the clicked one by
 * swapping each item for a Choice copy that carries the isSelected flag.
 */
package com.solveren.tise.cashstore.view

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.kotlinext.inflate

/**
 * Renders a question of type "choices" with a nested list of its choices. Each holder is created
 * on its own instance of this delegate, so each nested list has its own inner adapter and
 * selection state.
 */
class QuizQuestionTypeChoiceAdapterDelegate : AdapterDelegate<List<Any>>() {

    private val delegatesManager = AdapterDelegatesManager<List<Any>>()

    /**
     * Adapter position of the selected choice in the inner list, or -1 when none has been picked
     * since the last bind.
     */
    private var selectedChoicePosition = -1

    private val adapter: AnyListAdapter = AnyListAdapter(
            delegatesManager
    ).apply {
        delegatesManager.addDelegate(QuizChoiceItemAdapterDelegate(object : QuizChoiceItemAdapterDelegate.Callback {

            override fun onItemClicked(adapterPosition: Int) {
                // Clicks on a row that is being removed or not yet laid out report NO_POSITION and
                // are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return

                with (adapter) {
                    // Example: with choice 0 selected, clicking row 2 first rebuilds row 0 with
                    // isSelected false, then rebuilds row 2 with true, and selectedChoicePosition
                    // becomes 2.
                    if (selectedChoicePosition != -1) {
                        markChoiceAsSelected(selectedChoicePosition, false)
                    }

                    markChoiceAsSelected(adapterPosition, true)
                }
            }

        }))
    }

    private fun markChoiceAsSelected(position: Int, selected: Boolean) {
        with (adapter) {
            // A null item list or an item that is not a Choice makes this method do nothing.
            val choice = items?.get(position) as? Product.Questionnaire.Question.Choice

            choice?.let {
                // Only id and text are carried into the copy; the flag is set on the copy and the
                // original is handed to replaceItem along with it.
                val newChoice = Product.Questionnaire.Question.Choice(
                        it.id,
                        it.text
                )

                newChoice.isSelected = selected

                replaceItem(it, newChoice)

                // Deselecting leaves the index unchanged; in the click handler the select call
                // that follows overwrites it.
                if (selected) {
                    selectedChoicePosition = position
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            QuizQuestionTypeChoiceAdapterDelegate().QuizQuestionTypeChoiceViewHolder(
                    parent
            )

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            (items[position] as? Product.Questionnaire.Question)?.type == "choices"

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any?>
    ) {
        (holder as QuizQuestionTypeChoiceViewHolder)
                .bind(items[position] as Product.Questionnaire.Question)
    }

    inner class QuizQuestionTypeChoiceViewHolder(
            val parent: ViewGroup
    ) :
            RecyclerView.ViewHolder(
                    parent.inflate(
                            R.layout.list_item_cash_store_quiz_type_choices
                    )
            ) {

        private val question: AppCompatTextView = itemView.findViewById(R.id.question)

        private val choices: RecyclerView = itemView.findViewById(R.id.choices)

        fun bind(question: Product.Questionnaire.Question) {
            this.question.text = question.text

            choices.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

            with (adapter) {
                // This holder's adapter is emptied and refilled on every bind, so it holds the
                // choices of the question bound last to this holder.
                clear()
                // Reset so the first click on the new list does not try to unmark a position left
                // over from the previous question.
                selectedChoicePosition = -1

                // A null or non-list choices value leaves the inner list empty.
                addItems(question.choices as? List<Any> ?: ArrayList())

                choices.adapter = adapter
            }
        }
    }
}
