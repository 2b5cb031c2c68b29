/*
 * Starts LogLauncher on an AdInfo, captures the one request it sends through a local server acting
 * as an HTTP proxy, and checks the decoded request and what Preferences holds. The installer is
 * "store" in every test, so it becomes the source unless a server source was saved first.
 */
package com.minebex.player.logging;

import static org.junit.Assert.*;

import android.app.Application;

import com.fw.basemodules.ads.model.AdInfo;
import com.minebex.player.utils.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A local server, set as the HTTP proxy, takes the analytics server's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LogLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The length 2 matches the "{}" body, an empty JSON object.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        // Plain-http requests then go through this proxy, so the request line carries the full
        // target URL.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store");
    }

    @After
    public void stopServer() {
        // Clearing these keeps later tests in the same JVM from routing through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private String logAd(int slotIndex) throws Exception {
        AdInfo adInfo = new AdInfo();
        adInfo.placement = "home";
        adInfo.adType = 2;
        adInfo.slotGroup = "main";
        adInfo.slotName = "banner";
        adInfo.slotIndex = slotIndex;
        new LogLauncher(app, adInfo).start();
        // The body is form-encoded, so it is decoded back to JSON text; poll waits up to 10
        // seconds for the background request, and on a timeout the resulting null makes decode
        // throw.
        return URLDecoder.decode(requests.poll(10, TimeUnit.SECONDS), "UTF-8");
    }

    @Test
    public void postsTheEventWithTheDeviceSourceAndSavesIt() throws Exception {
        // A slot index of 3 shows as "main-banner-3", whereas the next test's -1 gives
        // "main-banner" with no index.
        assertEquals("POST http://analytics.example/log/facebook?appid=YOUR_APP_ID data=[{\"logType\":1,"
                + "\"placement\":\"home\",\"source\":\"store\",\"adType\":2,\"count\":1,\"slotId\":\"main-banner-3\"}]",
                logAd(3));
        assertEquals("store", Preferences.getInstance(app).prefs.getString("SOURCE_RETURN_FROM_SERVER", ""));
    }

    @Test
    public void sendsTheSavedServerSourceAsItIs() throws Exception {
        Preferences.getInstance(app).saveServerSource("server");
        assertEquals("POST http://analytics.example/log/facebook?appid=YOUR_APP_ID data=[{\"logType\":1,"
                + "\"placement\":\"home\",\"source\":\"server\",\"adType\":2,\"count\":1,\"slotId\":\"main-banner\"}]",
                logAd(-1));
    }
}
