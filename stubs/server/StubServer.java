package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the app's own server, which can't be had here: a small working replacement on the
 * JDK's HTTP server, listening on this machine's loopback address. It keeps the registered users,
 * their résumés and the suggestions in memory, and reads the jobs (jobs.json), the version
 * (version.json), the documents (documents/DOCID.json) and the installer (download/) from its data
 * folder, stubs/data. Each answer has the shape that the app's parser for that call reads.
 * Start it alone with: mvn -q compile exec:java -Dexec.mainClass=server.StubServer
 * (-Dexec.args="PORT DATA_FOLDER"; 8089 and stubs/data by default).
 */
public class StubServer {

    /**
     * The key that the app encodes the user id with for the userState call
     */
    private static final String DES_KEY = "0102030405060708";

    private final HttpServer httpServer;
    private final File dataDir;
    private final List<JSONObject> jobs;
    /** phone → {userId, phone, password} */
    private final Map<String, JSONObject> users = new HashMap<>();
    /** userId → résumé */
    private final Map<String, JSONObject> resumes = new HashMap<>();
    private final List<JSONObject> suggestions = new ArrayList<>();

    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.jobs = JSON.parseArray(read("jobs.json"), JSONObject.class);
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/data")).start();
        System.out.println("stand-in server on http://localhost:" + port);
    }

    public StubServer start() {
        httpServer.start();
        return this;
    }

    public void stop() {
        httpServer.stop(0);
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public List<JSONObject> getSuggestions() {
        return suggestions;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String method = path + "?" + query.get("methodCall");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject params = type != null && type.startsWith("application/json")
                    ? JSON.parseObject(body) : new JSONObject(new HashMap<String, Object>(parseForm(body)));
            if (path.startsWith("/download/")) {
                File file = new File(dataDir, "download/" + new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, "application/vnd.android.package-archive",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Object answer = answer(path, method, query, params);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object answer(String path, String method, Map<String, String> query, JSONObject params) throws IOException {
        if (path.matches("/wf/v1\\.0/resume/[^/]+/get")) {
            return getResume(path.split("/")[4]);
        }
        switch (method) {
            case "/wf/v1.0/user/save?null":
                return register(params);
            case "/wf/v1.0/login?null":
                return login(params);
            case "/wf/v1.0/resume/save?null":
                return saveResume(params);
            case "/wf/v1.0/version?null":
                JSONObject data = new JSONObject();
                data.put("data", new JSONArray().fluentAdd(JSON.parseObject(read("version.json"))));
                return data;
            case "/jjh/mall/jjhMall.do?products":
                return params.containsKey("productsid") ? job(params.getString("productsid")) : page(jobs, params);
            case "/jjh/mall/jjhMall.do?vagueQueryProd":
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject job : jobs) {
                    if (job.getString("proName").contains(params.getString("prodName"))) {
                        found.add(job);
                    }
                }
                return page(found, params);
            case "/jjh/mall/jjhSuggest.do?saveSuggest":
                return saveSuggestion(params);
            case "/jjh/jjhLogin.do?userState":
                return userState(params.getString("userid"));
            case "/yhwz/fund/interactionAction.do?getDetailInfo":
                String document = "documents/" + query.get("docId") + ".json";
                boolean isKnown = String.valueOf(query.get("docId")).matches("\\d+") && new File(dataDir, document).isFile();
                return isKnown ? JSON.parseObject(read(document)) : null;
            default:
                return null;
        }
    }

    private JSONObject register(JSONObject params) {
        String phone = params.getString("phone");
        String password = params.getString("password");
        if (isEmpty(phone) || isEmpty(password)) {
            return respMsg(false, "手机号和密码不能为空", null);
        }
        if (users.containsKey(phone)) {
            return respMsg(false, "该手机号已注册", null);
        }
        JSONObject user = new JSONObject();
        user.put("userId", String.valueOf(10001 + users.size()));
        user.put("phone", phone);
        user.put("password", password);
        users.put(phone, user);
        return respMsg(true, "注册成功", userResult(user));
    }

    private JSONObject login(JSONObject params) {
        JSONObject user = users.get(params.getString("account"));
        if (user == null || !user.getString("password").equals(params.getString("password"))) {
            return respMsg(false, "账号或密码错误", null);
        }
        return respMsg(true, "登录成功", userResult(user));
    }

    /**
     * The résumé parsers read the result before the status, so a failure still answers an object.
     */
    private JSONObject saveResume(JSONObject params) {
        String userId = params.getString("userId");
        if (findUser(userId) == null) {
            return respMsg(false, "用户不存在", new JSONObject());
        }
        JSONObject resume = new JSONObject();
        for (String field : new String[]{"name", "gender", "age", "hometown", "money", "diploma", "skill"}) {
            resume.put(field, params.getString(field));
        }
        JSONArray work = params.getJSONArray("workExperiences");
        resume.put("workExperiences", work != null ? work : new JSONArray());
        resumes.put(userId, resume);
        JSONObject result = new JSONObject();
        result.put("userId", userId);
        return respMsg(true, "保存成功", result);
    }

    private JSONObject getResume(String userId) {
        if (findUser(userId) == null) {
            return respMsg(false, "用户不存在", new JSONObject());
        }
        JSONObject resume = resumes.get(userId);
        if (resume == null) {
            resume = new JSONObject();
            resume.put("workExperiences", new JSONArray());
        }
        return respMsg(true, "查询成功", resume);
    }

    private JSONObject job(String productsId) {
        for (JSONObject job : jobs) {
            if (job.getString("productsid").equals(productsId)) {
                return responseMsg(200, "查询成功", data(new JSONArray().fluentAdd(job)));
            }
        }
        return responseMsg(404, "职位不存在", null);
    }

    /**
     * One page of the list: page counts from 1 and holds count entries
     */
    private JSONObject page(List<JSONObject> list, JSONObject params) {
        int count = params.containsKey("count") ? params.getIntValue("count") : 20;
        int from = Math.max(0, (params.containsKey("page") ? params.getIntValue("page") : 1) - 1) * count;
        JSONArray rows = new JSONArray();
        rows.addAll(list.subList(Math.min(from, list.size()), Math.min(from + count, list.size())));
        return responseMsg(200, "查询成功", data(rows));
    }

    private JSONObject saveSuggestion(JSONObject params) {
        if (findUser(params.getString("userid")) == null) {
            return responseMsg(401, "用户不存在", null);
        }
        if (isEmpty(params.getString("feedback"))) {
            return responseMsg(400, "意见内容不能为空", null);
        }
        suggestions.add(params);
        return responseMsg(200, "提交成功", params);
    }

    private JSONObject userState(String desUserId) {
        JSONObject answer = new JSONObject();
        JSONObject user = findUser(desUserId == null ? null : desDecode(desUserId));
        if (user == null) {
            answer.put("error", "用户不存在");
        } else {
            JSONObject state = new JSONObject();
            state.put("userId", user.getString("userId"));
            state.put("mobilePhone", user.getString("phone"));
            answer.put("userStateJson", state);
        }
        return answer;
    }

    private JSONObject findUser(String userId) {
        for (JSONObject user : users.values()) {
            if (user.getString("userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject userResult(JSONObject user) {
        JSONObject result = new JSONObject();
        result.put("userId", user.getString("userId"));
        return result;
    }

    private static JSONObject respMsg(boolean success, String msg, Object result) {
        JSONObject answer = new JSONObject();
        answer.put("success", success);
        answer.put("errorCode", success ? 0 : 1);
        answer.put("errorMsg", success ? "" : msg);
        answer.put("msg", msg);
        answer.put("result", result);
        return answer;
    }

    private static JSONObject responseMsg(int code, String message, Object results) {
        JSONObject answer = new JSONObject();
        answer.put("responseCode", code);
        answer.put("responseMessage", message);
        if (results != null) {
            answer.put("responseResults", results);
        }
        return answer;
    }

    private static JSONObject data(JSONArray rows) {
        JSONObject data = new JSONObject();
        data.put("data", rows);
        return data;
    }

    private static String desDecode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
