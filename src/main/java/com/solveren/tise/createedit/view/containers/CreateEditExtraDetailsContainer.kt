/*
 * A vertical container holding three optional fields (brand, color, material) and a tips panel
 * that is only built when first needed. Once readyToObserve runs, LiveData from the view model
 * drives the fields. Each enable setter stores its flag, clears the field's info when disabled,
 * shows or hides the field, and then recomputes the container's own visibility from all three
 * flags. Tip text from editingUiConstants is kept in tipsText, so it can be applied whenever the
 * ViewStub is inflated later. tipsLayout stays null until showTips inflates the stub.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditExtraDetailsBinding
import com.solveren.tise.databinding.LayoutCreateEditTipBinding
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.TiseTipLayout

class CreateEditExtraDetailsContainer: LinearLayoutWithViewModel<CreateEditTiseViewModel> {

    private val binding: LayoutCreateEditExtraDetailsBinding
    private var tipsLayout: TiseTipLayout? = null
    /**
     * Last tip text received; kept so showTips can apply text that arrived before the stub was
     * inflated.
     */
    private var tipsText = ""
    /**
     * These three flags together decide the container's visibility in updateVisibility; they start
     * false, but the container is not hidden until a setter runs.
     */
    private var brandEnabled = false
    private var colorEnabled = false
    private var materialEnabled = false

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = LayoutCreateEditExtraDetailsBinding.inflate(LayoutInflater.from(context), this)

        // This listener is the only place tipsLayout is assigned, so it stays null until the stub
        // is inflated.
        binding.viewstubExtraDetailsTips.setOnInflateListener { stub, inflated ->
            tipsLayout = LayoutCreateEditTipBinding.bind(inflated).root
        }

        orientation = VERTICAL
        // CHANGING transitions animate the container's size change when fields or the tips panel
        // appear or disappear.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition
    }

    fun setOnBrandClickListener(brandClickListener: OnClickListener) {
        binding.tiiaBrand.setOnClickListenerWithDoubleTapBlocker(brandClickListener)
    }

    fun setOnColorClickListener(colorClickListener: OnClickListener) {
        binding.tiiaColor.setOnClickListenerWithDoubleTapBlocker(colorClickListener)
    }

    fun setOnMaterialClickListener(materialClickListener: OnClickListener) {
        binding.tiiaMaterial.setOnClickListenerWithDoubleTapBlocker(materialClickListener)
    }

    fun setBrandEnabled(enabled: Boolean) {
        brandEnabled = enabled
        // A disabled field has its info cleared, so a hidden field holds no leftover value if it
        // is enabled again.
        if(!enabled) binding.tiiaBrand.setInfo(null)
        binding.tiiaBrand.visibility = if(enabled) VISIBLE else GONE
        updateVisibility()
    }

    fun setColorEnabled(enabled: Boolean) {
        colorEnabled = enabled
        if(!enabled) binding.tiiaColor.setInfo(null)
        binding.tiiaColor.visibility = if(enabled) VISIBLE else GONE
        updateVisibility()
    }

    fun setMaterialEnabled(enabled: Boolean) {
        materialEnabled = enabled
        if(!enabled) binding.tiiaMaterial.setInfo(null)
        binding.tiiaMaterial.visibility = if(enabled) VISIBLE else GONE
        updateVisibility()
    }



    fun showTips(){
        // A ViewStub can be inflated only once, so this null check makes later calls just reuse
        // and show the existing layout.
        if(tipsLayout == null)
            binding.viewstubExtraDetailsTips.inflate()
        tipsLayout?.apply {
            visibility = VISIBLE
            setTipText(tipsText)
        }
    }

    /**
     * The inflated layout is only hidden, not removed, so the next showTips skips inflation.
     */
    fun clearTips(){
        tipsLayout?.visibility = GONE
    }

    private fun updateVisibility() {
        // For example, brand false, color true and material false gives VISIBLE; only all three
        // false gives GONE.
        visibility = if(!brandEnabled && !colorEnabled && !materialEnabled) View.GONE else View.VISIBLE
    }

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // If viewModel is null at this point, no observers are registered and nothing here
        // updates.
        viewModel?.apply {
            extraDetailsTipsLD.observe(lifecycleOwner) {
                if(it) showTips()
                else clearTips()
            }
            colorFieldEnabledLD.observe(lifecycleOwner){
                setColorEnabled(it)
            }
            brandFieldEnabledLD.observe(lifecycleOwner){
                setBrandEnabled(it)
            }
            materialFieldEnabledLD.observe(lifecycleOwner){
                setMaterialEnabled(it)
            }
            colorInfoLD.observe(lifecycleOwner){
                binding.tiiaColor.setInfo(it)
            }
            brandInfoLD.observe(lifecycleOwner){
                binding.tiiaBrand.setInfo(it)
            }
            materialInfoLD.observe(lifecycleOwner){
                binding.tiiaMaterial.setInfo(it)
            }
            editingUiConstants.observe(lifecycleOwner) {
                it?.sectionDescriptions?.extra?.let { input ->
                    binding.tvDescInfo.text = input
                }
                // tipsLayout may still be null here; the stored text is applied later by showTips.
                it?.tips?.extra?.let { input ->
                    tipsText = input
                    tipsLayout?.setTipText(tipsText)
                }
            }
        }
    }
}
