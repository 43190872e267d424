/*
 * Plain holder. While comments holds fewer than total, the panel shows a "…" row.
 */
package net.elnerex.v2.extra.media.model;

import java.util.ArrayList;

/**
 * Comments on a video from its Douban subject, paged forward 30 at a time.
 */
public class DoubanComments {
	public String doubanId;
	public int total;
	public ArrayList<DoubanComment> comments;
}
