/*
 * Builds the result of one request: packInfo stores a numeric code, picks that code's default
 * message, optionally keeps returned data, and returns the same object so calls can chain.
 * isSuccessful tests the code against SUCCESS.
 */
package com.ixravel.android.framework.model.pojo;

import com.ixravel.android.framework.util.StringUtil;

public class HttpInfo {


	/**
	 * Codes 1 to 10 for packInfo; SUCCESS here is 2, unlike GalaxyConstant.SUCCESS, which is 1, so
	 * the two sets do not mix.
	 */
	public static final int NonNetwork = 1;
	public static final int SUCCESS = 2;
	public static final int ProtocolException = 3;
	public static final int NoResult = 4;
	public static final int CheckURL = 5;
	public static final int CheckNet = 6;
	public static final int ConnectionTimeOut = 7;
	public static final int WriteAndReadTimeOut = 8;
	public static final int JSONException = 9;
    public static final int PLEASE_LOG_IN_AGAIN = 10;

	private final String NonNetwork_Detail = "\u7f51\u7edc\u4e2d\u65ad";
	private final String SUCCESS_Detail = "\u53d1\u9001\u8bf7\u6c42\u6210\u529f";
	private final String ProtocolException_Detail = "\u8bf7\u68c0\u67e5\u534f\u8bae\u7c7b\u578b\u662f\u5426\u6b63\u786e";
	private final String NoResult_Detail = "\u65e0\u6cd5\u83b7\u53d6\u8fd4\u56de\u4fe1\u606f(\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef)";
	private final String CheckURL_Detail = "\u8bf7\u68c0\u67e5\u8bf7\u6c42\u5730\u5740\u662f\u5426\u6b63\u786e";
	private final String CheckNet_Detail = "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38";
	private final String ConnectionTimeOut_Detail = "\u8fde\u63a5\u8d85\u65f6";
	private final String WriteAndReadTimeOut_Detail = "\u8bfb\u5199\u8d85\u65f6";
	private final String JSONException_Detail = "\u6570\u636e\u89e3\u6790\u9519\u8bef";
    private final String PleaseLogInAgain = "\u5df2\u9000\u51fa\u8d26\u53f7\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";

	private int retCode;
	private String retDetail;
	private Object retData;
	
	/**
	 * Java resolves this null to the String overload as the more specific type, so the default
	 * message is used; retData is not touched, so a reused instance keeps its earlier data.
	 */
	public HttpInfo packInfo(int retCode){
		return packInfo(retCode, null);
	}
	
	/**
	 * Stores the data first, then sets code and message through the String overload; an argument
	 * whose static type is String picks that overload instead and becomes the message, not data.
	 */
	public HttpInfo packInfo(int retCode,Object retData){
		this.retData = retData;
		return packInfo(retCode, null);
	}
	
	public HttpInfo packInfo(int retCode,String retDetail){
		this.retCode = retCode;
		// Codes outside 1 to 10 match no case and leave retDetail unchanged unless a detail is
		// passed; for example packInfo(4) gives code 4 with the NoResult text, while packInfo(2,
		// "done") gives code 2 with detail "done".
		switch (retCode) {
			case HttpInfo.NonNetwork:
				this.retDetail = NonNetwork_Detail;
				break;
			case HttpInfo.SUCCESS:
				this.retDetail = SUCCESS_Detail;
				break;
			case HttpInfo.ProtocolException:
				this.retDetail = ProtocolException_Detail;
				break;
			case HttpInfo.NoResult:
				this.retDetail = NoResult_Detail;
				break;
			case HttpInfo.CheckURL:
				this.retDetail = CheckURL_Detail;
				break;
			case HttpInfo.CheckNet:
				this.retDetail = CheckNet_Detail;
				break;
			case HttpInfo.ConnectionTimeOut:
				this.retDetail = ConnectionTimeOut_Detail;
				break;
			case HttpInfo.WriteAndReadTimeOut:
				this.retDetail = WriteAndReadTimeOut_Detail;
				break;
			case HttpInfo.JSONException:
				this.retDetail = JSONException_Detail;
				break;
            case HttpInfo.PLEASE_LOG_IN_AGAIN:
                this.retDetail = PleaseLogInAgain;
                break;
		}
		
		// an explicit detail overrides the default text for the code
		if (!StringUtil.isEmpty(retDetail)) {
			this.retDetail = retDetail;
		}
		return this;
	}
	
	public boolean isSuccessful(){
		return retCode == HttpInfo.SUCCESS;
	}
	
	public String getRetDetail() {
		return retDetail;
	}

	public void setRetDetail(String retDetail) {
		this.retDetail = retDetail;
	}

	public Object getRetData() {
		return retData;
	}

	public int getRetCode() {
		return retCode;
	}

}
