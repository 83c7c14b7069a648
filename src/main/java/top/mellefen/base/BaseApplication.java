/*
 * Exposes the running application object through a static field assigned in its constructor.
 */
package top.mellefen.base;

import android.app.Application;

public class BaseApplication extends Application {

    public BaseApplication() {
        INSTANCE = this;
    }

    public static BaseApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
