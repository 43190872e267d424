/*
 * Stand-in for the speech engine's upload of user data (names, words) to the recognition server.
 * The pocketsphinx stand-in takes no user data, so the upload is kept here by server name and
 * logged.
 */
package cn.gardario.asr;

import cn.gardario.asr.util.LogUtil;

import java.util.HashMap;

public class UserDataWriter {

	static final HashMap<String, Object> uploaded = new HashMap<String, Object>();

	/** The stand-in needs nothing of the engine it writes for. */
	public void attach(RecognizerEngine engine) {
	}

	public void apply(String serverName, Object data) {
		synchronized (uploaded) {
			uploaded.put(serverName, data);
		}
		LogUtil.info("user data for " + serverName + ": " + data);
	}
}
