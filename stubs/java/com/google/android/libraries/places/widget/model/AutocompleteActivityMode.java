// Stand-in for the Places SDK's autocomplete screen mode (see Place.java in this stand-in).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
