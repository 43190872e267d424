package net.elnerex.v2.extra.media.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The host of the news player: a window that shows NewsController.
 */
public class PlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setId(android.R.id.primary);
		setContentView(root);
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().add(android.R.id.primary, new NewsController()).commit();
	}
}
