/*
 * Plays the system key-click sound effect each time reset is called, once init has fetched the
 * AudioManager; before init, reset plays nothing.
 */
package cn.gardario.asr;

import android.content.Context;
import android.media.AudioManager;

/**
 * The start beep: reset sounds it as a recognition starts listening.
 */
class ResultHolder {

	private AudioManager audioManager;

	void init(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	void reset() {
		if (audioManager != null)
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
	}
}
