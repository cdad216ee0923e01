/*
 * Runs the screen for creating or editing an address step by step: the user picks an address type,
 * then a street name, street number, floor and apartment from search dialogs. Each pick goes to
 * DIAddressViewModel first, and then the next field row is shown. onCreate reads an optional
 * address from the intent, decides between new and edit mode, registers LiveData observers and
 * only then calls viewModel.init(). Search results come back through onResultSelected, which
 * routes them by SearchFor to the setter methods. A saved address comes back from the view model,
 * is returned through setResult, and the activity finishes; a validation failure shakes the
 * matching row instead.
 */
package com.solveren.tise.address.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.address.viewmodel.DIAddressViewModel
import com.solveren.tise.databinding.ActivityCreateDiAddressBinding
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.address.SearchFor
import com.solveren.tise.domain.model.address.diaddress.DIAddressField
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.domain.model.address.diaddress.Household
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse
import com.solveren.tise.domain.model.address.diaddress.StreetNumberResponse
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class CreateDIAddressActivity : Hilt_CreateDIAddressActivity(), AddressTypePickerFragment.AddressTypeSelectedCallback,
    DIAddressFieldFragment.Callbacks {
    private lateinit var binding: ActivityCreateDiAddressBinding

    /**
     * Only forwards the pick; the type label, icon and street row are updated later by the
     * selectedAddressType observer registered in onCreate.
     */
    override fun onAddressTypeSelected(addressType: AddressType) {
        viewModel.onAddressTypeSelected(addressType)
    }

    private val viewModel: DIAddressViewModel by viewModels()

    /**
     * EXTRA_ADDRESS is the input key read in onCreate. The RESULT_ keys name the extras of the
     * returned intent: new mode sets only RESULT_NEW_ADDRESS, and edit mode sets both
     * RESULT_OLD_ADDRESS and RESULT_UPDATED_ADDRESS.
     */
    companion object {
        const val EXTRA_ADDRESS = "_address"
        const val RESULT_NEW_ADDRESS = "_new_address"
        const val RESULT_OLD_ADDRESS = "_old_address"
        const val RESULT_UPDATED_ADDRESS = "_updated_address"
    }

    /**
     * Shows the bar over the window's content root for 3000 ms; every caller in this class passes
     * only a message and the ERROR type.
     */
    private fun showMessageBar(message: String, type: IconMessage.Type, onClick:  (() -> Unit)? = null, onTimeout:  (() -> Unit)? = null) {
        val messageBar = MessageBar(this)
        messageBar.show(
            IconMessage(message, type),
            findViewById(android.R.id.content),
            3000L,
            onClick,
            onTimeout
        )
    }

    private fun shakeView(view: View, textView: TextView) {

        // The keyframes swing left and right with shrinking size (25, 15, 6) and end at 0 over 700
        // ms, so the row always ends at its first position.
        val shakeAnimation = ObjectAnimator.ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(700)
        // The label is red only while the shake runs and goes back to text_color_primary_50 when
        // it ends.
        shakeAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                textView.setTextColor(ContextCompat.getColor(this@CreateDIAddressActivity, R.color.red))
            }

            override fun onAnimationEnd(animation: Animator) {
                textView.setTextColor(ContextCompat.getColor(this@CreateDIAddressActivity, R.color.text_color_primary_50))
            }
        })
        shakeAnimation.start()
    }

    private fun startSearch(searchFor: SearchFor, floors: List<Floor>? = null) {
        // A null floor list becomes an empty ArrayList, so only the FLOOR search passes real
        // items.
        val searchDialog = DIAddressFieldFragment.newInstance(searchFor, ArrayList(floors ?: emptyList()))
        searchDialog.show(supportFragmentManager, "DIAddressFieldFragment")
        // Clears focus from the name field and hides the keyboard so it doesn't stay open behind
        // the dialog.
        if (binding.addressName.hasFocus()) {
            binding.addressName.clearFocus()
            hideSoftKeyboard()
        }
    }

    private fun initContentView(isNewAddress: Boolean) {
        // In new mode every row after the address type starts hidden; setAddressType,
        // setStreetName, setStreetNumber and setFloor reveal them one at a time as the user picks
        // values.
        if (isNewAddress) {
            binding.layoutStreetName.visibility = View.GONE
            binding.layoutStreetNumber.visibility = View.GONE
            binding.layoutFloor.visibility = View.GONE
            binding.layoutApartment.visibility = View.GONE
            binding.layoutPostalCode.visibility = View.GONE
            binding.layoutPostalPlace.visibility = View.GONE
            binding.btnSubmit.setText(R.string.add_new_address)
        } else {
            binding.btnSubmit.setText(R.string.update)
        }
        binding.addressType.setOnClickListener {
            val fragment = AddressTypePickerFragment.newInstance()
            fragment.show(supportFragmentManager, "AddressTypePickerFragment")
            hideSoftKeyboard()
        }
        binding.streetName.setOnClickListener {
            startSearch(SearchFor.STREET_NAME)
        }
        binding.streetNumber.setOnClickListener {
            startSearch(SearchFor.STREET_NUMBER)
        }
        binding.floor.setOnClickListener {
            // The floor list is read from the view model at click time, so it holds whatever
            // floors were loaded last.
            startSearch(SearchFor.FLOOR, viewModel.floorItems)
        }
        binding.apartment.setOnClickListener {
            startSearch(SearchFor.APARTMENT)
        }
    }

    private fun setAddressType(addressType: AddressType) {
        binding.addressType.text = addressType.name
        // GlideWrapper.with may return null, so the icon load is skipped in that case; the type
        // name is set either way.
        GlideWrapper.with(this)?.load(addressType.icon.toString())
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(binding.addressTypeIcon)
        binding.layoutStreetName.visibility = View.VISIBLE
    }

    /**
     * A new street resets every field after it: the postal code and street number are blanked and
     * the floor and apartment rows hidden. This stops a number or floor from the old street from
     * staying under the new one.
     */
    private fun setStreetName(result: StreetCollectionResponse.StreetResponse) {
        viewModel.onStreetNameSelected(result)
        binding.streetName.text = result.streetName.uppercase()
        binding.postalPlace.text = result.city.uppercase()
        binding.layoutPostalPlace.visibility = View.VISIBLE
        binding.postalCode.text = ""
        binding.layoutPostalCode.visibility = View.VISIBLE
        binding.streetNumber.text = ""
        binding.layoutStreetNumber.visibility = View.VISIBLE
        binding.layoutFloor.visibility = View.GONE
        binding.layoutApartment.visibility = View.GONE
    }

    /**
     * The floor row is hidden in both branches. When households apply, floors are requested with
     * getFloors(true), and the row's visibility is then left to the showFloorField observer.
     */
    private fun setStreetNumber(result: StreetNumberResponse.StreetNumber) {
        viewModel.onStreetNumberSelected(result)
        binding.streetNumber.text = result.toString()
        binding.postalCode.text = result.getNormalizedPostalCode()
        if (result.showHouseholds) {
            binding.floor.text = ""
            binding.layoutFloor.visibility = View.GONE
            viewModel.getFloors(true)
        } else {
            binding.layoutFloor.visibility = View.GONE
        }
        binding.layoutApartment.visibility = View.GONE
        binding.layoutStreetNumber.visibility = View.VISIBLE

    }

    /**
     * A new floor blanks the apartment and shows the apartment row, because the old apartment may
     * not belong to this floor.
     */
    private fun setFloor(result: Floor) {
        viewModel.onFloorSelected(result)
        binding.floor.text = result.toString()
        binding.apartment.text = ""
        binding.layoutFloor.visibility = View.VISIBLE
        binding.layoutApartment.visibility = View.VISIBLE
    }

    /**
     * Last step of the chain: it only sets the apartment text and resets nothing.
     */
    private fun setHousehold(result: Household) {
        viewModel.onHouseholdSelected(result)
        binding.apartment.text = result.fullFlatNumber
    }


    /**
     * Handles results from DIAddressFieldFragment. Each branch checks the result's runtime type; a
     * result of the wrong type, or any other SearchFor value, is ignored with no message.
     */
    override fun onResultSelected(searchFor: SearchFor, result: DIAddressField) {
        when (searchFor) {
            SearchFor.STREET_NAME -> {
                if (result is StreetCollectionResponse.StreetResponse) {
                    setStreetName(result)
                }
            }

            SearchFor.STREET_NUMBER -> {
                if (result is StreetNumberResponse.StreetNumber) {
                    setStreetNumber(result)
                }
            }

            SearchFor.FLOOR -> {
                if (result is Floor) {
                    setFloor(result)
                }
            }

            SearchFor.APARTMENT -> {
                if (result is Household) {
                    setHousehold(result)
                }
            }

            else -> {}
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateDiAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The extra is null when none was sent. After setAddress, isNewAddress decides the title,
        // the button text, which rows start hidden and which result keys are used.
        viewModel.setAddress(intent?.getParcelableExtra(EXTRA_ADDRESS))
        if (viewModel.isNewAddress()) {
            setTitle(R.string.new_address)
        } else {
            setTitle(R.string.edit_address)
        }
        // Submits the current name text; the view model reports a missing field through
        // invalidFieldEvent rather than a return value.
        binding.btnSubmit.setOnClickListener {
            viewModel.onDone(binding.addressName.text.toString())
        }
        // Must run after setAddress, since the new/edit choice it uses comes from the address just
        // set.
        initContentView(viewModel.isNewAddress())

        viewModel.selectedAddressType.observe(this) {
            it?.let { setAddressType(it) }
        }
        viewModel.showFloorField.observe(this) {
            binding.layoutFloor.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each emission resets the name field and replays the setters in the order street, number,
        // floor, household. The order matters because each setter clears the fields after it; for
        // example setStreetName blanks the street number, so running it after setStreetNumber
        // would wipe that number.
        viewModel.diAddress.observe(this) { result ->
            binding.progressBar.visibility = if (result.loading) View.VISIBLE else View.GONE
            binding.addressName.setText(viewModel.getAddressName())
            result.data?.let { response ->
                response.street?.let { setStreetName(it) }
                response.streetNumber?.let { setStreetNumber(it) }
                response.floor?.let { setFloor(it) }
                response.household?.let { setHousehold(it) }
            }
            result.message?.let {  showMessageBar(message = it, type = IconMessage.Type.ERROR) }
        }

        // The submit button stays disabled while a save is loading, so a second tap cannot start
        // another request.
        viewModel.addressResult.observe(this) { result ->
            binding.btnSubmit.isEnabled = !result.loading
            binding.progressBar.visibility = if (result.loading) View.VISIBLE else View.GONE
            result.message?.let {  showMessageBar(message = it, type = IconMessage.Type.ERROR) }
            // Data here means the save succeeded. In edit mode both the old and the updated
            // address are returned, so the caller can tell which entry to replace.
            result.data?.let {
                val intent = Intent()
                if (viewModel.isNewAddress()) {
                    intent.putExtra(RESULT_NEW_ADDRESS, it)
                } else {
                    intent.putExtra(RESULT_OLD_ADDRESS, viewModel.getOldAddress())
                    intent.putExtra(RESULT_UPDATED_ADDRESS, it)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        viewModel.addressTypes.observe(this) { result ->
            result.message?.let {  showMessageBar(message = it, type = IconMessage.Type.ERROR) }
        }

        // Each kind of invalid field maps to its own row and label. Any other event type does
        // nothing.
        viewModel.invalidFieldEvent.observe(this) { event ->
            if (event is DIAddressViewModel.InvalidFieldEvent.AddressType) {
                shakeView(binding.layoutAddressType, binding.lblType)
            } else if (event is DIAddressViewModel.InvalidFieldEvent.AddressName) {
                shakeView(binding.layoutAddressName, binding.nameOnMailbox)
            } else if (event is DIAddressViewModel.InvalidFieldEvent.StreetName) {
                shakeView(binding.layoutStreetName, binding.lblStreetName)
            } else if (event is DIAddressViewModel.InvalidFieldEvent.StreetNumber) {
                shakeView(binding.layoutStreetNumber, binding.lblStreetNumber)
            } else if (event is DIAddressViewModel.InvalidFieldEvent.Floor) {
                shakeView(binding.layoutFloor, binding.lblFloor)
            } else if (event is DIAddressViewModel.InvalidFieldEvent.Household) {
                shakeView(binding.layoutApartment, binding.lblApartment)
            }
        }
        viewModel.updateWarningVisibility.observe(this) {
            binding.vUpdateWarning.cardView.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Called last so that every observer above is already registered when the view model
        // starts publishing data.
        viewModel.init()
    }

    /**
     * Plays the left-to-right slide animation as the activity closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
