/*
 * Single-method callback that hands a File to whoever implements it.
 */
package net.elnerex.v2.extra.media.model;

import java.io.File;

public interface FileCallback {

    void onFileDownloaded(File file);

}
