/*
 * Study activities extend this class to get a context field that points at themselves once
 * onCreate has run; before that it is null.
 */
package com.brivelia.study.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the study activities: keeps the activity as the context its helpers use.
 */
public class BaseActivity extends com.brivelia.common.module.BaseActivity {

	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
