/*
 * Hosts an address list and an address input form in one fragment container, and keeps a toolbar
 * title in step with which one is showing. The list fragment is placed first, tagged
 * "AddressListFragment", and that tag is how every later result finds it. Adding or editing goes
 * one of two ways: through an activity-result contract when the DI path applies, or by swapping in
 * AddressInputFragment on the back stack. When the form reports a created or updated address, the
 * whole back stack is popped. Once the stack count reaches zero, the address is handed to the list
 * fragment. Subclasses supply the view, container id, titles and pick mode.
 */
package com.solveren.tise.address.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.contracts.ContractAddDIAddress
import com.solveren.tise.contracts.ContractUpdateDIAddress
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.address.Address

abstract class BaseAddressActivity : BaseAppCompatActivity(), AddressListFragment.Callbacks,
    AddressInputFragment.Callbacks {
    abstract fun getContentView(): View
    abstract fun getFragmentContainerId(): Int
    abstract fun updateTitle(uiText: UiText)
    abstract fun getMainTitle(): UiText
    abstract fun willPickAddress(): Boolean
    open fun getAddressListJson(): String? {
        return null
    }

    open fun setupToolbar() {}
    open fun initViews() {}

    /**
     * Default rule: true only when the user preference country code equals "NO", ignoring case.
     * Subclasses may override it.
     */
    open fun isDI(): Boolean = "NO".equals(userPrefHelper.countryCode, ignoreCase = true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())

        setupToolbar()
        initViews()

        updateTitle(getMainTitle())

        // This listener stays for the activity's lifetime. Whenever the stack empties, for example
        // after Back from the input form, it restores the main title.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                updateTitle(getMainTitle())
            }
        }

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing list fragment, and replacing it would drop that restored instance.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .replace(
                getFragmentContainerId(),
                AddressListFragment.newInstance(getAddressListJson(), willPickAddress()),
                "AddressListFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. A null result is ignored, and the list is changed
     * only while its fragment is attached and has a view.
     */
    private val resultAddDIAddress =
        registerForActivityResult(ContractAddDIAddress()) newAddress@{ newAddress: Address? ->
            if (newAddress == null) return@newAddress
            (supportFragmentManager.findFragmentByTag("AddressListFragment") as? AddressListFragment)?.takeIf {
                it.isAdded && it.view != null
            }?.addAddress(newAddress)
        }

    private val resultUpdateDIAddress =
        registerForActivityResult(ContractUpdateDIAddress()) res@{ result ->
            if (result == null) return@res
            (supportFragmentManager.findFragmentByTag("AddressListFragment") as? AddressListFragment)?.takeIf {
                it.isAdded && it.view != null
            }?.updateAddress(result.oldAddress, result.updatedAddress)
        }

    /**
     * Outside the DI path, a one-shot listener is added before the commit so that it catches this
     * push. It removes itself on the first change and sets the "new address" title.
     */
    override fun onAddNewAddress() {
        if (isDI()) {
            resultAddDIAddress.launch(null)
        } else {
            supportFragmentManager.addOnBackStackChangedListener(object :
                FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                    updateTitle(UiText.StringResource(R.string.new_address))
                }
            })

            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                )
                .replace(
                    getFragmentContainerId(),
                    AddressInputFragment.newInstance(),
                    "AddressInputFragment"
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The branch follows the caller's isDI argument, not isDI(), so a caller can force the
     * contract path.
     */
    override fun onEditAddress(address: Address, isDI: Boolean) {
        if (isDI) {
            resultUpdateDIAddress.launch(address)
        } else {
            supportFragmentManager.addOnBackStackChangedListener(object :
                FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                    updateTitle(UiText.StringResource(R.string.edit_address))
                }
            })

            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                )
                .replace(
                    getFragmentContainerId(),
                    AddressInputFragment.newInstance(address),
                    "AddressInputFragment"
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The listener is added before the pop so that it sees the resulting change. popBackStack with
     * a null name and INCLUSIVE clears every entry. The address is delivered only at count zero,
     * when the list fragment is back in the container; the listener then removes itself so later
     * stack changes do not add the address again.
     */
    override fun onAddressCreated(userAddress: Address) {
        supportFragmentManager.addOnBackStackChangedListener(object :
            FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    // Prevent re-entry
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                    val listFragment =
                        supportFragmentManager.findFragmentByTag("AddressListFragment")
                    if (listFragment?.isAdded == true && listFragment is AddressListFragment) {
                        listFragment.addAddress(userAddress)
                    }
                }
            }
        })
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * This mirrors onAddressCreated but calls updateAddress. A null oldAddress is passed through
     * unchanged.
     */
    override fun onAddressUpdated(oldAddress: Address?, newAddress: Address) {
        supportFragmentManager.addOnBackStackChangedListener(object :
            FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    // Prevent re-entry
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                    val listFragment =
                        supportFragmentManager.findFragmentByTag("AddressListFragment")
                    if (listFragment?.isAdded == true && listFragment is AddressListFragment) {
                        listFragment.updateAddress(oldAddress, newAddress)
                    }
                }
            }
        })
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * These are no-ops here; subclasses supply the behaviour.
     */
    override fun onUseAddress(address: Address) {
        /* override in sub classes*/
    }

    override fun onDeleteAddress() {
        /* override in sub classes*/
    }
}
