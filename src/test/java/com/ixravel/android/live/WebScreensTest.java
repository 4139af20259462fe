/*
 * Checks three web screens under Robolectric, whose WebView fetches nothing and only records what
 * it is given. They are the treaty screen, fed from the test server, an article page served by a
 * local HttpServer, and a plain address screen. loaded() reads what the screen last passed to
 * loadDataWithBaseURL.
 */
package com.ixravel.android.live;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.framework.ui.CssWebNewsActivity;
import com.ixravel.android.framework.ui.GalaxyWebViewActivity;
import com.ixravel.android.framework.ui.InformationDetailToHtmlActivity;
import com.ixravel.android.live.ui.LoginActivity;
import com.ixravel.android.live.utils.ZxIntentUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends AppTestCase {

    private static ShadowWebView.LoadDataWithBaseURL loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.mWviewGalaxyWeb)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void treatyShowsItsDocumentFromTheServer() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ZxIntentUtil.showTreatyDetail(login);
        // The intent that showTreatyDetail started is used to open the treaty screen itself.
        InformationDetailToHtmlActivity treaty = start(InformationDetailToHtmlActivity.class, nextStarted());
        assertEquals("服务协议", treaty.getmTvGalaxyAppbarTitle().getText().toString());
        waitFor(() -> loaded(treaty) != null && loaded(treaty).data.contains("<h1>服务协议</h1>"));
        String page = loaded(treaty).data;
        assertTrue(page.contains("注册并使用本应用即表示您同意本协议"));
        assertTrue(page.contains("智寻招聘　2019-06-01"));
        // The base URL points at the test server's port, so relative links in the document resolve
        // against that server.
        assertEquals(server.getPort(), java.net.URI.create(loaded(treaty).baseUrl).getPort());
    }

    @Test
    public void articleScreenShowsThePageWithoutItsChrome() throws Exception {
        // Port 0 asks for a free loopback port. The page has a header div and a paragraph, so the
        // test can check which of the two survives.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/article.html", exchange -> {
            byte[] page = "<html><body><div class=\"header\">导航</div><p>劳动合同的解除</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        site.start();
        try {
            CssWebNewsActivity article = start(CssWebNewsActivity.class, new Intent().putExtra("title", "劳动法赔偿细则")
                    .putExtra("url", "http://localhost:" + site.getAddress().getPort() + "/article.html"));
            assertEquals("劳动法赔偿细则", article.getmTvGalaxyAppbarTitle().getText().toString());
            waitFor(() -> loaded(article) != null);
            assertTrue(loaded(article).data.contains("劳动合同的解除"));
            // The header text must be gone while the paragraph stays, because the screen strips
            // the page's chrome before loading it.
            assertFalse(loaded(article).data.contains("导航"));
        } finally {
            // Stops at once, with a 0 s delay, even when an assertion has failed.
            site.stop(0);
        }
    }

    @Test
    public void webPageScreenLoadsItsAddress() {
        GalaxyWebViewActivity web = start(GalaxyWebViewActivity.class,
                new Intent().putExtra("webAddress", "http://localhost:8089/about.html"));
        assertEquals("http://localhost:8089/about.html", shadowOf((WebView) web.findViewById(R.id.mWviewGalaxyWeb)).getLastLoadedUrl());
    }
}
