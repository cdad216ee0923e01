/*
 * Declares the method through which a MembershipPurchaseSuccessFragment receives its injected
 * dependencies.
 */
package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface MembershipPurchaseSuccessFragment_GeneratedInjector {

    public void injectMembershipPurchaseSuccessFragment(MembershipPurchaseSuccessFragment fragment);
}
