package net.elnerex.v2.extra.media.pager;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoSetInfo;

/**
 * Host for the video-set panel: combines interaction, playback, title and playlist access with the
 * current set.
 */
public interface VideoSetHost extends InteractCallback, PlayerControl, TitleProvider, PlaylistSource {
  boolean isInteractEnabled();

  void setVideoSet(VideoSetInfo video);

  ArrayList getSetList();

  void setSetsVisible(boolean visible);

  VideoSetInfo getCurrentSet();

  /** The quality (definition) playing, and the ones there are. */
  int getQuality();

  ArrayList<Integer> getQualities();

  void setQuality(int quality);

  /** The site playing, and the sites there are. */
  String getPlatform();

  ArrayList<String> getPlatforms();

  void setPlatform(String platform);

  /** The aspect ratio, as PlatformHelper.aspectRatioName numbers it. */
  int getScale();

  void setScale(int scale);

  int getDecodeType();

  void setDecodeType(int decodeType);

  boolean isFavorite();

  void setFavorite(boolean favorite);
}
