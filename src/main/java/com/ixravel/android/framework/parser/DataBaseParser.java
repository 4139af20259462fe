/*
 * Adds jsonKey, naming where the entity lies inside the results. Its own parseJSON only returns
 * null, so subclasses override it to build a ResponseMsg.
 */
package com.ixravel.android.framework.parser;

import com.ixravel.android.framework.model.pojo.ResponseMsg;

import org.json.JSONException;

public class DataBaseParser extends BaseParser<Object> {
    // 所需解析的实体所在的jsonKey
    public String jsonKey = null;

    public DataBaseParser() {
    }


    public DataBaseParser(Class clazz) {
        super(clazz);
    }

    public DataBaseParser(Class clazz, String jsonKey) {
        super(clazz);
        this.jsonKey = jsonKey;
    }

    @Override
    public ResponseMsg parseJSON(String json) throws JSONException {
        return null;
    }

}
