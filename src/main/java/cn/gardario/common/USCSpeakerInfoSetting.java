/*
 * A read-only holder; reqInfo stays 0 because nothing shown here sets it.
 */
package cn.gardario.common;

/**
 * What speaker information a recognition asks the server for (0 none).
 */
public class USCSpeakerInfoSetting {

	private int reqInfo;

	public int getReqInfo() {
		return reqInfo;
	}
}
