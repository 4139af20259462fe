/*
 * Turns a login response into a RespMsg with the status fields and, when a result object is
 * present, a fastjson-built LoginResp. It also stores the userId from that result in the static
 * ZxzpApplication.userId, so a successful parse changes state the whole app can read.
 */
package com.ixravel.android.live.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.LoginResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息解析类
 */
public class LoginParser extends BaseParser<RespMsg> {

	@Override
	public RespMsg parseJSON(String loginDTO) throws JSONException {
		Csslog.d(TAG, loginDTO);
		// Empty input yields null rather than a RespMsg, so callers must handle a null return.
		if (StringUtil.isEmpty(loginDTO)) {
			return null;
		}
		Csslog.i(TAG, loginDTO);
		JSONObject jsonObject = new JSONObject(loginDTO);

		RespMsg msg = new RespMsg();
		msg.setSuccess(jsonObject.getBoolean("success"));
		msg.setErrorCode(jsonObject.getInt("errorCode"));
		msg.setErrorMsg(jsonObject.getString("errorMsg"));
		msg.setMsg(jsonObject.getString("msg"));
		String result = jsonObject.getString("result");
		// org.json gives a JSON null as the text "null", so that text is treated like a missing
		// result.
		if (result != null && result.length() > 0 && !"null".equals(result)) {
			Csslog.i(TAG, "result:" + result);
			jsonObject = new JSONObject(result);
			// Throws JSONException when the result has no userId, and then nothing is stored
			// globally.
			String userId = jsonObject.getString("userId");
			LoginResp loginResp = JSON.parseObject(result, LoginResp.class);
			Csslog.d(TAG, loginResp.toString());
			Csslog.d(TAG, "userId:" + userId);
			ZxzpApplication.userId = userId;
			msg.setResult(loginResp);
		}
		return msg;
	}

}
