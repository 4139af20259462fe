package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Small working replacement of the TakePhoto library (not served by any registry here), written
 * for ResumeFragment with only the members it calls.
 * The fragment that starts the pick screens and receives their results.
 */
public class TContextWrap {

    private final Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }
}
