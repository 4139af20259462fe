/*
 * Parses the verification code response into a GalaxyMessage. An "error" key selects failure, with
 * its text as the message; otherwise the "data" text becomes the message and the state is true.
 */
package com.ixravel.android.live.parser;

import com.ixravel.android.framework.model.pojo.GalaxyMessage;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析验证码
 */
public class TestPhoneParser extends BaseParser<GalaxyMessage> {

	@Override
	public GalaxyMessage parseJSON(String response) throws JSONException {

		if (response == null || "".equals(response.trim())) {
			return null;
		}
		Csslog.i(TAG, response);
		
		JSONObject jsonObject = new JSONObject(response);
		
		// Only the key's presence is tested, so "error" wins even when "data" is also present.
		boolean has=jsonObject.has("error");
		
		GalaxyMessage msg = new GalaxyMessage();
		
		if (has) {
			
			String error=jsonObject.getString("error");
			
			msg.setMessage(error);
			
			msg.setState(false);
			
			Csslog.i(TAG, error);
			
		}else{
			
			// Without "error", the "data" key is required; if it is absent, JSONException is
			// thrown.
			String data=jsonObject.getString("data");
			
			msg.setMessage(data);
			
			msg.setState(true);
			
			Csslog.i(TAG, data);
			
		}

		return msg;

	}

}
