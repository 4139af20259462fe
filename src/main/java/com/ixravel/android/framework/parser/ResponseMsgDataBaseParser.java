/*
 * Like the list parser, but isArray chooses the result shape. The result is either a list of clazz
 * objects stored with setResponseResults, or a single clazz object stored with setResponseResult.
 * Both paths first copy responseCode and responseMessage. They return early unless the code equals
 * GalaxyConstant.RESPONSE_OK and responseResults exists.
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

public class ResponseMsgDataBaseParser extends DataBaseParser {

    /**
     * Defaults to true, so the no-argument and class-only constructors parse lists. A null passed
     * to the three-argument constructor makes parseJSON throw NullPointerException when it unboxes
     * the flag.
     */
    private Boolean isArray = true;

    public ResponseMsgDataBaseParser() {
    }

    public ResponseMsgDataBaseParser(Class clazz) {
        super(clazz);
    }

    public ResponseMsgDataBaseParser(Class clazz, Boolean isArray, String jsonKey) {
        super(clazz, jsonKey);
        this.isArray = isArray;
    }

    @Override
    public ResponseMsg parseJSON(String json) throws JSONException {
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        Csslog.i(TAG, json);

        JSONObject jsonObject = new JSONObject(json);
        ResponseMsg mResponseMsg = new ResponseMsg();

        int responseCode = jsonObject.getInt("responseCode");

        mResponseMsg.setResponseCode(responseCode);

        mResponseMsg.setResponseMessage(jsonObject.getString("responseMessage"));
        if (responseCode != GalaxyConstant.RESPONSE_OK || !jsonObject.has("responseResults")) {
            return mResponseMsg;
        }

        if (isArray) {
            String jsonString = jsonObject.getString("responseResults");

            Csslog.i(TAG, jsonString);

            JSONObject responseResults = new JSONObject(jsonString);
            // Unlike ResponseDataBaseParser, a missing key is not tolerated here: getString throws
            // JSONException when responseResults lacks jsonKey or "data".
            if (StringUtil.isNoEmpty(jsonKey)) {
                parserArray(mResponseMsg, responseResults, jsonKey);
            } else {
                parserArray(mResponseMsg, responseResults, "data");
            }
        } else {
            // For a single object, jsonKey selects a field inside responseResults. Without a key
            // the whole responseResults value is bound; for example, {"responseResults":{"id":1}}
            // becomes one clazz instance.
            if (StringUtil.isNoEmpty(jsonKey)) {
                String jsonString = jsonObject.getString("responseResults");
                JSONObject responseResults = new JSONObject(jsonString);
                Object bean = JSON.parseObject(responseResults.getString(jsonKey), clazz);
                mResponseMsg.setResponseResult(bean);
            } else {
                Object bean = JSON.parseObject(jsonObject.getString("responseResults"), clazz);
                mResponseMsg.setResponseResult(bean);
            }
        }

        return mResponseMsg;
    }

    /**
     * Binds the array text under jsonKey to a list of clazz objects. fastjson errors propagate
     * unchecked.
     */
    private void parserArray(ResponseMsg msg, JSONObject responseResults, String jsonKey) throws JSONException {
        String data = responseResults.getString(jsonKey);

        @SuppressWarnings("unchecked")
        ArrayList list = (ArrayList) JSON.parseArray(data, clazz);
        msg.setResponseResults(list);
    }
}
