/*
 * Wraps one fragment and recomputes isValid from its current state on every call, so the answer
 * changes as the fragment moves through its lifecycle.
 */
package net.elnerex.v2.extra.media;

import android.app.Fragment;

/**
 * Whether a player fragment's background work may still act: the fragment is added and its
 * activity is not finishing.
 */
public class FragmentState {

	private final Fragment fragment;

	FragmentState(Fragment fragment) {
		this.fragment = fragment;
	}

	public boolean isValid() {
		// getActivity is checked for null before isFinishing is called on it.
		return fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
	}
}
