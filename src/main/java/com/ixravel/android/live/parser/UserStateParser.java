/*
 * Parses the user state response into a list that, whenever one is returned, starts with a
 * GalaxyMessage holding the outcome. On success, a second element holds the GalaxyFundUser parsed
 * from the "userStateJson" text.
 */
package com.ixravel.android.live.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.GalaxyFundUser;
import com.ixravel.android.framework.model.pojo.GalaxyMessage;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析初始化用户参数
 */
public class UserStateParser extends BaseParser<ArrayList<Object>> {

	@Override
	public ArrayList<Object> parseJSON(String response) throws JSONException {
		if (response == null || "".equals(response.trim())) {
			return null;
		}
		Csslog.i(TAG, response);
		
		JSONObject jsonObject = new JSONObject(response);
		
		GalaxyMessage msg = new GalaxyMessage();
		
		// Callers read the status at index 0 and should read index 1 only when it is true; for
		// example, {"error":"x"} gives one element, with state false and text "x".
		ArrayList<Object> array=new ArrayList<>();
		
		boolean has=jsonObject.has("error");
		
		if (has) {
			
			String error=jsonObject.getString("error");
			
			msg.setMessage(error);
			
			msg.setState(false);
			
			array.add(msg);
					
			Csslog.i(TAG, error);
			
		}else{
			
			// On success the message has a state but no text; a missing "userStateJson" throws,
			// and no list is returned.
			msg.setState(true);
			
			String personJson=jsonObject.getString("userStateJson");
			
			GalaxyFundUser fundUser=JSON.parseObject(personJson,GalaxyFundUser.class);
			
			Csslog.i(TAG, personJson);
			
			array.add(msg);
			
			array.add(fundUser);
			
		}

		return array;
	}

}
