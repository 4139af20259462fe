package com.ixravel.android.framework.exception;

public class GalaxyCsswebException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;
	/**
	 * Stays -1 unless a constructor taking a status code or setStatusCode sets it, so -1 means no
	 * code was given.
	 */
	private int statusCode = -1;
	/**
	 * Constructs a GalaxyCsswebException with the specified detail message.
	 * 
	 * @param msg
	 *            the detail message
	 */
	public GalaxyCsswebException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a GalaxyCsswebException with the specified detail message and
	 * cause.
	 * 
	 * @param msg
	 *            the detail message
	 * @param cause
	 *            the cause
	 */
	public GalaxyCsswebException(String msg, Exception cause) {
		super(msg, cause);
	}

	public GalaxyCsswebException() {
		super();
	}

	public GalaxyCsswebException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}
	
	public GalaxyCsswebException(String msg,int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public GalaxyCsswebException(String msg,Exception cause,int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public GalaxyCsswebException(Exception cause) {
		super(cause);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * The Throwable overloads accept causes that are not Exceptions; with an Exception argument
	 * Java picks the more specific Exception overload.
	 */
	public GalaxyCsswebException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public GalaxyCsswebException(Throwable throwable) {
		super(throwable);
	}
}
