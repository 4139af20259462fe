/*
 * Masks password text by handing the view a character sequence that keeps the real length but
 * reports '*' at every position.
 */
package com.ixravel.android.framework.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.util.Arrays;

/**
 * 密码输入框的显示方式：每个字符显示为 *
 */
public class WordReplacement extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Stars(source);
    }

    /**
     * Keeps the source so that length and sub-ranges follow the typed text, e.g. source "abc"
     * gives length 3 and toString "***".
     */
    private static class Stars implements CharSequence {
        private final CharSequence mSource;

        Stars(CharSequence source) {
            mSource = source;
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Wraps the slice again so that sub-ranges stay masked too.
            return new Stars(mSource.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] stars = new char[length()];
            Arrays.fill(stars, '*');
            return new String(stars);
        }
    }
}
