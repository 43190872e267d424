/*
 * MenuControlView and SeekControlView read the player through this contract. Each menu option
 * pairs an is...Enabled flag with a getter for the current value and a setter that applies a new
 * one. The menu shows a row only when its flag is true. Values are plain ints whose meanings are
 * fixed by the codes noted on the getters.
 */
package net.elnerex.v2.extra.media.pager;

import java.util.ArrayList;

/**
 * What a player offers its seek bar and its menu: which options are on, their values, and the
 * setters that apply a choice.
 */
public interface MediaControl extends PlayerControl {

	boolean isDecodeTypeEnabled();

	/** 100 hardware, 101 software, 102 automatic. */
	int getDecodeType();

	void setDecodeType(int type);

	boolean isQualityEnabled();

	int getCurrentQuality();

	/** The qualities that can be played, or null. */
	ArrayList getQualityList();

	void setQuality(int quality);

	boolean isDisplayModeEnabled();

	/** 1 keeps the video's aspect, 2 fills the screen. */
	int getDisplayMode();

	void selectDisplayMode(int mode);

	boolean isEpisodeEnabled();

	ArrayList getEpisodeList();

	boolean isSeekEnabled();

	boolean isSkipHeadEnabled();

	void setSkipHeadEnabled(boolean enabled);

	int getSkipHeadTime();

	void setSkipHeadTime(int time);

	boolean isSkipTailEnabled();

	void setSkipTailEnabled(boolean enabled);

	int getSkipTailTime();

	void setSkipTailTime(int time);

	boolean isLoopEnabled();

	boolean isSubtitleEnabled();

	boolean isSoundTrackEnabled();

	boolean isShareEnabled();

	boolean isBarrageEnabled();

	void setPlayType(String playType);

	CharSequence getVideoTitle();

	String getSourceName();

	void startPlay();

	void pausePlay();

	/**
	 * MenuControlView.onShown calls this pair each time the menu itself becomes visible or hidden.
	 */
	void onMenuShow();

	void onMenuHide();
}
