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
}
