package com.nt.bodytemperature.bodytemp2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.p_2;

import app.callback.DispatchCallback;

import clicks.ItemClickListener;

import control.InsetsController;

import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerImpl;
import insets.InsetsListenerHelper;
import insets.ViewRegistry;

import java.util.WeakHashMap;

import wrappers.Wrapper;

/**
 * Static screen with the same insets and status bar setup as the other screens. Its only
 * interaction is the back button.
 */
public class Post extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p_2.a(this);
        setContentView(R.layout.mypost);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(6);
        WeakHashMap viewMap = ViewRegistry.views;
        InsetsListenerHelper.setInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        Wrapper wrapper = new Wrapper(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller matching the running API level.
        InsetsController insetsController;
        // The API 30 branch sets the window on the controller after construction. The other
        // branches pass it in.
        if (sdkInt >= 30) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(window.getInsetsController(), wrapper);
            insetsController = controllerApi30;
            controllerApi30.window = window;
        } else {
            insetsController = sdkInt >= 26 ? new InsetsControllerApi26(window, wrapper) : new InsetsControllerImpl(window, wrapper);
        }
        // With false, the status bar does not use the light appearance on this screen.
        insetsController.setLightStatusBars(false);
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new ItemClickListener(this, 7));
    }
}
