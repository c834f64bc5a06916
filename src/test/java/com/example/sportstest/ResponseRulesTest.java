/*
 * Passes raw response bodies through the two result parsers and checks the codes they produce. A
 * normal answer keeps its code, message, result and raw body; an empty body becomes 500; a body
 * that is not the expected envelope becomes 501; a not-logged-in message becomes 10002; code 0 on
 * the send-code URL becomes 10000. It also posts to a closed local port to check the
 * network-failure answer, and checks that the sign is computed over the sorted parameters.
 */
package com.example.sportstest;

import com.example.sportstest.base.BaseResp;
import com.example.sportstest.base.BaseTcResp;
import com.example.sportstest.bean.TcAdd;
import com.example.sportstest.http.HttpHelper;
import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.http.listener.HandleResultDataFunc;
import com.example.sportstest.http.listener.HandleResultYZMFunc;
import com.example.sportstest.toolhelpeer.TcHelper;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 返回体解析（HandleResultDataFunc / HandleResultYZMFunc）的错误码、网络失败和请求签名
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /**
     * Builds the parser for the given URL, applies it to the body and blocks for the Observable's
     * single emission. The test fails if there is no emission or more than one.
     */
    private static BaseResp<TcAdd.result> data(String url, String body) {
        return new HandleResultDataFunc<TcAdd.result>(false, url, TcAdd.result.class).call(body).toBlocking().single();
    }

    /**
     * Does the same as data() but uses the send-code parser, which produces a BaseTcResp.
     */
    private static BaseTcResp<TcAdd.result> yzm(String url, String body) {
        return new HandleResultYZMFunc<TcAdd.result>(false, url, TcAdd.result.class).call(body).toBlocking().single();
    }

    @Test
    public void anAnswerKeepsItsCodeMessageResultAndBody() {
        String body = "{\"code\":200,\"msg\":\"成功\",\"result\":{\"data\":\"1001\"}}";
        // A 200 answer keeps its message and parsed result, and getValue returns the raw body
        // unchanged.
        BaseResp<TcAdd.result> resp = data(UrlConfig.TICE_CREATE_STU, body);
        assertEquals(200, resp.getCode());
        assertEquals("成功", resp.getMsg());
        assertNotNull(resp.getresult());
        assertEquals(body, resp.getValue());
    }

    @Test
    public void anEmptyAnswerIsAServerError() {
        // An empty body gives 500 with the server-error message, not a parse failure.
        BaseResp<TcAdd.result> resp = data(UrlConfig.TICE_LOGIN, "");
        assertEquals(500, resp.getCode());
        assertEquals("服务器异常，请稍后重试", resp.getMsg());
    }

    @Test
    public void anAnswerThatIsNoEnvelopeIs501() {
        // A body with code and result but no msg is mapped to 501. Non-JSON text given to the
        // send-code parser is mapped to 501 as well.
        assertEquals(501, data(UrlConfig.TICE_LOGIN, "{\"code\":200,\"result\":\"123456\"}").getCode());
        assertEquals(501, yzm(UrlConfig.TICE_SEND_CODE, "<html>").getCode());
    }

    @Test
    public void aNotLoggedInMessageIs10002() {
        // Both parsers map this body to 10002 even though its code field is 401.
        assertEquals(10002, data(UrlConfig.TICE_LOGIN, "{\"code\":401,\"msg\":\"用户未登录\"}").getCode());
        assertEquals(10002, yzm(UrlConfig.TICE_SEND_CODE, "{\"code\":401,\"msg\":\"用户未登录\"}").getCode());
    }

    @Test
    public void codeZeroFromSendCodeIs10000() {
        // The URL decides the mapping: code 0 becomes 10000 in both parsers for the send-code URL,
        // while the same body on the login URL keeps 0.
        assertEquals(10000, yzm(UrlConfig.TICE_SEND_CODE, "{\"code\":0}").getCode());
        assertEquals(10000, data(UrlConfig.TICE_SEND_CODE, "{\"code\":0}").getCode());
        assertEquals(0, data(UrlConfig.TICE_LOGIN, "{\"code\":0}").getCode());
    }

    @Test
    public void aSendCodeAnswerCarriesTheCodeAndItsPayload() {
        // This envelope has two payload slots: result is kept as a plain string, and res is parsed
        // into the given result class.
        BaseTcResp<TcAdd.result> resp = yzm(UrlConfig.TICE_SEND_CODE,
                "{\"code\":200,\"msg\":\"验证码已发送\",\"result\":\"123456\",\"res\":{\"data\":\"7\"}}");
        assertEquals(200, resp.getCode());
        assertEquals("123456", resp.getResult());
        assertEquals("7", resp.getRes().getdata());
    }

    @Test
    public void anUnreachableServerGivesTheNetworkMessage() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        // The one-element array lets the anonymous callback store the answer, because a local
        // variable captured by it must be effectively final.
        final BaseTcResp[] answer = new BaseTcResp[1];
        // Port 1 on loopback refuses the connection. The failure arrives through the normal onNext
        // callback as a 500 answer carrying the network message.
        HttpHelper.getInstance().postTest("http://127.0.0.1:1/api/auth/scode", params, "sign", TcAdd.result.class)
                .subscribe(new Action1<BaseTcResp<Object>>() {
                    @Override
                    public void call(BaseTcResp<Object> resp) {
                        answer[0] = resp;
                    }
                });
        // The answer can arrive on the main looper, so this loop idles it through AppHost while
        // waiting, for at most five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertEquals(500, answer[0].getCode());
        assertEquals("网络不稳定，请稍后重试", answer[0].getMsg());
    }

    @Test
    public void theSignIsTheMd5OfTheSortedParameters() {
        // A TreeMap iterates its keys in ascending order, so the order of the put calls below does
        // not change the sign.
        Map<String, String> params = new TreeMap<>();
        params.put("sms_code", "123456");
        params.put("phone", "13800000000");
        // md5("phone=13800000000&sms_code=123456")
        assertEquals("847ff4432d3ea9f3ffd706f845859060", TcHelper.sign(params));
    }
}
