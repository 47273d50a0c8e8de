/*
 * Runs the onboarding screen: a ViewPager filled by OnboardingPagerAdapter, with a TabLayout tied
 * to it as the page indicator. The next and skip buttons get OnboardingClickListener modes chosen
 * by the "Hw2Use" launch extra. A value of 33 selects modes 0 and 1, and any other value selects
 * modes 2 and 3. A PageChangeListener holding the activity receives page changes. Insets are
 * applied in onCreate and requested again on each resume.
 */
package com.nt.bodytemperature.bodytemp2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import app.callback.DispatchCallback;

import com.google.android.material.tabs.TabLayout;


import app.dralenex.OnboardingClickListener;
import app.dralenex.PageChangeListener;



import pager.OnboardingPagerAdapter;


public class MainActivity extends BaseActivity {
    public ViewPager viewPager;
    public OnboardingPagerAdapter adapter;
    public Button firstButton;
    public Button secondButton;
    /**
     * Holds the "Hw2Use" launch extra, which is 0 when the intent does not carry it.
     */
    public int hw2Use;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.fragment_onboarding);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(5);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        firstButton = findViewById(R.id.nextButton);
        secondButton = findViewById(R.id.skipButton);
        viewPager = findViewById(R.id.viewPager);
        OnboardingPagerAdapter viewPagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        adapter = viewPagerAdapter;
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // in step with swipes.
        tabLayout.setupWithViewPager(viewPager);

        hw2Use = getIntent().getIntExtra("Hw2Use", 0);
        // Only the exact value 33 picks modes 0 and 1; every other value, including a missing
        // extra, picks modes 2 and 3.
        if (hw2Use == 33) {
            secondButton.setOnClickListener(new OnboardingClickListener(this, 0));
            firstButton.setOnClickListener(new OnboardingClickListener(this, 1));
        } else {
            secondButton.setOnClickListener(new OnboardingClickListener(this, 2));
            firstButton.setOnClickListener(new OnboardingClickListener(this, 3));
        }
        // Register the page change listener on the pager's listener list.
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View animatedBackground = findViewById(R.id.animatedBackground);
        // Requests a new inset dispatch so the listener set in onCreate applies its padding again
        // after the activity resumes.
        ViewCompat.requestApplyInsets(animatedBackground);
    }
}
