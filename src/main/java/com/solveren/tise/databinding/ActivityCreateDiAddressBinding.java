/*
 * Holds direct, typed references to the views of the activity_create_di_address layout, so callers
 * can reach them without doing their own lookups. The inflate overloads build the view tree from
 * that layout and hand its root to bind. bind finds each required child by id, stops at the first
 * one that is absent, and otherwise passes all of them to the private constructor. Every reference
 * is a final field set once, and the root is exposed through getRoot. One child is wrapped in a
 * nested LayoutAddressUpdateWarningBinding instead of being stored as a plain view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

/**
 * Implements ViewBinding, so code that works with any binding can reach the root through getRoot
 * alone. Instances come only from the static factories because the constructor is private.
 */
public final class ActivityCreateDiAddressBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and returned by getRoot; the cast in bind fixes
     * its type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The only field typed as an editable text widget; the other address values, such as street
     * name, postal code and floor, are held as plain text views.
     */
    @NonNull
    public final AppCompatEditText addressName;

    @NonNull
    public final AppCompatTextView addressType;

    @NonNull
    public final AppCompatImageView addressTypeIcon;

    @NonNull
    public final AppCompatTextView apartment;

    /**
     * Typed as AppCompatTextView rather than a button class, so without a cast only TextView and
     * View methods, such as setOnClickListener, are available on it.
     */
    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatTextView floor;

    @NonNull
    public final LinearLayout layoutAddressName;

    @NonNull
    public final ConstraintLayout layoutAddressType;

    @NonNull
    public final LinearLayout layoutApartment;

    @NonNull
    public final LinearLayout layoutFloor;

    @NonNull
    public final LinearLayout layoutPostalCode;

    @NonNull
    public final LinearLayout layoutPostalPlace;

    @NonNull
    public final LinearLayout layoutStreetName;

    @NonNull
    public final LinearLayout layoutStreetNumber;

    @NonNull
    public final AppCompatTextView lblApartment;

    @NonNull
    public final AppCompatTextView lblFloor;

    @NonNull
    public final AppCompatTextView lblPostalCode;

    @NonNull
    public final AppCompatTextView lblPostalPlace;

    @NonNull
    public final AppCompatTextView lblStreetName;

    @NonNull
    public final AppCompatTextView lblStreetNumber;

    @NonNull
    public final AppCompatTextView lblType;

    @NonNull
    public final AppCompatTextView nameOnMailbox;

    @NonNull
    public final AppCompatTextView postalCode;

    @NonNull
    public final AppCompatTextView postalPlace;

    /**
     * Only referenced here; nothing in this class changes its visibility or progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView streetName;

    @NonNull
    public final AppCompatTextView streetNumber;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Not a raw view: bind wraps the view found under v_update_warning in its own binding, so that
     * layout's children are reached through this object.
     */
    @NonNull
    public final LayoutAddressUpdateWarningBinding vUpdateWarning;

    /**
     * Private, so a fully resolved set of views can only come from bind. It stores references and
     * performs no checks of its own, relying on bind having rejected any null.
     */
    private ActivityCreateDiAddressBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppCompatEditText addressName, @NonNull AppCompatTextView addressType,
        @NonNull AppCompatImageView addressTypeIcon, @NonNull AppCompatTextView apartment,
        @NonNull AppCompatTextView btnSubmit, @NonNull ConstraintLayout constraintLayout,
        @NonNull AppCompatTextView floor, @NonNull LinearLayout layoutAddressName,
        @NonNull ConstraintLayout layoutAddressType, @NonNull LinearLayout layoutApartment,
        @NonNull LinearLayout layoutFloor, @NonNull LinearLayout layoutPostalCode,
        @NonNull LinearLayout layoutPostalPlace, @NonNull LinearLayout layoutStreetName,
        @NonNull LinearLayout layoutStreetNumber, @NonNull AppCompatTextView lblApartment,
        @NonNull AppCompatTextView lblFloor, @NonNull AppCompatTextView lblPostalCode,
        @NonNull AppCompatTextView lblPostalPlace, @NonNull AppCompatTextView lblStreetName,
        @NonNull AppCompatTextView lblStreetNumber, @NonNull AppCompatTextView lblType,
        @NonNull AppCompatTextView nameOnMailbox, @NonNull AppCompatTextView postalCode,
        @NonNull AppCompatTextView postalPlace, @NonNull ProgressBar progressBar,
        @NonNull ScrollView scrollView, @NonNull AppCompatTextView streetName,
        @NonNull AppCompatTextView streetNumber, @NonNull MaterialToolbar toolbar,
        @NonNull LayoutAddressUpdateWarningBinding vUpdateWarning) {
        this.rootView = rootView;
        this.addressName = addressName;
        this.addressType = addressType;
        this.addressTypeIcon = addressTypeIcon;
        this.apartment = apartment;
        this.btnSubmit = btnSubmit;
        this.constraintLayout = constraintLayout;
        this.floor = floor;
        this.layoutAddressName = layoutAddressName;
        this.layoutAddressType = layoutAddressType;
        this.layoutApartment = layoutApartment;
        this.layoutFloor = layoutFloor;
        this.layoutPostalCode = layoutPostalCode;
        this.layoutPostalPlace = layoutPostalPlace;
        this.layoutStreetName = layoutStreetName;
        this.layoutStreetNumber = layoutStreetNumber;
        this.lblApartment = lblApartment;
        this.lblFloor = lblFloor;
        this.lblPostalCode = lblPostalCode;
        this.lblPostalPlace = lblPostalPlace;
        this.lblStreetName = lblStreetName;
        this.lblStreetNumber = lblStreetNumber;
        this.lblType = lblType;
        this.nameOnMailbox = nameOnMailbox;
        this.postalCode = postalCode;
        this.postalPlace = postalPlace;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.toolbar = toolbar;
        this.vUpdateWarning = vUpdateWarning;
    }

    /**
     * Returns the same root object that bind received, narrowed to CoordinatorLayout; repeated
     * calls do not create new views.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to resolve the root's layout parameters against,
     * and nothing is attached.
     */
    @NonNull
    public static ActivityCreateDiAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent to LayoutInflater while always giving false lets the inflater build
     * layout parameters suited to that parent, and attaching is done separately with addView. When
     * attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static ActivityCreateDiAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_di_address, parent, false);
        // Attaching happens before bind, so the views are already in the parent's hierarchy when
        // references to them are collected; bind behaves the same either way because it only
        // searches beneath root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every required child is found under rootView. rootView must be a
     * CoordinatorLayout, or the cast at the end throws ClassCastException. Each found view must
     * also match its declared field type, since the generic findChildViewById result is cast on
     * assignment.
     */
    @NonNull
    public static ActivityCreateDiAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The labeled block gives failures a single exit: any null lookup breaks out with id still
        // holding the id that failed, skipping the return. Lookups run in alphabetical order of
        // field name, so when several views are absent, the error names the first one in that
        // order, not the first one in the layout file.
        missingId: {
            id = R.id.address_name;
            AppCompatEditText addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.address_type;
            AppCompatTextView addressType = ViewBindings.findChildViewById(rootView, id);
            if (addressType == null) {
                break missingId;
            }

            id = R.id.address_type_icon;
            AppCompatImageView addressTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (addressTypeIcon == null) {
                break missingId;
            }

            id = R.id.apartment;
            AppCompatTextView apartment = ViewBindings.findChildViewById(rootView, id);
            if (apartment == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.floor;
            AppCompatTextView floor = ViewBindings.findChildViewById(rootView, id);
            if (floor == null) {
                break missingId;
            }

            id = R.id.layout_address_name;
            LinearLayout layoutAddressName = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddressName == null) {
                break missingId;
            }

            id = R.id.layout_address_type;
            ConstraintLayout layoutAddressType = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddressType == null) {
                break missingId;
            }

            id = R.id.layout_apartment;
            LinearLayout layoutApartment = ViewBindings.findChildViewById(rootView, id);
            if (layoutApartment == null) {
                break missingId;
            }

            id = R.id.layout_floor;
            LinearLayout layoutFloor = ViewBindings.findChildViewById(rootView, id);
            if (layoutFloor == null) {
                break missingId;
            }

            id = R.id.layout_postal_code;
            LinearLayout layoutPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostalCode == null) {
                break missingId;
            }

            id = R.id.layout_postal_place;
            LinearLayout layoutPostalPlace = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostalPlace == null) {
                break missingId;
            }

            id = R.id.layout_street_name;
            LinearLayout layoutStreetName = ViewBindings.findChildViewById(rootView, id);
            if (layoutStreetName == null) {
                break missingId;
            }

            id = R.id.layout_street_number;
            LinearLayout layoutStreetNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutStreetNumber == null) {
                break missingId;
            }

            id = R.id.lbl_apartment;
            AppCompatTextView lblApartment = ViewBindings.findChildViewById(rootView, id);
            if (lblApartment == null) {
                break missingId;
            }

            id = R.id.lbl_floor;
            AppCompatTextView lblFloor = ViewBindings.findChildViewById(rootView, id);
            if (lblFloor == null) {
                break missingId;
            }

            id = R.id.lbl_postal_code;
            AppCompatTextView lblPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (lblPostalCode == null) {
                break missingId;
            }

            id = R.id.lbl_postal_place;
            AppCompatTextView lblPostalPlace = ViewBindings.findChildViewById(rootView, id);
            if (lblPostalPlace == null) {
                break missingId;
            }

            id = R.id.lbl_street_name;
            AppCompatTextView lblStreetName = ViewBindings.findChildViewById(rootView, id);
            if (lblStreetName == null) {
                break missingId;
            }

            id = R.id.lbl_street_number;
            AppCompatTextView lblStreetNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblStreetNumber == null) {
                break missingId;
            }

            id = R.id.lbl_type;
            AppCompatTextView lblType = ViewBindings.findChildViewById(rootView, id);
            if (lblType == null) {
                break missingId;
            }

            id = R.id.name_on_mailbox;
            AppCompatTextView nameOnMailbox = ViewBindings.findChildViewById(rootView, id);
            if (nameOnMailbox == null) {
                break missingId;
            }

            id = R.id.postal_code;
            AppCompatTextView postalCode = ViewBindings.findChildViewById(rootView, id);
            if (postalCode == null) {
                break missingId;
            }

            id = R.id.postal_place;
            AppCompatTextView postalPlace = ViewBindings.findChildViewById(rootView, id);
            if (postalPlace == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.street_name;
            AppCompatTextView streetName = ViewBindings.findChildViewById(rootView, id);
            if (streetName == null) {
                break missingId;
            }

            id = R.id.street_number;
            AppCompatTextView streetNumber = ViewBindings.findChildViewById(rootView, id);
            if (streetNumber == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by the nested binding.
            id = R.id.v_update_warning;
            View vUpdateWarning = ViewBindings.findChildViewById(rootView, id);
            if (vUpdateWarning == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates out of this method, and no
            // ActivityCreateDiAddressBinding is created.
            LayoutAddressUpdateWarningBinding binding_vUpdateWarning = LayoutAddressUpdateWarningBinding.bind(vUpdateWarning);

            // Reached only when all 31 lookups succeeded. The arguments must follow the
            // constructor's parameter order; many neighbours share the AppCompatTextView type, so
            // a swapped pair would still compile but bind the wrong views.
            return new ActivityCreateDiAddressBinding((CoordinatorLayout) rootView, addressName,
                addressType, addressTypeIcon, apartment, btnSubmit, constraintLayout, floor,
                layoutAddressName, layoutAddressType, layoutApartment, layoutFloor,
                layoutPostalCode, layoutPostalPlace, layoutStreetName, layoutStreetNumber,
                lblApartment, lblFloor, lblPostalCode, lblPostalPlace, lblStreetName,
                lblStreetNumber, lblType, nameOnMailbox, postalCode, postalPlace, progressBar,
                scrollView, streetName, streetNumber, toolbar, binding_vUpdateWarning);
        }
        // Reached only through a break. getResourceName turns the integer id into its full
        // package:type/entry name. For example, if every view up to floor is present but floor is
        // absent, id is R.id.floor and the message ends with the name whose entry part is floor.
        // This local shares the label's name without conflict because labels and variables are
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind for every return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
