/*
 * Plain holder of one comment, which InteractPanel renders as author and content.
 */
package net.elnerex.v2.extra.media.model;

/**
 * One comment: author, avatar, text and date.
 */
public class DoubanComment {
	public String authorName;
	public String avatar;
	public String content;
	public String createdAt;
}
