/*
 * Shows the privacy layout with no action bar; the bar is hidden only when the theme supplies one,
 * so a null bar is skipped.
 */
package com.velvonia.audioquranpashtotranslation.privacy;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.velvonia.audioquranpashtotranslation.R;

public class PrivacyPolicy extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		
	}
	
}
