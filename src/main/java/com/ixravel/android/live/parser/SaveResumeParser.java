/*
 * Parses the response to a resume save into a RespMsg that holds only the status fields; the
 * result is parsed as a LoginResp for the log and is not attached to the message.
 */
package com.ixravel.android.live.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.live.bean.LoginResp;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveResumeParser extends BaseParser<RespMsg> {

    @Override
    public RespMsg parseJSON(String response) throws JSONException {
        Csslog.d(TAG, response);
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        Csslog.i(TAG, response);
        JSONObject jsonObject = new JSONObject(response);
        String result = jsonObject.getString("result");
        Csslog.i(TAG, "result:" + result);
        // This parse runs before any status field is read, so a result that is neither an object
        // nor null makes the whole parse fail, even for a failure response.
        LoginResp loginResp = JSON.parseObject(result, LoginResp.class);
        Csslog.d(TAG, String.valueOf(loginResp));
        RespMsg msg = new RespMsg();
        msg.setSuccess(jsonObject.getBoolean("success"));
        msg.setErrorCode(jsonObject.getInt("errorCode"));
        msg.setErrorMsg(jsonObject.getString("errorMsg"));
        msg.setMsg(jsonObject.getString("msg"));
        return msg;
    }
}
