/*
 * Checks Net's service creation and JSON parsing against a MockWebServer, how the API and BASE
 * clients differ on unchecked exceptions, and MyDNS resolution. setUp repoints requests before
 * every test because the rule starts a new server for each test.
 */
package top.mellefen.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        LocalServerDecorator.server = server.url("/");
        Net.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serviceCallReturnsParsedJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"login\":\"octocat\",\"id\":1,\"plan\":\"free\"}"));
        UserApi api = Net.createService(UserApi.class);
        // Getting the same instance from a second call shows Net caches services per interface.
        assertSame(api, Net.createService(UserApi.class));

        UserApi.User user = api.user().blockingGet();
        assertEquals("octocat", user.login);
        assertEquals(1, user.id);
        // The path proves LocalServerDecorator kept the request path while swapping the host.
        assertEquals("/users/octocat", server.takeRequest().getPath());
    }

    @Test
    public void onlyApiClientTrapsRuntimeExceptions() {
        IllegalStateException boom = new IllegalStateException("boom");
        // Throwing from DNS lookup raises a RuntimeException inside the chain before any
        // connection is made, with no broken server needed.
        Dns failing = hostname -> {
            throw boom;
        };
        Request request = new Request.Builder().url(server.url("/")).build();
        OkHttpClient api = OKHttpClientBulk.API.newBuilder().dns(failing).build();
        OkHttpClient base = OKHttpClientBulk.BASE.newBuilder().dns(failing).build();

        // API wraps the exception in an IOException with it as the cause; BASE lets the same
        // instance escape unchanged.
        assertSame(boom, assertThrows(IOException.class, () -> api.newCall(request).execute()).getCause());
        assertSame(boom, assertThrows(IllegalStateException.class, () -> base.newCall(request).execute()));
    }

    @Test
    public void myDnsResolvesWithTheSystemResolver() throws Exception {
        assertTrue(new MyDNS().lookup("localhost").get(0).isLoopbackAddress());
    }
}
