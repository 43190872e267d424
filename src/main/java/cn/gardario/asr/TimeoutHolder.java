/*
 * Holds the chosen sending bandwidth and turns it into a sample rate. A fixed choice is returned
 * as it is. Auto gives RATE_8K on a 2G network and RATE_16K on every other type, including no
 * network. stop and reset do nothing.
 */
package cn.gardario.asr;

import cn.gardario.asr.util.NetworkUtil;

/**
 * The bandwidth the audio is sent at: 8 or 16 kHz, or chosen by the network (8 kHz on 2G). It
 * holds across recognitions, so their end (stop, reset) leaves it as it is.
 */
class TimeoutHolder {

	private int bandwidth = OnlineRecognizer.BANDWIDTH_AUTO;

	/** Takes the bandwidth if it is one of BANDWIDTH_AUTO, RATE_8K and RATE_16K. */
	boolean isValidBandwidth(int value) {
		// An invalid value returns false and keeps the previous bandwidth, so this one call both
		// validates and sets.
		if (value != OnlineRecognizer.BANDWIDTH_AUTO && value != OnlineRecognizer.RATE_8K
				&& value != OnlineRecognizer.RATE_16K)
			return false;
		bandwidth = value;
		return true;
	}

	int computeSampleRate(int networkType) {
		if (bandwidth != OnlineRecognizer.BANDWIDTH_AUTO)
			return bandwidth;
		return networkType == NetworkUtil.TYPE_2G ? OnlineRecognizer.RATE_8K : OnlineRecognizer.RATE_16K;
	}

	void stop() {
	}

	void reset() {
	}
}
