/*
 * Callback that reports progress as a percentage.
 */
package net.elnerex.v2.extra.media.pager;

public interface ProgressCallback {
	void onProgress(int percent);
}
