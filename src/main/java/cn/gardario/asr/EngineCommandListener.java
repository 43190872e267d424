package cn.gardario.asr;

/**
 * Takes a recorder's level and voice-activity reports.
 */
public interface EngineCommandListener {
	/** The volume, 0..100. */
	void notifyVolumeUpdate(int volume);

	/** The sound level in decibels. */
	void notifyVolumeLevel(int level);

	/** No speech came within the front silence. */
	void notifyVadEvent();

	/** The speech has paused for the back silence. */
	void notifyPause();
}
