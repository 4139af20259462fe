/*
 * Parses the response envelope into a ResponseMsg whose results are a list of clazz objects.
 * parseJSON copies responseCode and responseMessage. It stops early unless the code equals
 * GalaxyConstant.RESPONSE_OK and responseResults is present. It then re-parses responseResults as
 * an object and passes the entry under jsonKey, or "data", to parserArray, which binds it with
 * fastjson.
 */
package com.ixravel.android.framework.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 化解析
 */
public class ResponseDataBaseParser extends DataBaseParser {

    public ResponseDataBaseParser() {
    }

    public ResponseDataBaseParser(Class clazz, String jsonKey) {
        super(clazz, jsonKey);
    }

    public ResponseDataBaseParser(Class clazz) {
        super(clazz);
    }

    @Override
    public ResponseMsg parseJSON(String json) throws JSONException {
        // Empty input yields null rather than a ResponseMsg, so callers must null-check before
        // reading the code.
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        Csslog.i(TAG, json);

        JSONObject jsonObject = new JSONObject(json);
        ResponseMsg mResponseMsg = new ResponseMsg();

        // getInt and getString throw JSONException when responseCode or responseMessage is absent,
        // so a malformed envelope fails instead of returning a partial message.
        int responseCode = jsonObject.getInt("responseCode");

        mResponseMsg.setResponseCode(responseCode);

        mResponseMsg.setResponseMessage(jsonObject.getString("responseMessage"));
        if (responseCode != GalaxyConstant.RESPONSE_OK || !jsonObject.has("responseResults")) {
            return mResponseMsg;
        }

        String jsonString = jsonObject.getString("responseResults");

        Csslog.i(TAG, jsonString);

        // responseResults is read as text and parsed again, so it must itself be a JSON object;
        // getString on a nested object returns its serialized form.
        JSONObject responseResults = new JSONObject(jsonString);

        // A results object without jsonKey (or "data" when no key is set) is treated as success
        // with an empty payload rather than an error.
        String key = StringUtil.isNoEmpty(jsonKey) ? jsonKey : "data";
        if (!responseResults.has(key)) {
            return mResponseMsg;
        }

        parserArray(mResponseMsg, responseResults, key);

        return mResponseMsg;
    }

    /**
     * 数组解析
     */
    private void parserArray(ResponseMsg responseMsg,
                             JSONObject jsonObject, String key) throws JSONException {
        String data = jsonObject.getString(key);

        @SuppressWarnings("unchecked")
        ArrayList mList = (ArrayList) JSON.parseArray(data, clazz);
        responseMsg.setResponseResults(mList);
    }
}
