/*
 * Callback that receives a result of type T together with a success flag.
 */
package com.ixravel.android.framework.imp;

public  interface DataCallback<T> {
	public void processData(T data, boolean success);
}
