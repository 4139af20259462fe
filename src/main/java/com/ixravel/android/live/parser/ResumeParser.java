package com.ixravel.android.live.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.live.bean.ResumeResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A null or "null" result leaves the parsed resume null; the status fields are still returned.
 */
public class ResumeParser extends BaseParser<RespMsg> {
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
        // This parse runs before the status fields are read. A response with a failure status and
        // a result that is neither an object nor null therefore fails here first.
        ResumeResp resume = JSON.parseObject(result, ResumeResp.class);
        Csslog.d(TAG, String.valueOf(resume));
        RespMsg msg = new RespMsg();
        msg.setSuccess(jsonObject.getBoolean("success"));
        msg.setErrorCode(jsonObject.getInt("errorCode"));
        msg.setErrorMsg(jsonObject.getString("errorMsg"));
        msg.setMsg(jsonObject.getString("msg"));
        // 设置result
        msg.setResult(resume);
        return msg;
    }
}
