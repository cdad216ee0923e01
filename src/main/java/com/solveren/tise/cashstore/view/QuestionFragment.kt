/*
 * Shows one questionnaire question taken from the fragment arguments, with an optional image or
 * video and either lettered choices or a free-text field. The question is bound once in
 * onViewCreated. A nested adapter fills the answer layout and calls back into the fragment on each
 * choice tap or text change; the fragment then enables the next button and posts the answer to the
 * activity-scoped view model. The video player is built only when the play icon is tapped. It is
 * released on pause, or when the player view is touched, which also hands the video URI to the
 * view model.
 */
package com.solveren.tise.cashstore.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.cashstore.viewmodel.QuizViewModel
import com.solveren.tise.databinding.FragmentQuestionBinding
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.VerticalLinearLayoutListAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QuestionFragment: Hilt_QuestionFragment(R.layout.fragment_question) {

    private val binding: FragmentQuestionBinding by FragmentViewBindingDelegate(FragmentQuestionBinding::class.java, this)
    /**
     * Scoped to the host activity, so every question fragment posts answers and calls
     * decideWhatsNext on the same instance.
     */
    private val viewModel: QuizViewModel by activityViewModels()
    /**
     * Null whenever nothing is playing; initPlayer and releasePlayer keep this field and the play
     * icon in step.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Built once in bindViews when the question has a video URL; initPlayer reads it each time the
     * play icon is tapped.
     */
    private var mediaSource: MediaSource? = null
    /**
     * True only for video questions, so releasePlayer restores the play icon there and leaves
     * other views alone.
     */
    private var hasPlayButton = false

    // This is for exoplayer v2
    private val playerEventListener = object: Player.Listener {
        // The spinner shows only while buffering; ready, ended and idle all hide it.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a question argument nothing is bound and the view stays as inflated.
        val question = arguments?.getParcelable<Product.Questionnaire.Question>(ARG_QUESTION)
        question?.also { q ->
            bindViews(q)
        }
    }

    private fun bindViews(question: Product.Questionnaire.Question) {
        binding.btnNext.setOnClickListener { viewModel.decideWhatsNext() }
        binding.quesText.text = question.text
        // When the root layout's bottom edge moves up, for example from 1800 to 1100, the scroll
        // view is moved to its end so the answer area stays on screen.
        binding.rootLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom > bottom) {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
            }
        }
        val adapter = QuestionItemsLinearAdapter(
            binding.answerLayout,
            question.id.toInt(),
            question.type,
            object: QuestionItemsLinearAdapter.OnChoiceClickCallback {
                override fun onChoiceClick(questionId: Int, choiceId: Int) {
                    binding.btnNext.isEnabled = true
                    viewModel.postQuizAnswerWithChoice(questionId, choiceId)
                }
                // Null text leaves the button as it is, and empty text disables it. Every
                // non-empty change posts the full current text, so each keystroke sends a new
                // answer.
                override fun onAnswerTyped(questionId: Int, answerText: CharSequence?) {
                    if (answerText != null) {
                        if (answerText.toString().isNotEmpty()) {
                            binding.btnNext.isEnabled = true
                            viewModel.postQuizAnswerWithText(questionId, answerText.toString())
                        } else {
                            binding.btnNext.isEnabled = false
                        }
                    }
                }
            }
        )
        // Fewer input lines when an image or video is shown
        var minLines = 5
        // If GlideWrapper.with returns null, the safe-call chain loads nothing, but the image area
        // is still made visible.
        question.imageUrl?.also { uri ->
            GlideWrapper.with(this)
                ?.load(uri.toString())
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(binding.image)
            binding.imageLayout.visibility = View.VISIBLE
            minLines = 2
        }
        // Only the media source is created here; the player itself waits for a tap on the play
        // icon, and its built-in controls stay off.
        question.videoUrl?.also { uri ->
            val dsFactory = DefaultDataSource.Factory(requireContext())
            mediaSource = ProgressiveMediaSource.Factory(dsFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            binding.imageLayout.visibility = View.VISIBLE
            binding.player.useController = false
            binding.player.controllerAutoShow = false

            binding.icPlayVideo.visibility = View.VISIBLE
            hasPlayButton = true
            // A press on the playing video posts its URI and stops local playback. Returning true
            // consumes every touch event on the player view.
            binding.player.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        viewModel.videoUri?.postValue(uri)
                        releasePlayer()
                    }
                }
                true
            }
            minLines = 2
        }
        // initPlayer returns early when there is no media source; the icon is only shown for video
        // questions.
        binding.icPlayVideo.setOnClickListener {
            initPlayer()
            binding.icPlayVideo.visibility = View.GONE
            binding.player.visibility = View.VISIBLE
        }

        // For "choices" each Choice becomes a row. For "text" the minLines Int is the single item,
        // which bindInput reads back. Any other type adds nothing, so the answer layout stays
        // empty.
        when (question.type) {
            "choices" -> {
                adapter.addItems(question.choices ?: emptyList<Any>())
            }
            "text" -> {
                adapter.addItem(minLines)
            }
            else -> {}
        }
    }

    /**
     * Calling this more than once does no harm: a null player is skipped, and the views are only
     * reset to the play-icon state.
     */
    private fun releasePlayer() {
        exoPlayer?.apply {
            removeListener(playerEventListener)
            release()
        }
        exoPlayer = null

        if (hasPlayButton) {
            binding.icPlayVideo.visibility = View.VISIBLE
            binding.player.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun initPlayer() {
        // Releasing first keeps at most one player alive and its listener attached once.
        releasePlayer()
        if (mediaSource == null) return
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            playWhenReady = true
            addListener(playerEventListener)
            repeatMode = Player.REPEAT_MODE_ALL
            // Passing true resets the position, so each tap on the play icon starts the video from
            // the beginning; REPEAT_MODE_ALL then loops it.
            setMediaSource(mediaSource!!, true)
            prepare()
        }
        binding.player.player = exoPlayer
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses, and the user has to tap play again on
        // return.
        releasePlayer()
    }


    /**
     * Items are either Choice objects or one Int holding the minimum input lines. The view type
     * comes from questionType alone, so every row in one adapter has the same kind.
     */
    private class QuestionItemsLinearAdapter(
        linearLayout: LinearLayout,
        val questionId: Int,
        val questionType: String,
        val callback: OnChoiceClickCallback,
    ) : VerticalLinearLayoutListAdapter(linearLayout) {

        private val items = arrayListOf<Any>()
        /**
         * Index of the currently selected choice in items, or -1 before any tap.
         */
        private var selectedChoice = -1
        /**
         * One letter per row position, from 0 to 9, shown on the choice button.
         */
        val labels = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J")

        fun addItems(items: List<Any>) {
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        fun addItem(item: Any) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }

        /**
         * Types other than CHOICE and INPUT bind nothing.
         */
        override fun bind(view: View, position: Int) {
            val viewType = getItemViewType(position)
            when (viewType) {
                CHOICE -> bindChoice(view, position)
                INPUT -> bindInput(view, position)
            }
        }

        /**
         * Items that are not a Choice are left unbound.
         */
        private fun bindChoice(view: View, position: Int) {
            val choice = items[position] as? Product.Questionnaire.Question.Choice
            choice ?: return
            val label = view.findViewById<AppCompatButton>(R.id.option_label)
            label.text = labels[position]
            val text = view.findViewById<AppCompatTextView>(R.id.option_text)
            text.text = choice.text
            label.setBackgroundResource(
                if (choice.isSelected)
                    R.drawable.bg_btn_cash_store_quiz_choice_selected
                else
                    R.drawable.bg_btn_cash_store_quiz_choice
            )
            label.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (choice.isSelected) R.color.neutral_100 else R.color.text_color_primary
                )
            )
            text.setTypeface(null, if (choice.isSelected) Typeface.BOLD else Typeface.NORMAL)
            // Clears the old selection and redraws it, marks this choice and redraws it, then
            // reports it. For example, with row 0 selected, tapping row 2 unselects row 0, sets
            // selectedChoice to 2, and sends row 2's choice id. Tapping the selected row again
            // sends its id once more.
            val onClick = { _: View ->
                if (selectedChoice != -1) {
                    val prevChoice = items[selectedChoice] as? Product.Questionnaire.Question.Choice
                    prevChoice?.apply {
                        isSelected = false
                        notifyItemChanged(selectedChoice)
                    }
                }
                choice.isSelected = true
                selectedChoice = position
                notifyItemChanged(position)
                callback.onChoiceClick(questionId, choice.id.toInt())
            }
            // Both the letter button and the whole row take the same click.
            label.setOnClickListener(onClick)
            view.setOnClickListener(onClick)
        }

        /**
         * One watcher is shared by the adapter and reports the full text on every change.
         */
        private val textChangeListener = object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback.onAnswerTyped(questionId, s)
            }
        }

        private fun bindInput(view: View, position: Int) {
            val editText = view.findViewById<AppCompatEditText>(R.id.answer)
            // Removing the watcher before adding it keeps a rebind of the same field from
            // registering it twice.
            editText.removeTextChangedListener(textChangeListener)
            editText.addTextChangedListener(textChangeListener)
            // Only an Int item sets the line count; anything else keeps the layout's default.
            val minLines = items[position] as? Int
            minLines?.also { editText.minLines = it }
        }

        override fun createItemView(
            context: Context,
            parent: ViewGroup,
            position: Int
        ): View {
            // Any type other than CHOICE inflates the input row.
            return LayoutInflater.from(context).inflate(
                when (getItemViewType(position)) {
                    CHOICE -> R.layout.list_item_cash_store_quiz_choice
                    else -> R.layout.list_item_cash_store_quiz_input
                },
                parent,
                false
            )
        }

        /**
         * The position is ignored, because the type depends only on the question type.
         */
        override fun getItemViewType(position: Int): Int {
            return when (questionType) {
                "choices" -> CHOICE
                "text" -> INPUT
                "image" -> IMAGE
                else -> VIDEO
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        companion object {
            private const val QUES = 0x0001
            private const val IMAGE = 0x0004
            private const val VIDEO = 0x0005
            private const val CHOICE = 0x0002
            private const val INPUT = 0x0003
        }

        /**
         * Implemented in bindViews, where each call enables the next button and posts the answer
         * to the view model.
         */
        interface OnChoiceClickCallback {
            fun onChoiceClick(questionId: Int, choiceId: Int)
            fun onAnswerTyped(questionId: Int, answerText: CharSequence?)
        }
    }

    companion object {
        const val TAG = "QuestionFragment"
        /**
         * Bundle key under which newInstance stores the question and onViewCreated reads it back.
         */
        const val ARG_QUESTION = "_question"

        /**
         * Storing the question in the arguments bundle lets the fragment rebuild its view after
         * the framework recreates it.
         */
        fun newInstance(question: Product.Questionnaire.Question): QuestionFragment {
            return QuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_QUESTION, question)
                }
            }
        }
    }
}
