/*
 * Runs loaders against a local HttpServer that holds a fresh RSA key pair; system properties point
 * the client at it and give it the public key. The handler decodes the form and decrypts its "dt"
 * field into request. It then answers with the envelope, encrypted and signed under the private
 * key. Tests set envelope and badSign before each call and read form and request after it. One
 * test checks the decrypted bean and form fields, one the Faults from a bad signature and a failed
 * business code, and one that values holding & or = arrive intact.
 */
package com.brisaria.kzb.mch.common.http;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.mine.model.loader.AgencyLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A loader's request goes to a server started here, encrypted with the server's public key, and
 * the server's signed, encrypted answer comes back as the bean, or as a Fault.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedCallTest {
    private HttpServer server;
    private KeyPair keys;
    /**
     * Keys from every request so far build up here; a test reads them after its call.
     */
    private final Map<String, String> form = new HashMap<>();
    private JsonObject request;
    /** What the server answers: the envelope, and whether to spoil the signature. */
    private String envelope;
    private boolean badSign;

    @Before
    public void startServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        // Port 0 lets the system choose a free port, which is read back later for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/kzb-customer-app/v1/", exchange -> {
            try {
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    // The limit of 2 keeps any later = in the value.
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                // A 2048-bit key gives 256-byte cipher blocks, so dt is decrypted 256 bytes at a
                // time.
                request = JsonParser.parseString(new String(rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(form.get("dt")), 256), StandardCharsets.UTF_8)).getAsJsonObject();
                // PKCS#1 padding takes 11 bytes, so the plain text goes in 245-byte pieces. It is
                // encrypted with the private key, which the client undoes with the public one.
                String msg = Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, envelope.getBytes(StandardCharsets.UTF_8), 245));
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                // With badSign the signature covers msg plus "x", so it no longer matches the msg
                // sent.
                signature.update((badSign ? msg + "x" : msg).getBytes(StandardCharsets.UTF_8));
                JsonObject answer = new JsonObject();
                answer.addProperty("msg", msg);
                answer.addProperty("sign", Base64.getEncoder().encodeToString(signature.sign()));
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                // Any failure gives a bare 500 with no body.
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("kzb.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // getEncoded gives the public key's X.509 form, passed here as Base64.
        System.setProperty("kzb.server.key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        User user = new User();
        // This saved token is what the first test expects as utk in the decrypted request.
        user.setToken("token-1");
        ObjectUtils.saveObject(user);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("kzb.server.url");
        System.clearProperty("kzb.server.key");
    }

    /** The server's side of the RSA: private key, in blocks. */
    private byte[] rsa(int mode, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 300 bytes with block 245 go through as 245 and then 55.
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }

    @Test
    public void encryptedRequestGetsTheDecryptedBean() throws Exception {
        envelope = "{\"success\":1,\"respCode\":\"0000\",\"respDesc\":\"成功\",\"data\":{\"mchNo\":\"M100\",\"stage\":\"3\"}}";
        TestObserver<BaseInfo> observer = await(new BaseInfoLoader().getBaseInfo());

        observer.assertNoErrors();
        assertEquals("M100", observer.values().get(0).getMchNo());
        // isept "true" with no form sign marks the encrypted mode.
        assertEquals("true", form.get("isept"));
        assertFalse(form.get("reqid").isEmpty());
        assertNull(form.get("sign"));
        assertEquals("token-1", request.get("utk").getAsString());
    }

    @Test
    public void badSignatureAndBusinessFailureArriveAsFaults() throws Exception {
        envelope = "{\"success\":1,\"respCode\":\"0000\",\"respDesc\":\"成功\",\"data\":{\"mchNo\":\"M100\"}}";
        badSign = true;
        // A signature that fails to check comes back as Fault AN10.
        Fault fault = (Fault) await(new BaseInfoLoader().getBaseInfo()).errors().get(0);
        assertEquals("AN10", fault.getCode());

        // success 3 with a respCode turns into a Fault carrying that code, with respDesc as its
        // message.
        envelope = "{\"success\":3,\"respCode\":\"E201\",\"respDesc\":\"商户不存在\"}";
        badSign = false;
        fault = (Fault) await(new BaseInfoLoader().getBaseInfo()).errors().get(0);
        assertEquals("E201", fault.getCode());
        assertEquals("商户不存在", fault.getMessage());
        // The token was still sent on the failing call.
        assertTrue(request.has("utk"));
    }

    @Test
    public void formValuesWithAmpersandOrEqualsArriveWhole() throws Exception {
        envelope = "{\"success\":1,\"respCode\":\"0000\",\"respDesc\":\"成功\",\"data\":\"ok\"}";
        // These values hold & and =, which the server's form split would cut if they reached it
        // raw.
        await(new AgencyLoader().applyAgency("张三", "A&B 商行", "440000", "广东省", "440300", "深圳市", "13800000000", "kzb=1"))
                .assertNoErrors();

        assertEquals("张三", request.get("applName").getAsString());
        assertEquals("A&B 商行", request.get("applCompany").getAsString());
        assertEquals("kzb=1", request.get("applWechat").getAsString());
    }
}
