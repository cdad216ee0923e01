package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface RateAppDialog_GeneratedInjector {

    public void injectRateAppDialog(RateAppDialog dialog);
}
