/*
 * Smoke test that boots the real activity under Robolectric, sends one Retrofit call to a
 * MockWebServer and prints the parsed and re-serialized user.
 */
package top.mellefen.base;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import top.mellefen.base.net.LocalServerDecorator;
import top.mellefen.base.net.Net;
import top.mellefen.base.net.UserApi;
import top.mellefen.base.ui.BaseActivity;
import top.mellefen.base.util.JsonUtils;

/**
 * Starts the app in its host (Robolectric): BaseApplication from the manifest, BaseActivity through
 * its lifecycle, and a call through Net to a local server. Run with {@code mvn test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // setup() drives create, start and resume, so the activity is live before the network
        // layer is initialized from it.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();

        // Must be set before the call runs, because the decorator's interceptor reads it on every
        // request.
        LocalServerDecorator.server = server.url("/");
        // The body has a field User lacks, so the call relies on unknown fields being ignored.
        server.enqueue(new MockResponse().setBody("{\"login\":\"octocat\",\"id\":583231,\"plan\":\"free\"}"));
        Net.init(controller.get());
        UserApi.User user = Net.createService(UserApi.class).user().blockingGet();
        System.out.println("login=" + user.login + " id=" + user.id);
        System.out.println(JsonUtils.writeValueAsString(user));

        controller.pause().stop().destroy();
    }
}
