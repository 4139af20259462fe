/*
 * Runs one HTTP request off the main thread and reports back to the UI thread through a Handler in
 * two ways. A non-null result is posted to the DataCallback, and a Message with a GalaxyConstant
 * status code goes to the handler for each outcome handled here. For the two timeouts and an
 * unknown host, the Message carries the RequestVo with the callback attached, so the handler
 * receives both. Any other IOException, or no network, sends NET_FAILED with no request attached.
 */
package com.ixravel.android.framework.bussiness.net;

import android.os.Handler;
import android.os.Message;

import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RequestVo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 此线程用于为main添加Http请求。
 */
public class BaseTask implements Runnable {
    // 子线程提交请求服务器的数据封装类,子线程需提交的请求地址,参数等
    private RequestVo reqVo;
    // 子线程返回数据到主线程的回调方法
    private DataCallback callBack;
    // 主线程的uiHandler
    private Handler uiHandler;

    public BaseTask(RequestVo requestValues, DataCallback callBack, Handler uiHandler) {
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
            try {
                // Declared final so that the posted Runnable can read the result on the UI thread.
                final Object obj = NetUtil.getHttpURLConnection(reqVo);
                if (null != obj) {
                    // The callback is queued with post before the SUCCESS message is sent on the
                    // same handler, so processData is queued ahead of that message.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.processData(obj, true);
                        }
                    });
                    msg.obj = obj;
                }
                // SUCCESS is sent even when the result is null; msg.obj then stays null.
                msg.what = GalaxyConstant.SUCCESS;
                uiHandler.sendMessage(msg);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                reqVo.callBack = this.callBack;
                msg.obj = reqVo;
                msg.what = GalaxyConstant.SOCKETTIMEOUT;//与服务器 连接超时
                uiHandler.sendMessage(msg);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                reqVo.callBack = this.callBack;
                msg.obj = reqVo;
                msg.what = GalaxyConstant.CONNECTTIMEOUT;//服务无响应
                uiHandler.sendMessage(msg);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                reqVo.callBack = this.callBack;
                msg.obj = reqVo;
                msg.what = GalaxyConstant.UNKNOWN_HOST;//网络连接不可用
                uiHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                msg.what = GalaxyConstant.NET_FAILED;// 与服务器连接断开
                uiHandler.sendMessage(msg);
            }
        } else {
            msg.what = GalaxyConstant.NET_FAILED;// 与服务器连接断开
            msg.obj = null;
            uiHandler.sendMessage(msg);
        }
    }

}
