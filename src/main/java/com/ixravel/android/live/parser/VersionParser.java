/*
 * Extracts the AppVersion list from the "data" field of a version check response, or returns null
 * when the response is rejected or data is the text "error".
 */
package com.ixravel.android.live.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.live.bean.AppVersion;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends BaseParser<List<AppVersion>> {

    @Override
    public List<AppVersion> parseJSON(String response) throws JSONException {
        // Continues only when the inherited checkResponse returns non-empty text; the JSON is
        // still built from the original response.
        if (!TextUtils.isEmpty(checkResponse(response))) {
            JSONObject object=new JSONObject(response);
            String data=object.getString("data");
            if (data!=null&&!data.equals("error")) {
                List<AppVersion> parseArray = JSON.parseArray(data,AppVersion.class);
                return parseArray;
            }
        }
        return null;
    }
}
