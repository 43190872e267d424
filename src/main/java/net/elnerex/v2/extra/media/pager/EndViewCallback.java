/*
 * Ad callback that makes the view with id android.R.id.primary inside endLayout visible. The key
 * is not used, and a missing endLayout is skipped.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * Once the end panel shows an ad, its close button shows too.
 */
class EndViewCallback implements AdCallback {
	final TouchControlView owner;

	EndViewCallback(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String key) {
		if (owner.endLayout != null)
			owner.endLayout.findViewById(android.R.id.primary).setVisibility(android.view.View.VISIBLE);
	}
}
