/*
 * onCreate makes the state guard and the overlay panel. onCreateView builds a VideoView, keeps it
 * as player, connects it to each listener interface a subclass implements, and wraps it at full
 * size in a FrameLayout. Keys reach the controls only through that view's key listener, and
 * showControl refuses names the panel lacks.
 */
package net.elnerex.v2.extra.media;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.dev.common.media.OnCompletionListener;
import com.brivelia.dev.common.media.OnErrorListener;
import com.brivelia.dev.common.media.OnInfoListener;
import com.brivelia.dev.common.media.OnPreparedListener;
import com.brivelia.dev.common.media.VideoPlayer;
import com.brivelia.dev.common.media.VideoView;

import net.elnerex.v2.extra.media.pager.OverlayItem;

/**
 * A player fragment: its view is the player, which reports to the fragment's own listeners; its
 * controls lie over the activity in controlPanel, and the player's keys open them (enter the
 * "sets", menu the "menu", left and right the "seek" control).
 */
public class MediaControlFragment extends Fragment {

	/**
	 * Set in onCreateView, so it is null before the view exists and replaced each time the view is
	 * rebuilt.
	 */
	public VideoPlayer player;
	/** Valid while the fragment is in its activity. */
	public FragmentState state;
	protected OverlayItem controlPanel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = new FragmentState(this);
		// The fragment is attached by the time onCreate runs, so getActivity gives its activity
		// here.
		controlPanel = new OverlayItem(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		VideoView view = new VideoView(getActivity());
		player = view;
		// A listener is connected only if a subclass implements its interface; the base class
		// implements none, so a plain instance gets no player callbacks.
		if (this instanceof OnCompletionListener)
			view.setOnCompletionListener((OnCompletionListener) this);
		if (this instanceof OnErrorListener)
			view.setOnErrorListener((OnErrorListener) this);
		if (this instanceof OnInfoListener)
			view.setOnInfoListener((OnInfoListener) this);
		if (this instanceof OnPreparedListener)
			view.setOnPreparedListener((OnPreparedListener) this);
		view.setOnKeyListener(new ControlKeyListener(this));
		FrameLayout root = new FrameLayout(getActivity());
		root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Focus goes to the player so that its key listener receives the D-pad and menu keys.
		view.requestFocus();
		return root;
	}

	/** Shows the named control if there is one; returns whether there was. */
	boolean showControl(String name) {
		// The null check covers a call made before onCreate has created the panel.
		if (controlPanel == null || !controlPanel.hasControl(name))
			return false;
		controlPanel.showControl(name);
		return true;
	}
}
