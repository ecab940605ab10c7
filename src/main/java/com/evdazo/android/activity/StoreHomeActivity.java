/*
 * Activity whose onCreate only calls the AppCompatActivity base and sets no content view.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StoreHomeActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
