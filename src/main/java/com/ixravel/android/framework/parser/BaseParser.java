/*
 * Abstract base for JSON parsers: subclasses implement parseJSON, while checkResponse and isEmpty
 * offer shared checks on raw text and keys. clazz holds the target class that subclasses hand to
 * the JSON binding library.
 */
package com.ixravel.android.framework.parser;

import com.ixravel.android.framework.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析基本类
 */
public abstract class BaseParser<T> {
    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete parser.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public Class clazz;

    public BaseParser() {
    }

    public BaseParser(Class clazz) {
        this.clazz = clazz;
    }

    public abstract T parseJSON(String json) throws JSONException;

    /**
     * 检查response
     */
    public String checkResponse(String response) throws JSONException {

        if (StringUtil.isEmpty(response)) {
            return null;
        }

        // Malformed text or a missing "data" key throws JSONException rather than returning null.
        JSONObject jsonObject = new JSONObject(response);

        String result = jsonObject.getString("data");
        if (result == null || result.equals("error")) {
            return null;
        }

        return result;
    }

    /**
     * 解析判断是否为空
     */
    public Boolean isEmpty(JSONObject json, String key) {
        return !json.has(key) || json.isNull(key);
    }

}
