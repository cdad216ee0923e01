/*
 * Shows one character of a code string in each of six FlashingInputBox views and moves the focus
 * mark to the next empty box. Callers pass the whole current text to onTextChanged. Empty or
 * too-long text clears every box and refocuses the first one. A partial code fills the leading
 * boxes. A complete code goes to callback, and focus does not move.
 */
package com.solveren.tise.widgets.twofa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solveren.tise.databinding.LayoutTwoFaInputsContainerBinding
import com.solveren.tise.widgets.flashinginput.FlashingInputBox

class TwoFAInputsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutTwoFaInputsContainerBinding
    private val inputViewList: List<FlashingInputBox>
    private var input: String? = null

    var callback: Callback? = null

    init {
        binding = LayoutTwoFaInputsContainerBinding.inflate(LayoutInflater.from(context), this)
        // Order matters here: box i shows character i of the input, and the list size of six is
        // the longest code accepted.
        inputViewList = arrayListOf(
            binding.input1, binding.input2, binding.input3,
            binding.input4, binding.input5, binding.input6
        )

        binding.input1.changeFocus(true)
    }

    fun onTextChanged(newInput: String?) {
        when {
            newInput.isNullOrEmpty() -> reset()
            newInput.length > inputViewList.size -> reset()
            else -> initiateWithNewInput(newInput)
        }
    }

    private fun initiateWithNewInput(newInput: String) {
        input = newInput
        // For "123", boxes 0 to 2 get "1", "2" and "3", boxes 3 to 5 are cleared, and only box 3
        // gets focus.
        for (i in 0 until newInput.length) {
            inputViewList[i].updateText(newInput[i].toString())
        }

        for (i in newInput.length until inputViewList.size)
            inputViewList[i].updateText(null)

        if (newInput.length == inputViewList.size)
            callback?.onInputReady(newInput)
        else
            inputViewList.indices.forEach {
                inputViewList[it].changeFocus(it == newInput.length)
            }
    }


    private fun reset() {
        input = null

        inputViewList.forEach {
            it.updateText(null)
        }
        requestFocus(binding.input1)
    }

    private fun requestFocus(inputView: FlashingInputBox) {
        inputViewList.forEach {
            it.changeFocus(it == inputView)
        }
    }

    interface Callback {
        fun onInputReady(input: String)
    }
}
