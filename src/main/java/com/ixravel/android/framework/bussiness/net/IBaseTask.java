/*
 * Request task that goes through OkHttpUtil and maps its HttpInfo result onto GalaxyConstant
 * message codes for the UI Handler. On success, non-null data is posted to the DataCallback and
 * also sent as msg.obj with SUCCESS. On failure, connection timeouts and read/write timeouts each
 * get their own code, and every other code becomes OTHER_ERROR with the detail text. With no
 * network, the request and its callback travel together in a NET_FAILED message.
 */
package com.ixravel.android.framework.bussiness.net;

import android.os.Handler;
import android.os.Message;

import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.HttpInfo;
import com.ixravel.android.framework.model.pojo.RequestVo;

/**
 * 此线程用于为main添加Http请求。
 */
public class IBaseTask implements Runnable {
    // 子线程提交请求服务器的数据封装类,子线程需提交的请求地址,参数等
    private RequestVo reqVo;
    // 子线程返回数据到主线程的回调方法
    private DataCallback callBack;
    // 主线程的uiHandler
    private Handler uiHandler;

    public IBaseTask(RequestVo requestValues, DataCallback callBack, Handler uiHandler) {
        this.reqVo = requestValues;
        this.callBack = callBack;
        this.uiHandler = uiHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // 创建msg用来作为信息载体
        Message msg = new Message();
        // 如果有网络
        if (NetUtil.hasNetwork()) {
            // Blocks this thread for the whole call; every path in postHttp returns its HttpInfo
            // through retInfo, so the result is never null here.
            HttpInfo httpInfo = OkHttpUtil.getInstance().postHttp(reqVo);
            // 判断访问是否成功
            if (httpInfo.isSuccessful()) {
                // 如果有返回数据，则返回并更新UI
                if (httpInfo.getRetData() != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The anonymous Runnable reads httpInfo directly, which works only
                            // because that local is effectively final.
                            callBack.processData(httpInfo.getRetData(), true);
                        }
                    });
                    msg.obj = httpInfo.getRetData();
                }
                msg.what = GalaxyConstant.SUCCESS;
                uiHandler.sendMessage(msg);
            } else {
                // Only the two timeout codes get dedicated statuses, and they leave msg.obj null;
                // the default case carries getRetDetail().
                switch (httpInfo.getRetCode()) {
                    case HttpInfo.ConnectionTimeOut:
                        msg.what = GalaxyConstant.CONNECTTIMEOUT;//服务无响应
                        break;
                    case HttpInfo.WriteAndReadTimeOut:
                        msg.what = GalaxyConstant.SOCKETTIMEOUT;//与服务器 连接超时
                        break;
                    default:
                        msg.what = GalaxyConstant.OTHER_ERROR;//未知错误
                        msg.obj = httpInfo.getRetDetail();
                        break;
                }
                uiHandler.sendMessage(msg);
            }
        } else {
            // Attaching the callback to the request lets the NET_FAILED handler reach both through
            // msg.obj alone.
            msg.what = GalaxyConstant.NET_FAILED;// 与服务器连接断开
            msg.obj = reqVo;
            reqVo.callBack = this.callBack;
            uiHandler.sendMessage(msg);
        }
    }

}
