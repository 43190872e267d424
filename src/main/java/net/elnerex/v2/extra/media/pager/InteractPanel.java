/*
 * Builds the interact panel's views by hand inside one vertical contentLayout, which is replaced
 * wholesale on every page change. setInteractInfo resets to the home list, where each non-null
 * section becomes a focusable row. sendInteract turns a row's string id into a message code from 1
 * to 6 for PlayerEventHandler on the panel's own HandlerThread. The apply methods later rebuild
 * contentLayout with that section's page through showPage, and label gives all text a uniform size
 * and padding.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelia.dev.common.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.StringRes;
import net.elnerex.v2.extra.media.model.ActorGossip;
import net.elnerex.v2.extra.media.model.ActorGossips;
import net.elnerex.v2.extra.media.model.DoubanComment;
import net.elnerex.v2.extra.media.model.DoubanComments;
import net.elnerex.v2.extra.media.model.InteractInfo;
import net.elnerex.v2.extra.media.model.RelatedVideos;
import net.elnerex.v2.extra.media.model.VideoActorsInfo;
import net.elnerex.v2.extra.media.model.VideoPictures;
import net.elnerex.v2.extra.media.model.VideoStories;
import net.elnerex.v2.extra.report.DimenUtil;

/**
 * The interact panel of a video's detail: at home it lists the sections the detail names
 * (related videos, actors, gossip, story, stills, comments); choosing one loads it on the panel's
 * worker (PlayerEventHandler) and shows it, a gossip item opens in detail, and back returns home.
 */
public class InteractPanel extends FrameLayout {

	public static final int MODE_HOME = 0;
	public static final int MODE_DETAIL = 1;
	public static final int ACTION_CLICK = 0;
	/** The sections by their name's string id, in the order of PlayerEventHandler's codes 1..6. */
	static final int[] SECTIONS = { StringRes.interact_comments, StringRes.interact_actors, StringRes.interact_related,
			StringRes.interact_gossip, StringRes.interact_story, StringRes.interact_pictures };

	final Context context;
	/**
	 * Set by setInteractInfo; the apply runnables read their section data from here.
	 */
	InteractInfo interactData;
	/**
	 * Optional. Without it, sections load for index 0 and nothing is reported.
	 */
	InteractCallback actionReporter;
	final LinearLayout contentLayout;
	/**
	 * Section ids opened since the last return home; cleared both by setInteractInfo and by
	 * ACTION_CLICK.
	 */
	final ArrayList<Integer> pageHistory = new ArrayList<Integer>();
	final Handler handler;
	final ImageLoader loader = ImageLoader.getInstance();
	final DisplayImageOptions displayOptions;

	public InteractPanel(Context context) {
		super(context);
		this.context = context;
		setBackgroundColor(0xd0000000);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The thread must be started before getLooper, which returns null for an unstarted thread.
		// Section messages are then handled on this worker, not on the UI thread.
		HandlerThread worker = new HandlerThread("interact");
		worker.start();
		handler = new PlayerEventHandler(this, worker.getLooper());
		Drawable placeholder = AppUtils.getDrawable(context, DrawableRes.vst_default_radio);
		// One placeholder covers loading, failure and empty urls, and the loaded images are cached
		// on disc.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageOnFail(placeholder)
				.showImageForEmptyUri(placeholder).cacheOnDisc(true).build();
	}

	public void setInteractInfo(InteractInfo info) {
		interactData = info;
		// A new detail drops the page history and redraws home from the new data.
		pageHistory.clear();
		selectMode(MODE_HOME);
	}

	public void setParamsCallback(InteractCallback callback) {
		actionReporter = callback;
	}

	/** Home: a row for each section the detail has, with the interact tag on top. */
	void selectMode(int mode) {
		contentLayout.removeAllViews();
		// The tag row is drawn in every mode. The section rows follow only in MODE_HOME, and only
		// when there is data.
		TextView tag = label(context.getString(StringRes.interact_tag_content), 30);
		tag.setFocusable(true);
		tag.setOnClickListener(new InteractClickListener(this));
		tag.setOnFocusChangeListener(new EmptyFocusListener(this));
		contentLayout.addView(tag);
		if (mode != MODE_HOME || interactData == null)
			return;
		// This order matches SECTIONS position by position, so a null entry here hides the row of
		// the same section.
		Object[] data = { interactData.doubanComments, interactData.videoActors, interactData.relatedVideos,
				interactData.actorGossips, interactData.videoStories, interactData.videoPictures };
		for (int i = 0; i < SECTIONS.length; i++) {
			if (data[i] == null)
				continue;
			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setFocusable(true);
			int pad = DimenUtil.dp(context, 12);
			row.setPadding(pad, pad, pad, pad);
			ImageView icon = new ImageView(context);
			icon.setTag("icon");
			row.addView(icon, DimenUtil.dp(context, 16), DimenUtil.dp(context, 16));
			TextView name = label(context.getString(SECTIONS[i]), 26);
			name.setTag("name");
			name.setTextColor(0xFFB3B3B3);
			row.addView(name);
			// Both listeners carry the section's string id, which sendInteract later maps back to
			// a message code.
			row.setOnClickListener(new InteractItemClickListener(this, SECTIONS[i]));
			row.setOnFocusChangeListener(new InteractItemFocusListener(this, SECTIONS[i]));
			contentLayout.addView(row);
		}
	}

	/** A gossip item in detail, with a way back home. */
	void selectItem(int mode, ActorGossip item) {
		// Title and content are joined with a blank line into one scrolling text.
		showPage(MODE_DETAIL, label(item.title + "\n\n" + item.content, 24));
	}

	/**
	 * Opens a section by its name's string id (ACTION_CLICK goes home): it is reported to the
	 * host and loaded on the worker, for the host's current episode.
	 */
	static void sendInteract(InteractPanel owner, int section) {
		// ACTION_CLICK resets the history and redraws home without loading anything.
		if (section == ACTION_CLICK) {
			owner.pageHistory.clear();
			owner.selectMode(MODE_HOME);
			return;
		}
		// The episode index is taken before reporting and travels as arg1.
		int index = owner.actionReporter != null ? owner.actionReporter.getIndex() : 0;
		if (owner.actionReporter != null)
			owner.actionReporter.report("interact", owner.context.getString(section));
		// The message code is the SECTIONS position plus one. For example, interact_gossip at
		// position 3 sends what 4, with arg1 set to the index. An id not in SECTIONS sends
		// nothing.
		for (int i = 0; i < SECTIONS.length; i++)
			if (SECTIONS[i] == section) {
				owner.pageHistory.add(section);
				owner.handler.sendMessage(owner.handler.obtainMessage(i + 1, index, 0));
			}
	}

	/** The icon of a section row: the reminder while it has the focus. */
	static Drawable focusDrawable(InteractPanel owner, int section, boolean hasFocus) {
		// Unfocused rows get a transparent ColorDrawable rather than no drawable.
		return hasFocus ? AppUtils.getDrawable(owner.context, DrawableRes.interact_remind) : new ColorDrawable(0);
	}

	void applyDoubanComments(DoubanComments comments) {
		StringBuilder text = new StringBuilder();
		// Each comment becomes "author：text" followed by a blank line. A null list gives empty
		// text.
		for (int i = 0; comments.comments != null && i < comments.comments.size(); i++) {
			DoubanComment c = comments.comments.get(i);
			text.append(c.authorName).append("：").append(c.content).append("\n\n");
		}
		// The ellipsis row appears while the list is null or holds fewer comments than total. For
		// example, 30 of 75 shows it, while 75 of 75 leaves the row empty.
		TextView more = label(comments.comments == null || comments.comments.size() < comments.total ? "…" : "", 24);
		more.setOnClickListener(new SendMessageClickListener(this));
		showPage(MODE_DETAIL, label(text.toString(), 24), more);
	}

	void applyVideoActors(VideoActorsInfo actors) {
		StringBuilder text = new StringBuilder();
		// Only the map keys are listed, one per line, in LinkedHashMap insertion order. A null map
		// gives an empty page.
		for (Iterator it = actors.actors == null ? null : actors.actors.keySet().iterator(); it != null && it.hasNext();)
			text.append(it.next()).append('\n');
		showPage(MODE_DETAIL, label(text.toString(), 26));
	}

	void applyRelatedVideos(RelatedVideos related) {
		GridView grid = new GridView(context);
		grid.setNumColumns(2);
		// A null list becomes an empty grid, so the page still shows with its back row.
		grid.setAdapter(new GuessItemAdapter(this, related.videos == null ? new ArrayList() : related.videos));
		grid.setOnItemClickListener(new VodItemClickListener(this));
		grid.setOnItemSelectedListener(new ItemSelectionListener(this));
		showPage(MODE_DETAIL, grid);
	}

	void applyActorGossips(ActorGossips gossips, int position) {
		ListView list = new ListView(context);
		// position selects that episode's list. A missing map or key gives an empty list.
		ArrayList items = gossips.gossips == null ? null : gossips.gossips.get(position);
		list.setAdapter(new ImageTitleAdapter(this, items == null ? new ArrayList() : items));
		list.setOnItemClickListener(new SetItemClickListener(this));
		showPage(MODE_DETAIL, list);
	}

	void applyVideoStories(VideoStories stories, int position) {
		// A missing story shows as empty text rather than failing.
		String story = stories.stories == null ? null : stories.stories.get(position);
		showPage(MODE_DETAIL, label(story == null ? "" : story, 24));
	}

	void applyVideoPictures(VideoPictures pictures) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		// Each still gets a full-width, 200dp-high image that the loader fills asynchronously
		// using the shared options.
		for (int i = 0; pictures.picUrls != null && i < pictures.picUrls.size(); i++) {
			ImageView image = new ImageView(context);
			column.addView(image, LayoutParams.MATCH_PARENT, DimenUtil.dp(context, 200));
			loader.displayImage(pictures.picUrls.get(i), image, displayOptions);
		}
		showPage(MODE_DETAIL, column);
	}

	/** A section's page: a back row, then its views; the page scrolls unless it is a list. */
	private void showPage(int mode, View... views) {
		// The previous page is discarded entirely. The back row's clicks go to ResetClickListener.
		contentLayout.removeAllViews();
		TextView back = label("\u25c0 " + context.getString(StringRes.interact_tag_content), 26);
		back.setFocusable(true);
		back.setOnClickListener(new ResetClickListener(this));
		contentLayout.addView(back);
		for (View v : views) {
			// List and grid views take the remaining height with weight 1 and scroll themselves.
			// Anything else is wrapped in its own ScrollView, since a list inside a ScrollView
			// would not scroll properly.
			if (v instanceof AbsListView) {
				contentLayout.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			} else {
				ScrollView scroll = new ScrollView(context);
				scroll.addView(v);
				contentLayout.addView(scroll);
			}
		}
	}

	private TextView label(String text, int size) {
		TextView view = new TextView(context);
		DimenUtil.applyTextStyle(view);
		// size goes through DimenUtil.dp, the same conversion used for the padding, and is then
		// set as pixels.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context, size));
		int pad = DimenUtil.dp(context, 12);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		return view;
	}
}
