/*
 * Callback through which MediaRecordStore's deleteRecord and deleteAll report their outcome.
 */
package net.elnerex.v2.extra.media.model;

/**
 * Tells whether a store operation succeeded.
 */
public interface ResultCallback {
	void onResult(boolean success);
}
