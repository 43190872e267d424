/*
 * VideoView sends info 65535 from onPrepareTimeout with a Bundle containing uri, seek and count.
 */
package com.brivelia.dev.common.media;

import android.os.Bundle;

/**
 * Told of playback events (701/702 buffering, 1004 position, 65535 retry with extras uri, seek, count); returns true when it handled the event.
 */
public interface OnInfoListener {
	boolean onInfo(VideoPlayer player, int what, int extra, Bundle extras);
}
