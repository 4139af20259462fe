/*
 * Wraps one shared OkHttp client with a 15 s connect timeout and a 20 s read timeout, and runs a
 * RequestVo as a synchronous call whose outcome is packed into an HttpInfo. postHttp builds the
 * URL from the host address plus the request's relative URL and serialises any request bean to
 * JSON as a POST body. It reads the response as UTF-8 text and hands it to the request's own
 * jsonParser. HTTP statuses and exceptions are folded into small integer codes through the retInfo
 * overloads. Static helpers check connectivity and, for mobile data, copy the preferred APN's
 * proxy and port into GlobalParams.
 */
package com.ixravel.android.framework.bussiness.net;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.GlobalParams;
import com.ixravel.android.framework.model.pojo.HttpInfo;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * desc：OkHttp请求类
 */
public class OkHttpUtil {

    private OkHttpClient mOkHttpClient;
    /**
     * volatile is required for double-checked locking, so no thread sees a partly constructed
     * instance.
     */
    private static volatile OkHttpUtil mInstance;

    /**
     * Bound to the main looper rather than the creating thread's looper, so the singleton can be
     * built on any thread.
     */
    private Handler mDelivery;
    /**
     * Reassigned at the start of each postHttp call to include the current time in milliseconds;
     * it is static, so the static helpers also log under the latest value.
     */
    public static String TAG = "OkHttpUtil";
    public static final MediaType JSONTYPE = MediaType.parse("application/json; charset=utf-8");

    private OkHttpUtil() {
        mOkHttpClient = genericClient();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The unsynchronised check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating a client.
     */
    public static OkHttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtil();
                }
            }
        }
        return mInstance;
    }

    public static OkHttpClient genericClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }

    /**
     * The relative requestUrl is appended to the host address with no separator added. Without a
     * request bean, post() is never called, so OkHttp sends a GET. With a bean, fastjson's
     * JSON.toJSON converts it, and its string form becomes an application/json body.
     */
    private Request buildPostRequest(RequestVo reqVo) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Connection", "keep-alive");
        requestBuilder.addHeader("Content-Type", "application/json");
        String mStrUrl = NetUtil.getHostAddress();
        mStrUrl += reqVo.requestUrl;
        Csslog.e(TAG, "请求地址:" + mStrUrl);
        if (reqVo.getRequestBean() != null) {
            Csslog.e(TAG, "请求参数json化：" + JSON.toJSON(reqVo.requestBean));
            RequestBody body = RequestBody.create(JSONTYPE, String.valueOf(JSON.toJSON(reqVo.requestBean)));
            requestBuilder.post(body);
        }
        requestBuilder.url(mStrUrl);
        return requestBuilder.build();
    }

    /**
     * @param reqVo 服务器接口地址
     * @return
     */
    public HttpInfo postHttp(RequestVo reqVo) {
        TAG = "OkHttpUtil[" + System.currentTimeMillis() + "]";
        Csslog.d(TAG, "postHttp");
        String result = null;
        HttpInfo httpInfo = new HttpInfo();
        // An empty request URL returns code 5 before any network work, the same code a 404 status
        // gets.
        if (StringUtil.isEmpty(reqVo.requestUrl))
            return retInfo(httpInfo, 5);
        Request request = buildPostRequest(reqVo);
        try {
            // execute() is synchronous, so this method must run off the main thread, as the two
            // task classes do.
            Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // The body is read fully as UTF-8 and then parsed by the request's own parser. A
                // parse failure from org.json or fastjson is caught below as code 9, and a
                // successful parse is returned with code 2.
                result = convertStreamToString(response.body().byteStream(), "UTF-8");
                Csslog.e(TAG, "result:" + result);
                response.body().close();
                return retInfo(httpInfo, 2, reqVo.jsonParser.parseJSON(result));
            }
            // Status mapping: 404 gives 5, 500 gives 4, and 502, 504 or any other unsuccessful
            // status gives 6.
            Csslog.i(TAG, "HttpStatus: " + response.code());
            response.close();
            if (response.code() == 404) {
                return retInfo(httpInfo, 5);
            } else if (response.code() == 500) {
                return retInfo(httpInfo, 4);
            } else if (response.code() == 502) {
                return retInfo(httpInfo, 6);
            } else if (response.code() == 504) {
                return retInfo(httpInfo, 6);
            }
            return retInfo(httpInfo, 6);
        } catch (JSONException jsonException) {
            Csslog.i(TAG, jsonException.getMessage() + "");
            return retInfo(httpInfo, 9);
        } catch (com.alibaba.fastjson.JSONException jsonException) {
            Csslog.i(TAG, jsonException.getMessage() + "");
            return retInfo(httpInfo, 9);
        } catch (IllegalArgumentException e) {
            Csslog.i(TAG, e.getMessage() + "");
            return retInfo(httpInfo, 3);
        } catch (SocketTimeoutException timeout) {
            if ((timeout.getMessage() != null && timeout.getMessage().contains("failed to connect to"))) {
                return retInfo(httpInfo, 7);
            } else if (timeout.getMessage() != null && timeout.getMessage().equals("timeout")) {
                return retInfo(httpInfo, 8);
            } else {
                Csslog.i(TAG, timeout.getMessage() + "");
                return retInfo(httpInfo, 8);
            }
        } catch (UnknownHostException unKnowHost) {
            Csslog.i(TAG, unKnowHost.getMessage() + "");
            return retInfo(httpInfo, 6);
        } catch (Exception error) {
            Csslog.i(TAG, error.getMessage() + "");
            return retInfo(httpInfo, 4);
        }
    }

    /**
     * Passing a bare null selects the String overload over the Object one, because String is the
     * more specific type.
     */
    private HttpInfo retInfo(HttpInfo info, int retCode) {
        return retInfo(info, retCode, null);
    }

    private HttpInfo retInfo(HttpInfo info, int retCode, String retDetail) {
        info.packInfo(retCode, retDetail);
        Csslog.e(TAG, "Response: " + info.getRetDetail());
        return info;
    }

    /**
     * Used for a successful parse: the parsed object is stored in the HttpInfo together with the
     * code.
     */
    private HttpInfo retInfo(HttpInfo info, int retCode, Object obj) {
        info.packInfo(retCode, obj);
        Csslog.e(TAG, "Response: " + info.getRetDetail());
        return info;
    }

    private HttpInfo retInfo(HttpInfo info, int retCode, String retDetail, Object obj) {
        info.packInfo(retCode, retDetail);
        Csslog.e(TAG, "Response: " + info.getRetDetail());
        return info;
    }

    /**
     * 判断网络状态
     */
    public static boolean hasNetwork() {
        ConnectivityManager con = (ConnectivityManager) IBaseApplication
                .getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workinfo = con.getActiveNetworkInfo();
        if (workinfo == null || !workinfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * 判断网络状态
     */
    public static boolean isWIFIConnection() {
        // Queries the Wi-Fi network by type, whichever network is currently active.
        ConnectivityManager manager = (ConnectivityManager) IBaseApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 判断网络状态
     */
    public static boolean isAPNConnection() {
        ConnectivityManager manager = (ConnectivityManager) IBaseApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkinfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (netWorkinfo != null && netWorkinfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the first row of the preferred-APN provider and stores its proxy host and port in
     * GlobalParams. When there is no row nothing changes, and the cursor is closed in either case.
     */
    public static void setAPN(Context context) {
        // 获取到手机3g接入点时的专有id
        final Uri PREFERRED_APN_URI = Uri
                .parse("content://telephony/carriers/preferapn");

        // 获取到当前APN的游标
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(PREFERRED_APN_URI, null, null,
                null, null);

        if (cursor != null && cursor.moveToNext()) {
            GlobalParams.IP = cursor.getString(cursor.getColumnIndex("proxy"));
            GlobalParams.PORT = cursor.getInt(cursor.getColumnIndex("port"));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 检查网络是否可用
     */
    public static boolean checkNet(Context context) {
        // Whenever mobile data is connected, setAPN runs, even if Wi-Fi is connected as well.
        boolean isWIFI = isWIFIConnection();
        boolean isAPN = isAPNConnection();
        if (!isAPN && !isWIFI) {
            return false;
        }

        if (isAPN) {
            setAPN(context);
        }
        return true;
    }

    /**
     * 将流转换成字符串
     *
     * @param is
     * @param code 返回字符串编码格式
     * @return
     */
    public static String convertStreamToString(InputStream is, String code) {
        // 创建字节输出流对象
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 定义读取长度
        int len = 0;
        // 定义缓冲区
        byte buffer[] = new byte[2048];
        // Stays "" when reading or decoding fails, the same result as an empty body.
        String retString = "";
        // 按照缓冲区的大小，循环读取
        try {
            // Copies at most 2048 bytes per read until read returns -1, so a 5000-byte body needs
            // at least three reads.
            while ((len = is.read(buffer)) != -1) {
                // 根据读取的长度写入到os对象中
                baos.write(buffer, 0, len);
            }
            // 释放资源
            is.close();

            retString = new String(baos.toByteArray(), code);
            // The logged size is recomputed from the decoded string in the default charset, not
            // taken from the count of bytes received.
            Csslog.e(TAG, "解压缩后数据实体大小为" + StringUtil.bytes2kb(retString.getBytes().length));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 返回字符串
        return retString;
    }
}
