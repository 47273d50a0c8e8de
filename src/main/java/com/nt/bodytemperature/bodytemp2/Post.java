/*
 * Shows the mypost layout edge to edge, with an inset listener on the background and light status
 * bar icons. Its back button is handled by ItemClickListener in mode 7.
 */
package com.nt.bodytemperature.bodytemp2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.callback.DispatchCallback;

import listeners.ItemClickListener;





public class Post extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.mypost);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(6);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        // The back button is the only control this activity wires; its behaviour lives in
        // ItemClickListener mode 7.
        findViewById(R.id.backButton).setOnClickListener(new ItemClickListener(this, 7));
    }
}
