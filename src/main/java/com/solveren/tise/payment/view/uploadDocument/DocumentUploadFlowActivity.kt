/*
 * Runs a multi-step document upload flow for a StripeAccount. It first asks for camera and
 * media-read permissions, and only once they are granted does it build the UI, read the account
 * and purpose extras and show DocumentListFragment. After that, the shared UploadDocumentViewModel
 * drives navigation through LiveData events: a pick event pushes CaptureDocumentFragment, an
 * upload event pushes UploadDocumentFragment, a success event sets the activity result and pushes
 * UploadSuccessFragment, and a close event finishes the activity. File picking goes through a
 * system chooser, and its result is handed back to the view model flagged as front or back side.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.Permission
import com.solveren.tise.components.permission.PermissionManagerActivity
import com.solveren.tise.databinding.ActivityDocumentUploadFlowBinding
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.payment.data.ResponseMessage
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(PermissionManagerActivity::class)
class DocumentUploadFlowActivity : Hilt_DocumentUploadFlowActivity() {
    private lateinit var binding: ActivityDocumentUploadFlowBinding
    private val viewModel: UploadDocumentViewModel by viewModels()

    companion object {
        const val EXTRA_STRIPE_ACCOUNT = "_stripe_account"
        const val EXTRA_PURPOSE = "_purpose"
    }

    /**
     * The launchers are registered as property initializers so registration happens before the
     * activity starts, as the Activity Result API requires. A pick that does not return RESULT_OK
     * is ignored.
     */
    private val resultPickFrontSideDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            // Passing false marks the file as the front side, while the back-side launcher passes
            // true, so the view model can tell which half the picked file belongs to.
            viewModel.extractDocumentFromIntent(result.data, false)
    }

    private val resultPickBackSideDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            viewModel.extractDocumentFromIntent(result.data, true)
    }

    override fun onPermissionsGranted() {
        prepareContentView()
    }

    /**
     * On cancellation the activity closes before prepareContentView runs, so no fragment or
     * content view is ever shown.
     */
    override fun onPermissionsCancelled() {
        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentUploadFlowBinding.inflate(layoutInflater)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE

        // The isBack value of each request chooses which launcher receives the chooser. If no
        // document is selected or it has no name, the let block is skipped and nothing is
        // launched.
        viewModel.pickDocumentLaunchRequest.observe(this) { isBack ->
            try {
                viewModel.selectedDocument?.name?.let { documentName ->
                    val text = "${getString(R.string.choose)}: $documentName"
                    var intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent = Intent.createChooser(intent, text)
                    if (isBack) {
                        resultPickBackSideDocumentLauncher.launch(intent)
                    } else {
                        resultPickFrontSideDocumentLauncher.launch(intent)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                // no app available to pick a document; ignored
            }
        }

        // The outcome arrives later in onPermissionsGranted or onPermissionsCancelled.
        requestPermissions()
    }

    private fun prepareContentView() {
        setContentView(binding.root)
        // When an extra is missing, finish() only schedules closing, so the rest of this method
        // still runs and fragments are still set up.
        val stripeAccount = intent?.getParcelableExtra<StripeAccount>(EXTRA_STRIPE_ACCOUNT)
        if (stripeAccount != null) {
            viewModel.stripeAccount = stripeAccount
        } else {
            // close activity
            finish()
        }

        val purpose = intent?.getStringExtra(EXTRA_PURPOSE)
        if (purpose != null) {
            viewModel.setPurpose(purpose)
        } else {
            // close activity
            finish()
        }

        // Tapping the root content area outside child views closes the whole flow.
        findViewById<View>(android.R.id.content).setOnClickListener {
            finish()
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // List Fragment
        val documentListFragment = DocumentListFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, documentListFragment, "DocumentListFragment")
            .commit()

        // Each capture screen goes on the back stack under the name "CaptureDocumentFragment",
        // which the dismiss handler below matches by name.
        viewModel.pickDocumentEvent.observe(this) {
            val captureDocumentFragment = CaptureDocumentFragment.newInstance(it.title, it.isBack)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, captureDocumentFragment, "CaptureDocumentFragment")
                .addToBackStack("CaptureDocumentFragment")
                .commit()
        }
        viewModel.uploadDocumentEvent.observe(this) {
            val uploadDocumentFragment = UploadDocumentFragment.newInstance(it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, uploadDocumentFragment, "UploadDocumentFragment")
                .addToBackStack("UploadDocumentFragment")
                .commit()
        }

        viewModel.dismissPickerEvent.observe(this) {
            // The back stack is popped only when its top entry is the capture screen. For example,
            // with stack [Capture] the count is 1 and entry 0 is Capture, so it pops. With
            // [Capture, Upload] the top entry is Upload, so the stack is left as is.
            if (supportFragmentManager.backStackEntryCount > 0 &&
                "CaptureDocumentFragment" == supportFragmentManager.getBackStackEntryAt(
                    supportFragmentManager.backStackEntryCount - 1
                ).name
            ) {
                supportFragmentManager.popBackStack()
            }
        }

        viewModel.uploadSuccessEvent.observe(this) {
            val resultIntent = Intent()
            // The result is set before the success screen is shown, so however the activity closes
            // afterwards, the caller gets RESULT_OK with the event's value under the same key used
            // for the incoming account.
            resultIntent.putExtra(EXTRA_STRIPE_ACCOUNT, it)
            setResult(RESULT_OK, resultIntent)

            val uploadSuccessFragment = UploadSuccessFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, uploadSuccessFragment, "UploadSuccessFragment")
                .addToBackStack("UploadSuccessFragment").commit()
        }

        // handle response
        viewModel.responseMessage.observe(this) { it: ResponseMessage ->
            MessageBar(this).show(
                IconMessage(it.message, it.type),
                findViewById<ViewGroup>(android.R.id.content),
                MessageBar.getDefaultCancelTimeMillis(it.message)
            )
        }
        // If uploadSuccessEvent fired earlier, the result set there is what the caller receives.
        viewModel.closeFlowWithSuccessEvent.observe(this) {
            finish()
        }
    }

    private fun requestPermissions() {
        val builder = MultiplePermissionRequest.Builder()
        builder.addPermission(
            Permission(
                Manifest.permission.CAMERA,
                R.string.permission_camera_storage_chat,
                R.string.permission_camera_storage_chat
            )
        )

        // Camera and media-read permissions share one rationale string for both messages.
        builder.addReadMediaPermissions(
            R.string.permission_camera_storage_chat,
            R.string.permission_camera_storage_chat
        )
        permissionManager.requestPermissions(builder.build())
    }
}
