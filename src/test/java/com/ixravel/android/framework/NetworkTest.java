/*
 * Runs the app's network layer against the stub server that AppTestCase starts with a fresh data
 * copy before each test. Requests go through NetUtil directly, through LoginTask, BaseTask and
 * IBaseTask, and through OkHttpUtil. Each task runs on the test thread with one Recorder as both
 * its handler and its callback. A test that needs a failure points NetUtil.SERVER_HOST at an
 * unresolvable host, a closed port or a silent socket; AppTestCase's setup puts the stub's address
 * back before the next test.
 */
package com.ixravel.android.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.framework.bussiness.net.BaseTask;
import com.ixravel.android.framework.bussiness.net.IBaseTask;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.bussiness.net.OkHttpUtil;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.GalaxyFundUser;
import com.ixravel.android.framework.model.pojo.HttpInfo;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.AppVersion;
import com.ixravel.android.live.bean.Job;
import com.ixravel.android.live.bean.LoginReq;
import com.ixravel.android.live.parser.VersionParser;
import com.ixravel.android.live.task.LoginTask;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTestCase {

    /** Keeps what a task hands to its callback and the codes it sends to its handler */
    private static class Recorder extends Handler implements DataCallback<Object> {
        /**
         * Each result the task hands to processData, in arrival order; it stays empty when a task
         * reports only a failure code.
         */
        final List<Object> data = new ArrayList<>();
        /**
         * Both codes and objects are filled by handleMessage, so the same index in each belongs to
         * the same message.
         */
        final List<Integer> codes = new ArrayList<>();
        final List<Object> objects = new ArrayList<>();

        /**
         * Bound to the main looper, so messages a task sends are delivered only when the test
         * idles that looper.
         */
        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void processData(Object result, boolean success) {
            data.add(result);
        }

        @Override
        public void handleMessage(Message msg) {
            codes.add(msg.what);
            objects.add(msg.obj);
        }

        /**
         * Runs the task on the calling thread, then idles the main looper so any messages it sent
         * are handled before the assertions read the lists.
         */
        Recorder runs(Runnable task) {
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    /**
     * Uses the password "123456", the same one registerAndLogin registers, so the login succeeds
     * for a phone registered first.
     */
    private static RequestVo login(String phone) {
        return ApiClient.getApiClient().requestLogin(new LoginReq(phone, "123456"));
    }

    @Test
    public void apiCallsWithoutAScreen() throws Exception {
        // The stub data answers a query for this keyword with code 200, listing the truck-driver
        // job first and the forklift-driver job second.
        ResponseMsg<Job> found = (ResponseMsg<Job>) NetUtil.getHttpURLConnection(ApiClient.requestQueryProductOfKey("司机", 1, 20));
        assertEquals(200, found.getResponseCode());
        assertEquals("货车司机", found.getResponseResults().get(0).getProName());
        assertEquals("叉车司机", found.getResponseResults().get(1).getProName());

        // Before anyone logs in, the user-info answer is a list of one element; after login,
        // element 1 is the logged-in GalaxyFundUser.
        ArrayList<Object> none = (ArrayList<Object>) NetUtil.getHttpURLConnection(ApiClient.requestUserInfo());
        assertEquals(1, none.size());
        String userId = registerAndLogin("13500000001");
        ArrayList<Object> state = (ArrayList<Object>) NetUtil.getHttpURLConnection(ApiClient.requestUserInfo());
        assertEquals(userId, ((GalaxyFundUser) state.get(1)).getUserId());
        assertEquals("13500000001", ((GalaxyFundUser) state.get(1)).getMobilePhone());
    }

    @Test
    public void loginTaskHandsTheParsedAnswerToItsCallback() throws Exception {
        registerAndLogin("13500000002");
        // Clearing the id lets the check below show that LoginTask's own parsing sets it, not the
        // earlier registerAndLogin.
        ZxzpApplication.userId = null;
        Recorder recorder = new Recorder();
        recorder.runs(new LoginTask(login("13500000002"), recorder, recorder));
        // Code 1 reaches the handler on success, and the parsed RespMsg reaches processData.
        assertEquals(Integer.valueOf(1), recorder.codes.get(0));
        assertTrue(((RespMsg) recorder.data.get(0)).isSuccess());
        assertEquals("10001", ZxzpApplication.userId);
    }

    @Test
    public void baseTaskAndIBaseTaskDeliverTheAnswerOrTheFailureCode() throws Exception {
        registerAndLogin("13500000003");
        Recorder base = new Recorder();
        base.runs(new BaseTask(login("13500000003"), base, base));
        assertEquals(Integer.valueOf(1), base.codes.get(0));
        assertTrue(((RespMsg) base.data.get(0)).isSuccess());

        Recorder okHttp = new Recorder();
        okHttp.runs(new IBaseTask(login("13500000003"), okHttp, okHttp));
        assertEquals(Integer.valueOf(1), okHttp.codes.get(0));
        assertTrue(((RespMsg) okHttp.data.get(0)).isSuccess());

        Recorder missing = new Recorder();
        // The stub serves nothing at this path. IBaseTask then sends code 6 with a message string
        // as the object and never calls the callback.
        missing.runs(new IBaseTask(new RequestVo(null, new VersionParser(), "/nothing/here"), missing, missing));
        assertEquals(Integer.valueOf(6), missing.codes.get(0));
        assertEquals("请检查请求地址是否正确", missing.objects.get(0));
        assertTrue(missing.data.isEmpty());
    }

    @Test
    public void unknownHostAndRefusedConnectionTakeBaseTasksPaths() throws Exception {
        // The reserved .invalid domain never resolves, which sends BaseTask down its unknown-host
        // path, code 7.
        NetUtil.SERVER_HOST = "http://nonexistent.invalid";
        Recorder unknownHost = new Recorder();
        unknownHost.runs(new BaseTask(login("13500000004"), unknownHost, unknownHost));
        assertEquals(Integer.valueOf(7), unknownHost.codes.get(0));

        // Binding port 0 and closing the socket leaves a loopback port that was just freed.
        // Connecting to it is refused, and both BaseTask and LoginTask report code 2 with no
        // callback data.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        NetUtil.SERVER_HOST = "http://localhost:" + closed.getLocalPort();
        Recorder refused = new Recorder();
        refused.runs(new BaseTask(login("13500000004"), refused, refused));
        assertEquals(Integer.valueOf(2), refused.codes.get(0));
        assertTrue(refused.data.isEmpty());
        Recorder refusedLogin = new Recorder();
        refusedLogin.runs(new LoginTask(login("13500000004"), refusedLogin, refusedLogin));
        assertEquals(Integer.valueOf(2), refusedLogin.codes.get(0));
    }

    @Test
    public void aServerThatNeverAnswersTimesOut() throws Exception {
        // The socket listens but never accepts or answers, so connections are made but reads time
        // out. BaseTask and IBaseTask both report code 4.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            NetUtil.SERVER_HOST = "http://localhost:" + silent.getLocalPort();
            Recorder base = new Recorder();
            Recorder okHttp = new Recorder();
            // IBaseTask waits on another thread so both timeouts run at the same time. join and
            // the extra idle deliver its message before the checks.
            Thread other = new Thread(new IBaseTask(login("13500000005"), okHttp, okHttp));
            other.start();
            base.runs(new BaseTask(login("13500000005"), base, base));
            other.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(4), base.codes.get(0));
            assertEquals(Integer.valueOf(4), okHttp.codes.get(0));
        }
    }

    @Test
    public void okHttpAnswersCarryTheirCodes() throws Exception {
        // An empty path yields CheckURL. A path whose answer VersionParser cannot parse yields
        // JSONException and is not successful. The version request parses to a list. An unknown
        // path leaves retData null.
        HttpInfo empty = OkHttpUtil.getInstance().postHttp(new RequestVo(null, new VersionParser(), ""));
        assertEquals(HttpInfo.CheckURL, empty.getRetCode());
        HttpInfo notJson = OkHttpUtil.getInstance().postHttp(new RequestVo(null, new VersionParser(), "/wf/v1.0/resume/1/get"));
        assertEquals(HttpInfo.JSONException, notJson.getRetCode());
        assertFalse(notJson.isSuccessful());
        HttpInfo version = OkHttpUtil.getInstance().postHttp(ApiClient.requestVersionData());
        assertTrue(version.isSuccessful());
        assertEquals("/download/zxzp.apk", ((List<AppVersion>) version.getRetData()).get(0).getUrl());
        assertNull(OkHttpUtil.getInstance().postHttp(new RequestVo(null, new VersionParser(), "/nothing")).getRetData());
    }
}
