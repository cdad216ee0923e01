/*
 * Runs a questionnaire as a paged quiz with one QuestionFragment per question, built from a
 * parcelable intent extra. QuizViewModel receives the questionnaire and the current page index,
 * and the activity reacts to its live data. A video URI opens VideoPlayerActivity, and a proceed
 * event moves one page forward. An answer result is returned as the activity result before the
 * screen closes. Both back routes step to the previous page and close only from the first page,
 * using a top exit animation.
 */
package com.solveren.tise.cashstore.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.adapters.OnPageChangeListenerAdapter
import com.solveren.tise.cashstore.viewmodel.QuizViewModel
import com.solveren.tise.databinding.ActivityQuizBinding
import com.solveren.tise.domain.model.cashstore.Product.Questionnaire
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.hideSystemUI
import com.solveren.tise.player.VideoPlayerActivity
import com.solveren.tise.utils.SoftInputAssist
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class QuizActivity : Hilt_QuizActivity() {

    companion object {
        const val EXTRA_QUESTIONNAIRE = "_questionnaire"
    }

    /**
     * Created lazily so the content view is looked up only after setContentView; it is first
     * touched in onResume.
     */
    private val softInputAssist: SoftInputAssist by lazy {
        SoftInputAssist(findViewById(android.R.id.content))
    }

    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    /**
     * Calls the superclass back handling instead of this class's onBackPressed, which would only
     * move to the previous page while past the first. The transition override must follow it so
     * the exit animation applies.
     */
    private fun exit() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.exit_from_top)
    }

    /**
     * Hides the system bars again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.hideSystemUI(binding.root)
        }
    }

    internal lateinit var binding: ActivityQuizBinding

    private var questionnaire: Questionnaire? = null

    private val viewModel: QuizViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.hideSystemUI(binding.root)
        binding.btnCancel.setOnClickListener { exit() }
        binding.btnBack.setOnClickListener {
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
        // Without the extra, no adapter is set and the view model gets no questionnaire, so the
        // pager stays empty.
        intent?.getParcelableExtra<Questionnaire>(EXTRA_QUESTIONNAIRE)?.also { questionnaire ->
            this.questionnaire = questionnaire
            viewModel.setQuestionnaire(questionnaire)
            binding.viewPager.adapter = QuestionPagerAdapter(
                supportFragmentManager,
                questionnaire.questions
            )
            // Keeps every question page alive off screen, so pages for earlier questions are not
            // recreated when stepping back.
            binding.viewPager.offscreenPageLimit = questionnaire.questions.size
        }
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                viewModel.setCurrentQuestionIndex(position)
                // The back button is shown only past the first page, matching the bound checked in
                // its click handler.
                binding.btnBack.visibility = if (position > 0) View.VISIBLE else View.GONE
            }
        })
        viewModel.videoUri.observe(this) { uri -> onRequestVideoPlayback(uri) }
        viewModel.proceedNextQuestionEvent.observe(this) {
            hideSoftKeyboard()
            // The page advances only after a 500 ms delay that follows hiding the keyboard.
            delayOnLifecycle(500) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        // The answers go back on the same intent that launched this activity, under
        // "_quiz_answers", with RESULT_OK.
        viewModel.questionAnswerResult.observe(this) { answers ->
            intent.putParcelableArrayListExtra(
                "_quiz_answers",
                answers
            )
            setResult(RESULT_OK, intent)
            exit()
        }
    }

    override fun onPause() {
        super.onPause()
        softInputAssist.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        softInputAssist.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        softInputAssist.onResume()
    }

    /**
     * Mirrors btnBack: with three pages on page 2, back goes to page 1 and then to page 0, and
     * only then closes.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        } else {
            exit()
        }
    }

    private fun onRequestVideoPlayback(uri: Uri) {
        startActivity(
            Intent(
                this,
                VideoPlayerActivity::class.java
            ).also {
                it.putExtra(
                    "_video_uri",
                    uri
                )
            })
        overridePendingTransition(R.anim.fade_in, 0)
    }


    /**
     * Creates a new QuestionFragment for each position, and the questions list size serves as both
     * the page count and the base constructor argument.
     */
    private inner class QuestionPagerAdapter constructor(
        fm: FragmentManager,
        val questions: List<Questionnaire.Question>
    ) : AbsFragmentPagerAdapter(fm, questions.size) {

        fun getQuestion(position: Int) = questions[position]

        override fun getCount(): Int {
            return questions.size
        }

        override fun getItem(position: Int): Fragment {
            return QuestionFragment.newInstance(questions[position])
        }
    }
}
