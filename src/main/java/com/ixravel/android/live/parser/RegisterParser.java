/*
 * Reads the status fields of a register or password-reset response into a RespMsg; the result
 * field is logged but not copied into the message.
 */
package com.ixravel.android.live.parser;

import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 注册或者忘记密码解析返回对象
 */
public class RegisterParser extends BaseParser<RespMsg> {

	@Override
	public RespMsg parseJSON(String response) throws JSONException {

		if (response == null || "".equals(response.trim())) {
			return null;
		}
		Csslog.i(TAG, response);
		JSONObject jsonObject = new JSONObject(response);

		RespMsg msg = new RespMsg();
		// Each logged field uses a throwing getter, so a response lacking any of the five keys
		// fails here with JSONException before the message is filled; "result" is required even
		// though it is not stored.
		Csslog.i(TAG, "result:" + jsonObject.getBoolean("success"));
		Csslog.i(TAG, "result:" + jsonObject.getString("msg"));
		Csslog.i(TAG, "result:" + jsonObject.getInt("errorCode"));
		Csslog.i(TAG, "result:" + jsonObject.getString("errorMsg"));
		Csslog.i(TAG, "result:" + jsonObject.getString("result"));
		msg.setSuccess(jsonObject.getBoolean("success"));
		msg.setErrorCode(jsonObject.getInt("errorCode"));
		msg.setErrorMsg(jsonObject.getString("errorMsg"));
		msg.setMsg(jsonObject.getString("msg"));
		return msg;

	}

}
