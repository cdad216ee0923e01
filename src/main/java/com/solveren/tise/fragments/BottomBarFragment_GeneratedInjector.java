package com.solveren.tise.fragments;

// The Hilt generated injector.
public interface BottomBarFragment_GeneratedInjector {

    public void injectBottomBarFragment(BottomBarFragment fragment);
}
