package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

/**
 * Shown when the user leaves from Home: a thank-you note; its button or back closes the app.
 */
public class ExitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
