/*
 * Declares the method through which a MembershipPurchaseFragment receives its injected
 * dependencies.
 */
package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface MembershipPurchaseFragment_GeneratedInjector {

    public void injectMembershipPurchaseFragment(MembershipPurchaseFragment fragment);
}
