/*
 * Plain holder. Each null section is left off the panel's home list, and uuid ties the sections to
 * one video.
 */
package net.elnerex.v2.extra.media.model;

/**
 * A video's detail: base info and the interact sections that the detail answer names.
 */
public class InteractInfo {
	public String uuid;
	public VideoBaseInfo baseInfo;
	public VideoPictures videoPictures;
	public DoubanComments doubanComments;
	public ActorGossips actorGossips;
	public RelatedVideos relatedVideos;
	public VideoActorsInfo videoActors;
	public VideoStories videoStories;
}
