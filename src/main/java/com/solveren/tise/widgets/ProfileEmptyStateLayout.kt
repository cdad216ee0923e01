/*
 * A dismissible empty-state card that shows a hint, cycles through drawable slides and bobs up and
 * down while visible. The constructor inflates the card, reads the hint attribute and wires the
 * close button. initWithPageIndex then picks slides, text and background from parallel tables.
 * show() starts slide cycling on a main-thread Handler, but only when there are at least two
 * images, and starts the animation. dismiss() stops both and tells the listener. isSwitching
 * remembers whether cycling was started, so reattaching to a window can resume it, while detaching
 * always removes the pending callback.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutEmptyProfileBinding

class ProfileEmptyStateLayout:FrameLayout {

    companion object {
        const val DELAY_START_IMAGE_SWITCHING = 3000L
        const val DELAY_BETWEEN_IMAGE_SWITCHING = 2000L
        const val JUMPING_ANIM_DURATION = 700L
    }

    private var onDismissListener : OnDismissListener ? = null
    private var currentImageIndex = 0
    private var isSwitching = false
    /**
     * Advances the slide index, wrapping to the first image, then reposts itself. With 6 images,
     * index 5 becomes 6, which is reset to 0. Each run schedules the next, so the cycle ends only
     * when removeCallbacks is called.
     */
    private val runnable by lazy {
        object : Runnable {
            override fun run() {
                ++currentImageIndex
                if (currentImageIndex >= imageResourcesList.size) currentImageIndex = 0
                binding.slideImage.setImageResource(imageResourcesList[currentImageIndex])
                imageSwitchHandler.postDelayed(this,DELAY_BETWEEN_IMAGE_SWITCHING)
            }
        }
    }
    private var hasIndicator = true
    private val imageResourcesList = mutableListOf<Int>()
    /**
     * All posting and removal of the runnable goes through this one main-looper handler, so every
     * removeCallbacks call cancels the pending cycle step.
     */
    private val imageSwitchHandler = Handler(Looper.getMainLooper())
    private lateinit var binding:LayoutEmptyProfileBinding
    private var hintText:String? = null
    /**
     * Indexed by page index, in parallel with placeholderTexts. Pages 0 and 1 use the same six
     * slides, and pages 2 and 3 each have a single image, so show() never cycles them.
     */
    private val placeholderImageResources = arrayOf(
        // No Tises Owned
        arrayOf(
            R.drawable.ic_empty_tise_slide_1,
            R.drawable.ic_empty_tise_slide_2,
            R.drawable.ic_empty_tise_slide_3,
            R.drawable.ic_empty_tise_slide_4,
            R.drawable.ic_empty_tise_slide_5,
            R.drawable.ic_empty_tise_slide_6,
        ),
        // Profile User with no tises
        arrayOf(
            R.drawable.ic_empty_tise_slide_1,
            R.drawable.ic_empty_tise_slide_2,
            R.drawable.ic_empty_tise_slide_3,
            R.drawable.ic_empty_tise_slide_4,
            R.drawable.ic_empty_tise_slide_5,
            R.drawable.ic_empty_tise_slide_6,
        ),

        // No Liked Tises
        arrayOf(R.drawable.ic_empty_liked_tises),
        // List no items
        arrayOf(R.drawable.ic_empty_list_in_profile)
    )
    private val placeholderTexts = arrayOf(
        // No Tises Owned
        R.string.placeholder_no_tises_owned,
        // Profile User With No Tises
        R.string.placeholder_no_tises_owned,
        // No Liked Tises
        R.string.placeholder_no_tises_liked,
        // List No Items
        R.string.placeholder_no_list
    )
    private val anim by lazy {
        // The view moves from its position down 40 pixels and back, reversing on each repeat
        // forever, until dismiss() cancels and resets it.
        TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.ABSOLUTE, 40f
        ).apply {
            duration = JUMPING_ANIM_DURATION
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = LinearInterpolator()
        }
    }

    constructor(ctx:Context):this(ctx,null)
    constructor(ctx:Context, attrs:AttributeSet?):this(ctx, attrs,0)

    constructor(ctx:Context, attrs:AttributeSet?,defStyle:Int):super(ctx, attrs,defStyle){
        binding = LayoutEmptyProfileBinding.inflate(LayoutInflater.from(ctx),this,true)
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileEmptyStateLayout,
            0,
            0
        )
        try {
            // Reads the hint before initView runs, because initView pushes hintText into the text
            // view.
            hintText = ta.getString(R.styleable.ProfileEmptyStateLayout_hint)
        }finally {
            ta.recycle()
        }
        initView()
    }

    private fun initView() {
        binding.btnCloseSlider.setOnClickListener {
            dismiss()
        }
        setHintText(hintText)
    }

    // 0: No Tises Owned, 1:Profile User with no tises, 2: No Liked Tises, 3: List no items
    fun initWithPageIndex(pageIndex:Int) {
        // An index outside 0..3 throws from the array access before any state changes. Only pages
        // 0 and 1 get the indicator background.
        setImageResources(placeholderImageResources[pageIndex])
        setHintText(context.getString(placeholderTexts[pageIndex]))
        setHasIndicator(pageIndex < 2)
    }

    fun setHintText(text:String?) {
        hintText = text
        binding.hintText.text = text
    }

    private fun resetImages() {
        imageSwitchHandler.removeCallbacks(runnable)
        // Stops cycling and clears the flag, so a later reattach does not restart it until show()
        // is called again.
        isSwitching = false
        // Clears first, so an empty list leaves no stale slide on screen.
        binding.slideImage.setImageDrawable(null)
        currentImageIndex = 0
        if (imageResourcesList.size > 0)
            binding.slideImage.setImageResource(imageResourcesList[0])
    }

    fun setImageResources(vararg images: Int) {
        imageResourcesList.clear()
        imageResourcesList.addAll(images.toList())
        resetImages()
    }

    fun setImageResources(images: Array<Int>) {
        imageResourcesList.clear()
        imageResourcesList.addAll(images.toList())
        resetImages()
    }

    fun dismiss() {
        this.visibility = View.GONE
        imageSwitchHandler.removeCallbacks(runnable)
        isSwitching = false
        // Hides the view and stops cycling, then cancels and resets the animation before notifying
        // the listener.
        clearAnimation()
        anim.cancel()
        anim.reset()
        onDismissListener?.onDismissed()
    }

    fun show(){
        this.visibility = View.VISIBLE
        // Cycling needs at least two images. The first switch waits 3 s and later ones wait 2 s.
        // Removing before posting keeps repeated show() calls from queueing two cycles.
        if (imageResourcesList.size > 1) {
            imageSwitchHandler.removeCallbacks(runnable)
            imageSwitchHandler.postDelayed(runnable, DELAY_START_IMAGE_SWITCHING)
            isSwitching = true
        }
        // Reading anim here creates it lazily on the first show.
        animation = anim
        anim.start()
    }

    private fun setBackgroundCard() {
        binding.layoutCard.setBackgroundResource(
            if (hasIndicator) R.drawable.bg_empty_profile_own_with_indicator
            else R.drawable.bg_empty_profile_own_without_indicator
        )
    }

    fun setHasIndicator(hasIndicator:Boolean){
        this.hasIndicator = hasIndicator
        setBackgroundCard()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener){
        this.onDismissListener = onDismissListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a cycle that show() started. It waits the shorter between-switch delay
        // rather than the initial one.
        if (isSwitching && imageResourcesList.size > 1) {
            imageSwitchHandler.removeCallbacks(runnable)
            imageSwitchHandler.postDelayed(runnable, DELAY_BETWEEN_IMAGE_SWITCHING)
        }
    }

    override fun onDetachedFromWindow() {
        imageSwitchHandler.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is 0.67 of the screen width, but never less than the dimension resource. For
        // example, 1080 px gives 723. Children were already measured by super.onMeasure against
        // the incoming spec, and the measured height is kept.
        setMeasuredDimension(
            (0.67 * context.resources.displayMetrics.widthPixels).toInt().coerceAtLeast(
                context.resources.getDimensionPixelSize(R.dimen._255sdp)
            ),
            measuredHeight
        )
    }

    interface OnDismissListener{
        fun onDismissed()
    }
}
