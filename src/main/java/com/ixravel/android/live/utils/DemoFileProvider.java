/*
 * Subclasses FileProvider without adding anything, so it behaves just like FileProvider.
 */
package com.ixravel.android.live.utils;

import android.support.v4.content.FileProvider;

public class DemoFileProvider extends FileProvider {
}
