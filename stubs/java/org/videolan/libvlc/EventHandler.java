/*
 * Stand-in for LibVLC's event dispatcher: hands each engine event to the registered handlers as a
 * Message whose data holds the int "event" (and a float "data" where the event has one).
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {

	public static final int MediaPlayerBuffering = 259;
	public static final int MediaPlayerPlaying = 260;
	public static final int MediaPlayerEndReached = 265;
	public static final int MediaPlayerEncounteredError = 266;
	public static final int MediaPlayerPositionChanged = 268;

	private static final EventHandler instance = new EventHandler();
	private final ArrayList<Handler> handlers = new ArrayList<Handler>();

	public static EventHandler getInstance() {
		return instance;
	}

	public synchronized void addHandler(Handler handler) {
		if (!handlers.contains(handler))
			handlers.add(handler);
	}

	public synchronized void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public synchronized void callback(int event, Bundle data) {
		data.putInt("event", event);
		for (Handler h : handlers) {
			Message msg = Message.obtain(h);
			msg.setData(new Bundle(data));
			h.sendMessage(msg);
		}
	}
}
