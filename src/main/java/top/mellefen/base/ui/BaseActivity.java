/*
 * Base activity on RxAppCompatActivity that logs each of six lifecycle callbacks at debug level,
 * always after calling the superclass implementation.
 */
package top.mellefen.base.ui;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import top.mellefen.logkit.LogKit;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogKit.d("OnCreate");
    }

    @Override
    protected void onDestroy() {
        // Logging after super means each entry appears only once the superclass callback has
        // returned normally.
        super.onDestroy();
        LogKit.d("onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogKit.d("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogKit.d("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogKit.d("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogKit.d("onStop");
    }
}
