package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (UrlConfig.BASE_URL), not part of the app: it answers the account
 * calls with in-memory state. Alone: `java stubs/TiceServer.java 18080`; in-process: TiceServer.start(18080).
 * Every request needs a non-empty `sign` header; answers use the app's envelopes
 * {"code":..,"msg":..,"result":..}, with HTTP status 200.
 *   api/auth/scode        {phone[,type]}       a fresh 6-digit code for the phone, sent by "SMS": printed,
 *                                              and kept in the phone's inbox GET /sms/<phone>; never in the answer
 *   api/auth/login        {phone, sms_code}    200 if the code is the last one sent to the phone
 *   api/studyuser/create  {name,gender,grade}  a new user id, result {"data":"<id>"}
 *   api/phone/verify, api/phone/change {phone, sms_code}  200 if the code matches
 */
public class TiceServer {

    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;
    private static int lastUserId = 1000;

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("TiceServer listening on " + (args.length > 0 ? args[0] : "18080"));
    }

    /** Starts the server; does nothing when the port is already served. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                synchronized (TiceServer.class) {
                    answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("sign"),
                            read(exchange.getRequestBody()));
                }
                send(exchange, 200, "application/json; charset=utf-8", answer);
            }
        });
        // The phones' inbox: the last code sent to the phone, 404 before any.
        server.createContext("/sms/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String code;
                synchronized (TiceServer.class) {
                    code = codes.get(exchange.getRequestURI().getPath().substring("/sms/".length()));
                }
                send(exchange, code == null ? 404 : 200, "text/plain; charset=utf-8", code == null ? "" : code);
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String answer(String path, String sign, String body) {
        if (sign == null || sign.isEmpty()) {
            return error(401, "签名错误");
        }
        Map<String, String> params = new HashMap<>();
        Matcher m = FIELD.matcher(body);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        String phone = params.get("phone");
        String smsCode = params.get("sms_code");
        switch (path) {
            case "/api/auth/scode":
                if (phone == null || phone.isEmpty()) {
                    return error(400, "请输入手机号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return "{\"code\":200,\"msg\":\"验证码已发送\"}";
            case "/api/auth/login":
            case "/api/phone/verify":
            case "/api/phone/change":
                if (phone == null || smsCode == null || !smsCode.equals(codes.get(phone))) {
                    return error(400, "验证码错误");
                }
                return "{\"code\":200,\"msg\":\"成功\"}";
            case "/api/studyuser/create":
                if (isEmpty(params.get("name")) || isEmpty(params.get("gender")) || isEmpty(params.get("grade"))) {
                    return error(400, "参数错误");
                }
                lastUserId++;
                return "{\"code\":200,\"msg\":\"成功\",\"result\":{\"data\":\"" + lastUserId + "\"}}";
            default:
                return error(404, "接口不存在");
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
