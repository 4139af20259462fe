/*
 * Feeds the app's JSON parsers literal strings, with no server. It covers list envelopes keyed by
 * responseCode and responseResults, status envelopes keyed by success, errorCode and result, and
 * the version and user-state answers. Each expected parse failure goes through of, which rethrows
 * the checked JSONException inside a RuntimeException, and then through failsOn, which checks that
 * the cause is that JSONException.
 */
package com.ixravel.android.framework;

import com.ixravel.android.framework.model.pojo.GalaxyFundUser;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.parser.ResponseDataBaseParser;
import com.ixravel.android.framework.parser.ResponseMsgDataBaseParser;
import com.ixravel.android.framework.parser.ResponseObjectBaseParser;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.Job;
import com.ixravel.android.live.bean.LoginResp;
import com.ixravel.android.live.bean.ResumeResp;
import com.ixravel.android.live.parser.LoginParser;
import com.ixravel.android.live.parser.RegisterParser;
import com.ixravel.android.live.parser.ResumeParser;
import com.ixravel.android.live.parser.SaveResumeParser;
import com.ixravel.android.live.parser.UserStateParser;
import com.ixravel.android.live.parser.VersionParser;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The parsers use org.json from the Android platform; the Robolectric runner gives those classes a
 * working implementation on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * A one-job array that several envelopes below embed, either as raw JSON or escaped into a
     * string.
     */
    private static final String JOBS = "[{\"productsid\":\"J1\",\"proName\":\"电工\"}]";

    /**
     * fail throws an AssertionError, which this catch does not take. A parse that succeeds
     * therefore fails the test, and only a RuntimeException caused by a JSONException passes.
     */
    private static void failsOn(Runnable parse) {
        try {
            parse.run();
            fail("parsed");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof JSONException);
        }
    }

    /**
     * Lets a lambda throw the checked JSONException, which Runnable cannot.
     */
    private interface Parse {
        Object run() throws JSONException;
    }

    /**
     * Wraps the JSONException in a RuntimeException with the exception kept as its cause, which is
     * what failsOn inspects.
     */
    private static Runnable of(Parse parse) {
        return () -> {
            try {
                parse.run();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        };
    }

    @Test
    public void listEnvelopes() throws Exception {
        ResponseDataBaseParser list = new ResponseDataBaseParser(Job.class);
        // Empty input gives null rather than an exception.
        assertNull(list.parseJSON(""));
        ResponseMsg<Job> jobs = list.parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":{\"data\":" + JOBS + "}}");
        assertEquals("电工", jobs.getResponseResults().get(0).getProName());
        // responseResults may also be a string that holds JSON. The replace escapes JOBS's quotes,
        // so it sits inside a JSON string literal, and the parser reads the same job from it.
        ResponseMsg<Job> asText = list.parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":\"{\\\"data\\\":" + JOBS.replace("\"", "\\\"") + "}\"}");
        assertEquals("J1", asText.getResponseResults().get(0).getProductsid());
        // With a non-200 code, the message is kept but the results stay null even though data is
        // present.
        ResponseMsg<Job> refused = list.parseJSON("{\"responseCode\":404,\"responseMessage\":\"职位不存在\",\"responseResults\":{\"data\":" + JOBS + "}}");
        assertEquals("职位不存在", refused.getResponseMessage());
        assertNull(refused.getResponseResults());
        // A 200 envelope with no data key gives null results. An envelope missing responseMessage
        // and responseResults throws instead.
        assertNull(list.parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":{}}").getResponseResults());
        failsOn(of(() -> list.parseJSON("{\"responseCode\":200}")));
        // The second constructor argument names the key under which the list is read.
        ResponseMsg<Job> underKey = new ResponseDataBaseParser(Job.class, "jobs")
                .parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":{\"jobs\":" + JOBS + "}}");
        assertEquals("电工", underKey.getResponseResults().get(0).getProName());

        // With the flag set to true, the named key must be present: the same jobs under data
        // instead of jobs make the parse throw.
        ResponseMsgDataBaseParser keyed = new ResponseMsgDataBaseParser(Job.class, true, "jobs");
        assertEquals(1, keyed.parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":{\"jobs\":" + JOBS + "}}").getResponseResults().size());
        failsOn(of(() -> keyed.parseJSON("{\"responseCode\":200,\"responseMessage\":\"ok\",\"responseResults\":{\"data\":" + JOBS + "}}")));
        // The response code is kept even when the named key is missing.
        assertEquals(401, new ResponseObjectBaseParser(Object.class, "missing")
                .parseJSON("{\"responseCode\":401,\"responseMessage\":\"用户不存在\",\"responseResults\":{}}").getResponseCode());
    }

    @Test
    public void statusEnvelopes() throws Exception {
        // Seeding the id shows that a failed login leaves ZxzpApplication.userId untouched, while
        // the successful one below replaces it with the result's userId.
        ZxzpApplication.userId = "kept";
        RespMsg failed = new LoginParser().parseJSON("{\"success\":false,\"errorCode\":1,\"errorMsg\":\"e\",\"msg\":\"m\",\"result\":null}");
        assertFalse(failed.isSuccess());
        assertEquals("kept", ZxzpApplication.userId);
        RespMsg login = new LoginParser().parseJSON("{\"success\":true,\"errorCode\":0,\"errorMsg\":\"\",\"msg\":\"m\",\"result\":{\"userId\":\"10002\"}}");
        assertEquals("10002", ((LoginResp) login.getResult()).getUserId());
        assertEquals("10002", ZxzpApplication.userId);
        // A missing errorCode makes LoginParser throw, and a missing result makes RegisterParser
        // throw.
        failsOn(of(() -> new LoginParser().parseJSON("{\"success\":true,\"errorMsg\":\"\",\"msg\":\"m\",\"result\":null}")));
        failsOn(of(() -> new RegisterParser().parseJSON("{\"success\":true,\"errorCode\":0,\"errorMsg\":\"\",\"msg\":\"m\"}")));

        // The nested workExperiences array is parsed into objects whose fields can be read back.
        RespMsg resume = new ResumeParser().parseJSON("{\"success\":true,\"errorCode\":0,\"errorMsg\":\"\",\"msg\":\"m\","
                + "\"result\":{\"name\":\"张三\",\"workExperiences\":[{\"company\":\"甲\",\"workName\":\"焊工\",\"workTime\":\"2年\"}]}}");
        ResumeResp resp = (ResumeResp) resume.getResult();
        assertEquals("张三", resp.getName());
        assertEquals("焊工", resp.getWorkExperiences().get(0).getWorkName());
        // A null result with success false still parses, for both ResumeParser and
        // SaveResumeParser.
        String noResult = "{\"success\":false,\"errorCode\":1,\"errorMsg\":\"e\",\"msg\":\"用户不存在\",\"result\":null}";
        assertFalse(new ResumeParser().parseJSON(noResult).isSuccess());
        assertFalse(new SaveResumeParser().parseJSON(noResult).isSuccess());
    }

    @Test
    public void versionAndUserState() throws Exception {
        // A data string gives null, a missing data key throws, and a data array gives one version
        // per element.
        assertNull(new VersionParser().parseJSON("{\"data\":\"error\"}"));
        failsOn(of(() -> new VersionParser().parseJSON("{\"other\":1}")));
        assertEquals(161, new VersionParser().parseJSON("{\"data\":[{\"code_version\":161,\"isRunTime\":1}]}").get(0).getCode_version());
        // An error key yields a list of one element. A userStateJson object puts the
        // GalaxyFundUser at index 1.
        assertEquals(1, new UserStateParser().parseJSON("{\"error\":\"用户不存在\"}").size());
        List<Object> state = new UserStateParser().parseJSON("{\"userStateJson\":{\"userId\":\"10001\"}}");
        assertEquals("10001", ((GalaxyFundUser) state.get(1)).getUserId());
    }
}
