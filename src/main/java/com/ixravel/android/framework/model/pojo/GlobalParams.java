/*
 * Mutable static address and port, shared by all code in the process.
 */
package com.ixravel.android.framework.model.pojo;

public class GlobalParams {
    public static String IP = "";
    public static int PORT = 0;
}
