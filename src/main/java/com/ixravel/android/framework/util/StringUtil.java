/*
 * String helpers for null and blank checks, display replacements and size formatting, plus several
 * steps for cleaning a typed amount: stripping stray characters, keeping one decimal point,
 * trimming to a valid amount and checking the result is numeric.
 */
package com.ixravel.android.framework.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具，含 CssEditText 金额输入的整理步骤
 */
public class StringUtil {

    /**
     * 金额的合法前缀：可带负号，最多两位小数
     */
    private static final Pattern AMOUNT = Pattern.compile("^-?\\d*(\\.\\d{0,2})?");

    /**
     * null 或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim drops leading and trailing characters up to and including space, so "  " counts as
        // empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNoEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 手机号码：1 开头的 11 位数字
     */
    public static boolean isValidMobiNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 空值显示为 "-"
     */
    public static String replaceNullToChar(String str) {
        return isEmpty(str) ? "-" : str;
    }

    /**
     * 空值显示为 "0"
     */
    public static String replaceNullToZero(String str) {
        return isEmpty(str) ? "0" : str;
    }

    /**
     * 把文字里的转义换行 "\n" 换成真正的换行，null 显示为空
     */
    public static String replaceEsc(String str) {
        return str == null ? "" : str.replace("\\n", "\n");
    }

    /**
     * 字节数转成 KB 或 MB 的文字，如 2048 为 "2.00KB"
     */
    public static String bytes2kb(long bytes) {
        // Example: 500 gives "0.49KB" and 1048576 gives "1.00MB"; Locale.US keeps "." as the
        // decimal mark on every device.
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fKB", bytes / 1024f);
    }

    /**
     * 只留第一个小数点，如 "1.2.3" 为 "1.23"；全角的点先换成半角
     */
    public static String replaceDot(String str) {
        str = str.replace('。', '.').replace('．', '.');
        int first = str.indexOf('.');
        if (first < 0) {
            return str;
        }
        // For "1.2.3", first is 1, so the result is "1." plus "23".
        return str.substring(0, first + 1) + str.substring(first + 1).replace(".", "");
    }

    /**
     * 去掉数字、小数点和负号以外的字符
     */
    public static String replaceChar(String str) {
        // Example: "a-1,234.5b" gives "-1234.5"; minus signs and points stay wherever they are.
        return str.replaceAll("[^0-9.\\-]", "");
    }

    /**
     * 取金额的合法前缀：负号只在开头，最多两位小数，去掉多余的前导 0，"." 开头补 0
     */
    public static String validation(String str) {
        Matcher matcher = AMOUNT.matcher(str);
        String amount = matcher.find() ? matcher.group() : "";
        // Trace "-007.456": the prefix is "-007.45", and the zeros before a digit are removed,
        // giving "-7.45"; "000" keeps one "0".
        amount = amount.replaceFirst("^(-?)0+(?=\\d)", "$1");
        // ".5" becomes "0.5" and "-.5" becomes "-0.5"; input with no valid prefix, such as "abc",
        // gives "".
        return amount.replaceFirst("^(-?)\\.", "$10.");
    }

    /**
     * 是否为数值，允许末尾的小数点，如 "12."
     */
    public static boolean isNumber(String str) {
        // The whole string must match: "12." and "-3" pass, while ".5" and "1.2.3" fail.
        return str != null && str.matches("-?\\d+(\\.\\d*)?");
    }
}
