/*
 * Starting screen of the app, which the launcher intent opens. It shows activity_io and wires two
 * buttons: the downloads button starts SdCardListActivity1 and the privacy button starts
 * PrivacyPolicy. It passes no extras and keeps no state.
 */
package com.velvonia.audioquranpashtotranslation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velvonia.audioquranpashtotranslation.downloaded.SdCardListActivity1;
import com.velvonia.audioquranpashtotranslation.privacy.PrivacyPolicy;

/**
 * The player page and the app's start: leads to the downloads list and to the privacy policy.
 */
public class IoActvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and setting the listener throws.
        setContentView(R.layout.activity_io);

        findViewById(R.id.downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a plain explicit intent. The list screen gets no extras from this page.
                startActivity(new Intent(IoActvity.this, SdCardListActivity1.class));
            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IoActvity.this, PrivacyPolicy.class));
            }
        });
    }
}
