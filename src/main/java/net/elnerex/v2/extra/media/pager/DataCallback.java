/*
 * Callback that delivers a result as an integer code plus untyped data.
 */
package net.elnerex.v2.extra.media.pager;

public interface DataCallback {
	void onData(int code, Object data);
}
