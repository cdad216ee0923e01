/*
 * Walks from the vacation mode screen through the membership purchase. The first tap on the
 * vacation switch opens a membership offer and leaves the switch off; the test picks the first
 * package, pays with a saved card, waits for the success fragment and checks the stored member
 * code. A second tap on the switch then turns vacation mode on, which is confirmed by an expiry
 * date appearing on the backend.
 */
package com.solveren.tise.membership;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.profile.views.VacationModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 23: vacation mode is for members; a user who turns it on is offered the membership, buys it
 * with a saved card, and then turns vacation mode on.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPurchaseTest extends TiseApp {

    @Test
    public void userBuysTheMembershipToTurnOnVacationMode() throws Exception {
        BackendUser user = BackendUser.signedUp();
        user.addSavedCard();

        FragmentActivity vacation = (FragmentActivity) open(new Intent(user.home, VacationModeActivity.class));
        vacation.findViewById(R.id.switch_vacation_mode).performClick();
        idle();
        // A user without a membership gets the offer dialog instead of vacation mode.
        DialogFragment offer = (DialogFragment) vacation.getSupportFragmentManager().findFragmentByTag("MembershipPurchaseFragment");
        assertNotNull("the membership offered", offer);
        // The switch stays unchecked while the offer is open.
        assertFalse(((android.widget.Checkable) vacation.findViewById(R.id.switch_vacation_mode)).isChecked());

        RecyclerView packages = offer.requireView().findViewById(R.id.membership_packages);
        // Packages load asynchronously, so the test waits for a non-empty adapter.
        BackendUser.waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() > 0, "the memberships listed");
        // The list is measured and laid out by hand at 1080x1920 so it creates view holders;
        // findViewHolderForAdapterPosition looks only at laid-out items.
        packages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        packages.layout(0, 0, 1080, 1920);
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        offer.requireView().findViewById(R.id.btn_purchase_membership).performClick();
        idle();
        Dialog products = ShadowDialog.getLatestDialog();
        // The products dialog is the latest dialog opened by the purchase tap.
        products.findViewById(R.id.btn_start_pay_for_membership).performClick();

        BackendUser.payWithSavedCard(vacation);
        BackendUser.waitFor(() -> vacation.getSupportFragmentManager().findFragmentByTag("MembershipPurchaseSuccessFragment") != null,
                "the membership confirmed");
        // A member code in the stored membership shows the purchase completed.
        assertTrue(user.get("api/user/membership").getAsJsonObject("membership").has("memberCode"));

        vacation.findViewById(R.id.switch_vacation_mode).performClick();
        // A non-null expiresAt on the vacation endpoint means vacation mode is on.
        BackendUser.waitFor(() -> !user.get("api/user/vacation").get("expiresAt").isJsonNull(), "vacation mode on");
    }
}
