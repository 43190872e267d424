/*
 * Single-method listener that receives an integer progress value.
 */
package net.elnerex.v2.extra.media.model;

public interface ProgressListener {

    void onProgress(int progress);

}
