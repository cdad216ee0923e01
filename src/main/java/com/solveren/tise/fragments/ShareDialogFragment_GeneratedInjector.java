package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface ShareDialogFragment_GeneratedInjector {

    public void injectShareDialogFragment(ShareDialogFragment fragment);
}
