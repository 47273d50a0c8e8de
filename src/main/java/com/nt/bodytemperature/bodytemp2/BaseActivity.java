/*
 * Base for activities that fixes the font scale at 1.0 and the locale at the default before
 * attaching the context, so layouts ignore the system font-size setting.
 */
package com.nt.bodytemperature.bodytemp2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        override.setLocale(Locale.getDefault());
        super.attachBaseContext(newBase.createConfigurationContext(override));
    }

}
