package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface ProfilePubSubFragment_GeneratedInjector {

    public void injectProfilePubSubFragment(ProfilePubSubFragment fragment);
}
