package com.ixravel.android.framework.util;

import java.text.DecimalFormat;

public class NumberHelper {

	/**
	 * Pads to at least two digits, e.g. 5 gives "05"; 123 stays "123".
	 */
	public static String LeftPad_Tow_Zero(int str) {
		DecimalFormat format = new DecimalFormat("00");
		return format.format(str);
	}

	public static String format(String o) {
		// Grouped with two decimals, e.g. "1234.5" gives "1,234.50", but 0.5 gives ".50" since the
		// integer part is optional.
		DecimalFormat mDf = new DecimalFormat("#,###.00");
		// DecimalFormat cannot format a String directly, so parse it as a number first
		return mDf.format(Double.parseDouble(o));
	}

	public static String format(Double o) {
		DecimalFormat mDf = new DecimalFormat("#,###.00");
		return mDf.format(o);
	}
}
