/*
 * Holds the answers for one questionnaire and decides after each answer whether the screen moves
 * on or shows results. Answers are stored by question id. The screen reports its position through
 * setCurrentQuestionIndex. decideWhatsNext compares that position with the questionnaire's
 * question count. Without a questionnaire the count is 0, so results are posted at once.
 */
package com.solveren.tise.cashstore.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.cashstore.QuizAnswer
import javax.inject.Inject

class QuizViewModel @Inject constructor(): ViewModel() {

    val videoUri: MutableLiveData<Uri> by lazy {MutableLiveData()}

    private val _proceedToNextQuestion: MutableLiveData<Event<Void>> by lazy {MutableLiveData()}
    val proceedNextQuestionEvent: MutableLiveData<Event<Void>>
        get() = _proceedToNextQuestion

    private val _questionAnswerResult: MutableLiveData<ArrayList<QuizAnswer>> by lazy {MutableLiveData()}
    val questionAnswerResult: MutableLiveData<ArrayList<QuizAnswer>>
        get() = _questionAnswerResult

    private var questionnaire: Product.Questionnaire? = null
    /**
     * Keyed by question id, so a later answer to the same question replaces the earlier one,
     * whether it is a choice or a text answer.
     */
    private val answerMap: HashMap<Int, QuizAnswer> by lazy { HashMap() }
    private var currentQuesIndex: Int = 0

    private val actionEvent: Event<Void> by lazy { Event(null) }

    fun postQuizAnswerWithChoice(questionId: Int, choiceId: Int){
        answerMap[questionId] = QuizAnswer(questionId.toString(), choiceId.toString(), null, null)
    }

    fun decideWhatsNext(){
        if(shouldProceedToNextQuestion()){
            _proceedToNextQuestion.value = actionEvent
        }else{
            _questionAnswerResult.value = getQuestionAnswers()
        }
    }

    private fun shouldProceedToNextQuestion(): Boolean {
        val totalQuestions = questionnaire?.questions?.size ?: 0
        // With 3 questions, index 1 gives 2 < 3 and moves on, while index 2 gives 3 < 3 and posts
        // the results.
        return currentQuesIndex + 1 < totalQuestions
    }

    private fun getQuestionAnswers(): ArrayList<QuizAnswer> {
        val list = ArrayList<QuizAnswer>()
        // Answers come out in the HashMap's order, not in question order.
        answerMap.values.forEach {
            list.add(it)
        }
        return list
    }

    fun setCurrentQuestionIndex(index: Int){
        currentQuesIndex = index
    }

    fun postQuizAnswerWithText(questionId: Int, text: String) {
        answerMap[questionId] = QuizAnswer(questionId.toString(), null, text, null)
    }

    fun setQuestionnaire(questionnaire: Product.Questionnaire) {
        this.questionnaire = questionnaire
    }
}
