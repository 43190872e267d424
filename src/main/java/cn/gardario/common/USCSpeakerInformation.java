/*
 * An immutable pair of speaker id and requested info, both fixed when the object is constructed.
 */
package cn.gardario.common;

/**
 * The speaker information of a finished recognition: the speaker's id and what was asked for.
 */
public class USCSpeakerInformation {

	public final int speakerId;
	public final int reqInfo;

	public USCSpeakerInformation(int speakerId, int reqInfo) {
		this.speakerId = speakerId;
		this.reqInfo = reqInfo;
	}
}
