/*
 * Shows a full-screen, swipeable viewer for the image sets passed in the launching intent, with a
 * shared-element enter transition and a blurred backdrop behind the current page. onCreate reads
 * the list, attaches the inner pager adapter, picks indicator icons and restores the page, then
 * postpones the enter transition until the adapter's Glide listener resumes it. A page-change
 * listener toggles video playback and re-blurs the background for each selected page. Finishing
 * returns the current page and playback position to the caller.
 */
package com.solveren.tise.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.SharedElementCallback
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseVideoPagerAdapter
import com.solveren.tise.adapters.OnPageChangeListenerAdapter
import com.solveren.tise.databinding.ActivityMediaViewBinding
import com.solveren.tise.databinding.PagerItemImageBinding
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.kotlinext.hideSystemUI
import com.solveren.tise.utils.GlideWrapper
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.blurry.Blurry

@AndroidEntryPoint(BaseAppCompatActivity::class)
class MediaViewActivity : Hilt_MediaViewActivity() {
    /**
     * Builds image pages only when BaseVideoPagerAdapter does not already return a page View for
     * the position.
     */
    inner class ImagesPagerAdapter(
        context: Context,
        val imageSets: ArrayList<ImageSet>,
    ) : BaseVideoPagerAdapter(context) {
        /**
         * Null when the set carries no video.
         */
        override fun getVideoUri(position: Int): Uri? =
            imageSets[position].video?.toUri()

        override fun onClickVideo(position: Int, playbackPosition: Long?) {
        }

        override fun getCount(): Int =
            imageSets.size

        /**
         * Pages use their own root view as the key, so identity is the match.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean =
            view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A View from the base adapter means that page is already built, so it is returned
            // without inflating an image page.
            val obj = super.instantiateItem(container, position)
            if (obj is View) return obj

            val imageSet = imageSets[position]
            val binding = PagerItemImageBinding.inflate(LayoutInflater.from(context), container, false)
            val imageView = binding.imageView.apply {
                // Shows the close button only while the reported image rect starts below it: with
                // the button bottom at 200 px, a top of 250 keeps it visible and a top of 150
                // hides it. The bottom > 0 check skips this until btnRect is filled after the
                // first layout.
                setOnMatrixChangeListener {
                    if (btnRect.bottom > 0) {
                        this@MediaViewActivity.binding.btnClose.isVisible = it.top > btnRect.bottom
                    }
                }
            }
            // The transition name and the view tag use the same string plus position, which lets
            // enterElementCallback find the current page by tag.
            ViewCompat.setTransitionName(imageView, getString(R.string.image_transition) + position)
            binding.root.tag = getString(R.string.image_transition) + position
            glideRequestManager?.load(imageSet.original)?.listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The transition is resumed on failure too, so the activity does not stay
                        // postponed without an image.
                        startPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Resumes the transition on the next pre-draw, after the loaded image is
                        // laid out; the listener removes itself so this runs once per load.
                        imageView.viewTreeObserver?.addOnPreDrawListener(
                            object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    imageView.viewTreeObserver.removeOnPreDrawListener(this)
                                    startPostponedEnterTransition()
                                    return true
                                }
                            },
                        )
                        // Returning false lets Glide still set the drawable on the view.
                        return false
                    }
                },
            )?.into(imageView)
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)

            // The view is detached after the base adapter's own cleanup for the position.
            container.removeView(obj as View)
        }
    }

    /**
     * Maps the first shared-element name to the page now shown, so the transition targets the
     * selected page; if no view has the tag, the mapping is left unchanged.
     */
    private val enterElementCallback by lazy {
        object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                val currentFragment = binding.imagesPager.findViewWithTag<View>(
                    getString(R.string.image_transition) + binding.imagesPager.currentItem,
                )

                if (sharedElements != null && names != null && currentFragment != null) {
                    sharedElements[names[0]] = currentFragment
                }
            }
        }
    }

    private val glideRequestManager by lazy {
        GlideWrapper.with(this)
    }

    /**
     * On-screen bounds of the close button; all zero until measured after layout.
     */
    private val btnRect = Rect()

    lateinit var binding: ActivityMediaViewBinding

    override fun shouldShowPayoutStatus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMediaViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI(window, binding.root)
        // Posted so the rect is read after the button has been laid out.
        binding.btnClose.post {
            binding.btnClose.getGlobalVisibleRect(btnRect)
        }
        binding.btnClose.setOnClickListener { finishAfterTransition() }

        // The activity finishes when there are no extras or no image-set list, since the inner let
        // then yields null.
        intent.extras?.let { args ->
            val imageSets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("_image_sets", ImageSet::class.java)
            } else {
                args.getParcelableArrayList<ImageSet>("_image_sets")
            }

            imageSets?.let { imageSets ->
                binding.imagesPager.adapter = ImagesPagerAdapter(this, imageSets)
                binding.pagerIndicator.setupWithViewPager(binding.imagesPager)
                for (i in 0 until imageSets.size) {
                    binding.pagerIndicator.getTabAt(i)?.setIcon(
                        if (imageSets[i].video != null) {
                            R.drawable.ic_pager_indicator_video_selector
                        } else {
                            R.drawable.ic_pager_indicator_circle_selector
                        },
                    )
                }
                // Priority is saved state, then the "_selection" extra, then 0; getInt gives 0 for
                // a missing key, so the fallbacks apply only when a bundle is null. After rotation
                // on page 3, page 3 is restored.
                binding.imagesPager.currentItem = savedInstanceState?.getInt(SAVED_CURRENT_PAGE_POSITION)
                    ?: intent.extras?.getInt("_selection")
                            ?: 0

                // -1 means no position to resume; it is passed only to the first selected page and
                // then cleared, so later pages start from their default.
                var playbackPosition = intent.extras?.getLong("_video_playback_position") ?: -1L
                val onPageChangeListener = object : OnPageChangeListenerAdapter() {
                    override fun onPageSelected(position: Int) {
                        (binding.imagesPager.adapter as BaseVideoPagerAdapter).toggleVideoPlayback(position, playbackPosition)
                        if (playbackPosition != -1L) playbackPosition = -1L

                        // Loads the page's original as a bitmap and blurs it into the backdrop;
                        // sampling 8 downscales the source before blurring.
                        glideRequestManager?.asBitmap()?.load(imageSets[position].original)?.into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                Blurry.with(this@MediaViewActivity)
                                    .sampling(8)
                                    .async()
                                    .animate()
                                    .from(resource)
                                    .into(binding.blurredImage)
                            }

                            // Nothing is kept from the bitmap, so there is nothing to release
                            // here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
                binding.imagesPager.addOnPageChangeListener(onPageChangeListener)
                // The listener is added after currentItem is set, so the first page is selected by
                // hand once the pager has laid out, giving it playback and a blurred backdrop.
                binding.imagesPager.post {
                    onPageChangeListener.onPageSelected(binding.imagesPager.currentItem)
                }

                setEnterSharedElementCallback(enterElementCallback)
                // Stays postponed until a page's image loads or fails in the adapter's Glide
                // listener.
                supportPostponeEnterTransition()
            }
        } ?: finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to reopen on the same page.
        outState.putInt(SAVED_CURRENT_PAGE_POSITION, binding.imagesPager.currentItem)
    }

    override fun finishAfterTransition() {
        // Returns the shown page and the adapter's playback position so the caller can match its
        // own view to them.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(RESULT_PAGER_CURRENT_POSITION, binding.imagesPager.currentItem)
            putExtra("_video_playback_position", (binding.imagesPager.adapter as BaseVideoPagerAdapter).getPlaybackPosition())
        })
        super.finishAfterTransition()
    }

    companion object {
        /**
         * Bundle key for the page position kept across recreation.
         */
        private const val SAVED_CURRENT_PAGE_POSITION = "current_page_position"
        const val RESULT_PAGER_CURRENT_POSITION = "_pager_current_position"
    }
}
