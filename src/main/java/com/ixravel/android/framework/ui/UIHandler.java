/*
 * Handler that holds its target only through a weak reference; getRef returns null once the target
 * is collected.
 */
package com.ixravel.android.framework.ui;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {

	protected WeakReference<T> ref;
	
	public UIHandler(T cls) {
		this.ref = new WeakReference<T>(cls);
	}

	public T getRef() {
		if (ref != null) {
			return ref.get();
		}
		return null;
	}
	
}
