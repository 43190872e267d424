/*
 * The contract MenuView and the touch controls read from the player. Each feature pairs a
 * has...Option flag with getters and with setters or callbacks for the viewer's changes. MenuView
 * uses only the decode and sharpness parts.
 */
package net.elnerex.v2.extra.media.pager;

import java.util.ArrayList;

/**
 * What a player offers its SeekView and MenuView: which options it has, their values, and what
 * to call when the viewer changes one.
 */
public interface PlaybackControl extends PlayerControl {

	boolean hasDecodeOption();

	int getDecodeType();

	/** The viewer chose this decode type (100, 101 or 102). */
	void onDecodeTypeChanged(int decodeType);

	boolean hasSharpOption();

	int getSharp();

	/**
	 * MenuView casts each element to Integer, and a null list hides the sharpness row.
	 */
	ArrayList getSharpList();

	void setSharp(int sharp);

	boolean hasScaleOption();

	int getScaleSize();

	boolean hasSubtitleOption();

	ArrayList getSubtitleList();

	void setSubtitle(int subtitle);

	boolean hasPlayTypeOption();

	void setPlayType(int playType);

	boolean hasSkipOption();

	boolean isSkipEnabled();

	boolean hasFavoriteOption();

	boolean isFavorite();

	void onFavoriteClicked();

	boolean hasEpisodeOption();

	/**
	 * true moves to the next episode, false to the previous one.
	 */
	void switchEpisode(boolean next);

	boolean hasTrackOption();

	int getTrack();

	int getTrackCount();

	boolean hasFeedbackOption();

	void onFeedbackClicked();

	void onTextChanged(String text);

	void setCanNextPage(boolean canNextPage);

	void onVolumeChanged(int percent);
}
