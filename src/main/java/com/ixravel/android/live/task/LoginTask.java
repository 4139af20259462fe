/*
 * Runs the login request and reports back through a Handler. The DataCallback runs on the
 * handler's thread and a status message follows it; failures send only a status code.
 */
package com.ixravel.android.live.task;

import android.os.Handler;
import android.os.Message;

import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RequestVo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Runs the login request off the UI thread. Results are reported through the handler, with message
 * codes 1 for a completed request, 2 for no network or a failed connection, 4 for socket timeout
 * and 5 for connect timeout.
 */
public class LoginTask implements Runnable {

    private DataCallback callBack;
    private RequestVo mRequestVo;

    private Handler mHandler;

    /**
     * The handler decides which thread runs processData and receives the status messages; none of
     * the arguments is checked for null.
     */
    public LoginTask(RequestVo reqVo, DataCallback callBack, Handler handler) {
        this.mRequestVo = reqVo;
        this.callBack = callBack;
        this.mHandler = handler;
    }

    @Override
    public void run() {

        Object result = null;

        // A new Message is built on each run because a Message that has been sent cannot be sent
        // again.
        Message msg = new Message();

        if (NetUtil.hasNetwork()) {
            try {
                result = NetUtil.loginPost(mRequestVo);

                // A null result skips the callback but still sends the success code, with a null
                // obj.
                if (result != null) {
                    final Object finalObj = result;
                    // The callback is posted before the status message is sent, so on the same
                    // handler processData runs first.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.processData(finalObj, true);
                        }
                    });
                    msg.obj = result;
                }
                msg.what = GalaxyConstant.SUCCESS;
                mHandler.sendMessage(msg);

            } catch (SocketTimeoutException e) {
                // 获取Socket超时
                e.printStackTrace();
                // Both timeout exceptions are subclasses of IOException, so their catches must
                // stay ahead of the IOException catch, or they would be reported as a plain
                // network failure.
                mHandler.sendEmptyMessage(GalaxyConstant.SOCKETTIMEOUT);
            } catch (ConnectTimeoutException e) {
                // 连接超时
                e.printStackTrace();
                mHandler.sendEmptyMessage(GalaxyConstant.CONNECTTIMEOUT);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(GalaxyConstant.NET_FAILED);
            }
        } else {
            // With no network, result is still null, so the message carries no object.
            msg.what = GalaxyConstant.NET_FAILED;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }
}
