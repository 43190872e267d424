/*
 * Sets a bare FrameLayout as the content view and, on first creation only, adds into it one player
 * fragment chosen from the launching intent.
 */
package net.elnerex.v2.extra.media.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The host of the players: for the VOD intent (VIEW vst://elnerex.v2/mediaplayer/vod with extra
 * "uuid") a window that shows NomalControlFragment, else one that shows NewsController.
 */
public class PlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		// The id lets the transaction below find the container, and lets the fragment manager put
		// the restored fragment back into it after recreation.
		root.setId(android.R.id.primary);
		setContentView(root);
		// On recreation the fragment manager restores the fragment itself, so adding here again
		// would stack a second player.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			Fragment player;
			// Only the action and the data path are checked, not the scheme or host. The extras
			// become the fragment's arguments.
			if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
					&& "/mediaplayer/vod".equals(intent.getData().getPath())) {
				player = new NomalControlFragment();
				player.setArguments(intent.getExtras());
			} else {
				player = new NewsController();
			}
			getFragmentManager().beginTransaction().add(android.R.id.primary, player).commit();
		}
	}
}
