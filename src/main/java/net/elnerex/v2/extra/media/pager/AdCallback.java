/*
 * Receives the key of an ad image once an AdTextView has shown it.
 */
package net.elnerex.v2.extra.media.pager;

public interface AdCallback {
    void onResult(String resultKey);
}
