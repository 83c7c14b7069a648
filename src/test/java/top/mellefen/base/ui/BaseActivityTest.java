/*
 * Runs under Robolectric to check that the manifest's application class is used and its INSTANCE
 * set, and that BaseActivity logs each lifecycle callback and ends RxLifecycle-bound streams on
 * destroy.
 */
package top.mellefen.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Arrays;
import java.util.stream.Collectors;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import top.mellefen.base.BaseApplication;
import top.mellefen.logkit.LogKit;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void hostCreatesBaseApplicationFromManifest() {
        assertSame(BaseApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(BaseApplication.INSTANCE, RuntimeEnvironment.getApplication());
    }

    @Test
    public void lifecycleIsLoggedAndEndsBoundStreams() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        // never() emits nothing and never completes, so completion can only come from the
        // lifecycle binding.
        TestObserver<Object> observer = Observable.never()
                .compose(controller.get().bindUntilEvent(ActivityEvent.DESTROY)).test();
        controller.pause().stop();
        // Pause and stop must not end a stream bound to DESTROY.
        observer.assertNotComplete();
        controller.destroy();
        observer.assertComplete();

        // Order and exact spelling, including the capitalized OnCreate, must match what
        // BaseActivity logs; changing a message breaks this test.
        assertEquals(Arrays.asList("OnCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                ShadowLog.getLogsForTag(LogKit.TAG).stream().map(it -> it.msg).collect(Collectors.toList()));
    }
}
