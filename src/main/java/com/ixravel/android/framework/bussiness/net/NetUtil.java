/*
 * Sends one blocking HTTP request per call to SERVER_HOST plus the request path, then hands the
 * response text to the request's own JSON parser. RequestVo picks the body: a bean as JSON, else a
 * map as form fields, else no body. Timeouts surface as exceptions, while a non-200 status or a
 * parse error yields null, so callers must handle both. Each call opens and disconnects its own
 * connection.
 */
package com.ixravel.android.framework.bussiness.net;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.R;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.HttpUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * HttpURLConnection 请求：发到 服务器地址 + requestUrl，返回请求解析器的结果
 */
public class NetUtil {

    private static final String TAG = "NetUtil";

    /**
     * 服务器地址，取自资源 server_host
     */
    public static String SERVER_HOST = IBaseApplication.getInstance().getString(R.string.server_host);

    public static String getHostAddress() {
        return SERVER_HOST;
    }

    public static boolean hasNetwork() {
        return OkHttpUtil.hasNetwork();
    }

    /**
     * requestBean 以 JSON 提交，否则非空的 requestDataMap 以表单提交，两者都没有时为 GET。
     * 连接超时抛 ConnectTimeoutException，读取超时抛 SocketTimeoutException；
     * 服务器答非 200 或返回的数据解析不了时返回 null
     */
    public static Object getHttpURLConnection(RequestVo reqVo) throws IOException {
        // The two parts are joined as plain text with no separator added.
        String mStrUrl = getHostAddress() + reqVo.requestUrl;
        Csslog.i(TAG, "请求地址:" + mStrUrl);
        HttpURLConnection mConnection = (HttpURLConnection) new URL(mStrUrl).openConnection();
        // Timeouts are in milliseconds: 15 s to connect and 20 s for each read.
        mConnection.setConnectTimeout(15000);
        mConnection.setReadTimeout(20000);
        String mStrBody = null;
        // When both a bean and a map are set, the bean is used.
        if (reqVo.requestBean != null) {
            mStrBody = JSON.toJSONString(reqVo.requestBean);
            mConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        } else if (reqVo.requestDataMap != null && !reqVo.requestDataMap.isEmpty()) {
            StringBuilder mForm = new StringBuilder();
            // Example: {"name": "a b", "n": "1"} gives "name=a+b&n=1" in the map's iteration
            // order; a null value is sent as the text "null".
            for (Map.Entry<String, String> entry : reqVo.requestDataMap.entrySet()) {
                if (mForm.length() > 0) {
                    mForm.append('&');
                }
                mForm.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            mStrBody = mForm.toString();
            mConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        }
        // Must be set before connect; when a body is written, HttpURLConnection sends POST,
        // otherwise the default GET.
        mConnection.setDoOutput(mStrBody != null);
        try {
            mConnection.connect();
        } catch (SocketTimeoutException e) {
            // A timeout while connecting is rethrown as ConnectTimeoutException, so callers can
            // tell it from a read timeout, which stays SocketTimeoutException.
            throw new ConnectTimeoutException(e.getMessage());
        }
        try {
            if (mStrBody != null) {
                OutputStream out = mConnection.getOutputStream();
                out.write(mStrBody.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, including other 2xx codes, returns null after the status
            // is logged.
            if (mConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Csslog.i(TAG, "HttpStatus: " + mConnection.getResponseCode());
                return null;
            }
            String mStrResult = new String(HttpUtil.readInputStream(mConnection.getInputStream()), "UTF-8");
            return reqVo.jsonParser.parseJSON(mStrResult);
        } catch (JSONException | com.alibaba.fastjson.JSONException e) {
            Csslog.e(TAG, e.getMessage());
            return null;
        } finally {
            // Runs on every path once connect has succeeded, including returns and thrown
            // exceptions.
            mConnection.disconnect();
        }
    }

    /**
     * 登录请求，与其他请求的提交方式相同
     */
    public static Object loginPost(RequestVo reqVo) throws IOException {
        return getHttpURLConnection(reqVo);
    }
}
