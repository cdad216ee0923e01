/*
 * Shows a live camera preview for photographing a verification document, or passes library picking
 * to an UploadDocumentViewModel that it gets from the host activity. The camera is set up in
 * onStart, opened in onResume, closed in onPause and destroyed in onDestroyView, so it only runs
 * while the fragment is visible. A tapped shutter produces a picture that is decoded to a bitmap,
 * saved to the cache directory and reported to the view model with the isBack flag. The view model
 * in turn drives the processing spinner through two separate show and hide events.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.size.SizeSelectors
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentCaptureDocumentBinding
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CaptureDocumentFragment : Hilt_CaptureDocumentFragment(R.layout.fragment_capture_document){
    private val binding by FragmentViewBindingDelegate(FragmentCaptureDocumentBinding::class.java, this)
    /**
     * Taken from the activity's ViewModel store, so the same instance is seen by the activity and
     * by any other fragment that asks the activity for it.
     */
    private val activityViewModel: UploadDocumentViewModel by lazy {
        requireActivity().viewModels<UploadDocumentViewModel>().value
    }
    /**
     * Falls back to false when the fragment has no arguments; newInstance always stores a value.
     */
    private val isBack by lazy {
        arguments?.getBoolean(ARG_IS_BACK) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = arguments?.getString(ARG_TITLE)
        binding.btnCapturePhoto.setOnClickListener {
            binding.cameraView.takePicture()
        }
        binding.btnChooseFromLibrary.setOnClickListener {
            activityViewModel.pickDocument(isBack)
        }
        // Each event only switches visibility, and observing with viewLifecycleOwner stops updates
        // once the view is gone.
        activityViewModel.hideProcessImageProgress.observe(viewLifecycleOwner){
            binding.processImageProgress.visibility = View.GONE
        }
        activityViewModel.showProcessImageProgress.observe(viewLifecycleOwner){
            binding.processImageProgress.visibility = View.VISIBLE
        }
    }
    // Initializing Camera when the fragment starts
    override fun onStart() {
        super.onStart()
        initCamera()
    }

    override fun onDestroyView() {
        // The binding delegate is already cleared here, so the view is bound again.
        FragmentCaptureDocumentBinding.bind(requireView()).cameraView.destroy()
        super.onDestroyView()
    }
    /**
     * The camera is set up on every start, and earlier listeners are cleared so only one remains.
     */
    private fun initCamera(){
        // Setting up image resolution
        val defaultDisplay = activity?.windowManager?.defaultDisplay

        // Index 0 is used as the width bound and index 1 as the height bound.
        val displayDimension = ImageUtils.getDisplayDimension(defaultDisplay)
        val widthSelector = SizeSelectors.maxWidth(displayDimension[0])
        val heightSelector = SizeSelectors.maxHeight(displayDimension[1])
        // Only sizes that pass both limits qualify; on a 1080x2340 display a 4000x3000 picture
        // size is rejected because its width exceeds 1080.
        val bothSelector = SizeSelectors.and(
            // limits the picture width to the display width
            widthSelector,
            // limits the picture height to the display height
            heightSelector,
        )

        // pinch to zoom, tap to focus
        binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)

        binding.cameraView.setPictureSize(bothSelector)

        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // The bitmap is decoded asynchronously, so the fragment is checked again inside
                // the callback in case it was detached in between.
                if (!isAdded) return
                result.toBitmap { image ->
                    if (!isAdded) return@toBitmap
                    // A failed decode or missing context ends the capture silently, with no
                    // message to the user.
                    image ?: return@toBitmap
                    val context = this@CaptureDocumentFragment.context ?: return@toBitmap
                    val imageUri =
                        ImageUtils.savePicture(context, image, context.cacheDir)
                    // The saved file's URI is passed as both of the first two arguments, together
                    // with isBack.
                    activityViewModel.onDocumentTaken(imageUri, imageUri, isBack)
                }

            }
        })
    }
    override fun onResume() {
        // A failure to open the camera does not stop the resume; its message is shown for 2000 ms
        // in a bar over the activity's content view, and nothing is shown if the activity is gone.
        try {
            binding.cameraView.open()
        }catch (exception: java.lang.Exception){
            activity?.let {
                MessageBar(it).show(
                    IconMessage(
                        exception.message.toString(),
                        IconMessage.Type.ERROR
                    ),
                    it.findViewById<View>(android.R.id.content) as ViewGroup,
                    2000L,
                    null,
                    null
                )
            }
        }
        super.onResume()
    }

    override fun onPause() {
        // Pairs with open in onResume so the camera is released whenever the fragment leaves the
        // foreground.
        binding.cameraView.close()
        super.onPause()
    }

    companion object{
        const val TAG = "CaptureDocumentFragment"
        const val ARG_TITLE = "title"
        const val ARG_IS_BACK = "is_back"
        /**
         * isBack defaults to false, and both values are read back lazily from the arguments.
         */
        fun newInstance(title: String, isBack: Boolean = false): CaptureDocumentFragment{
            val fragment = CaptureDocumentFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putBoolean(ARG_IS_BACK, isBack)
            }
            return fragment
        }
    }
}
