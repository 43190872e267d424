/*
 * Builds a touch overlay for a video player entirely in code: a top bar with a title and setting,
 * set and interact buttons; a bottom bar with play/pause, next, favorite, a quality label, a seek
 * bar and a time readout; and a middle container that shows one panel at a time. The view reads
 * all playback state from the VideoSetHost given to setControllCallback and pushes it into widgets
 * through updateInfo, updateProgress, updateQualityOptions and refreshMenu, each of which returns
 * early while no controller is set. Attaching to a window marks the view live, runs the first
 * refresh and starts watching the system brightness setting; detaching undoes this, empties the
 * container and calls resume. onSelect must supply the player callback before resume or
 * showEndPanel run, since both call it unconditionally.
 */
package net.elnerex.v2.extra.media.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.IdRes;
import net.elnerex.v2.extra.LayoutRes;
import net.elnerex.v2.extra.StringRes;
import net.elnerex.v2.extra.media.PlatformHelper;
import net.elnerex.v2.extra.media.model.InteractInfo;
import net.elnerex.v2.extra.report.DimenUtil;
import net.elnerex.v2.extra.report.PlayReporter;
import com.brivelia.dev.common.util.AppUtils;

import java.util.ArrayList;

public class TouchControlView extends FrameLayout implements SelectListener {
	/**
	 * Created in initPanel around the same PlayerGestureListener instance that is also the
	 * container's touch listener.
	 */
	GestureDetector gestureDetector;
	Context context;
	private TextView titleView;
	private TextView qualityView;
	RadioGroup qualityGroup;
	/**
	 * Middle area between the two bars. It holds at most one panel at a time, because every branch
	 * of showPanel and showEndPanel empties it before adding anything.
	 */
	FrameLayout container;

	/**
	 * Created lazily by updateInfo when the controller reports more than one set, and reset to
	 * null when it reports one set or none.
	 */
	ListView setsList;
	private TextView settingButton;
	private TextView setsButton;
	private LinearLayout menuLayout;
	private TextView interactButton;
	private InteractInfo interactInfo;
	private InteractPanel interactPanel;

	/**
	 * True only between onAttachedToWindow and onDetachedFromWindow; updateInfo and updateProgress
	 * do nothing while it is false.
	 */
	private boolean attached = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ProgressHandler(this);

	private TextView timeView;
	PageItem progressBar;
	private ImageView playPauseButton;
	/**
	 * Source of every value the overlay displays; any method that reads it first checks it for
	 * null.
	 */
	VideoSetHost controller;
	ToggleButton favoriteToggle;
	/**
	 * One row shared by the volume and brightness panels. Child 0 is the icon and child 1 the seek
	 * bar, which is the order initVolumeRow adds them in and what showPanel relies on when it
	 * casts them.
	 */
	LinearLayout volumeLightLayout;

	/**
	 * Built anew on each attach and unregistered on detach.
	 */
	ContentObserver brightnessObserver = null;

	/**
	 * Set only through onSelect; resume and showEndPanel report to it with mediaId.
	 */
	OverlayItem playerCallback;
	/**
	 * Built on the first showEndPanel call and reused after that; resume uses its parent to tell
	 * whether it is currently on screen.
	 */
	FrameLayout endLayout = null;
	String mediaId;

	private AdTextView endPanel = null;

	/**
	 * Every static widget is built here. Content that depends on the controller is filled in
	 * later, once the view is attached.
	 */
	public TouchControlView(Context context) {
		super(context);
		setFocusable(true);
		this.context = context;
		initViews();
	}

	/**
	 * The bar is made at least as tall as its thumb. For example, a 50 px thumb against a scaled
	 * 30 of 45 px gives a 50 px bar, so the thumb is never clipped. The caller's params object is
	 * changed in place before the bar is added with it.
	 */
	private PageItem addSeekBar(ViewGroup layout, ViewGroup.LayoutParams params) {
		PageItem bar = new PageItem(context);
		Drawable thumb = AppUtils.loadDrawable(context,
				DrawableRes.vod_touch_seek_thumb);
		int height = Math.max(thumb.getIntrinsicHeight(),
				DimenUtil.scale(context, 30));
		bar.setThumb(thumb);
		bar.setPadding(DimenUtil.scale(context, 20), 0,
				DimenUtil.scale(context, 20), 0);
		params.height = height;
		layout.addView(bar, params);
		return bar;
	}

	private void adjustSize(int width, int height) {
	}

	/**
	 * Swaps the container's content for the panel named "interact", "sets", "menu", "quality",
	 * "vol" or "light". Any other name, or a panel that has not been built yet, leaves the
	 * container unchanged.
	 */
	final void showPanel(String name) {
		if (container == null) return;
		if ("interact".equals(name)) {
			if (interactPanel != null) {
				container.removeAllViews();
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
						DimenUtil.scale(context, 430), ViewGroup.LayoutParams.MATCH_PARENT,
						Gravity.RIGHT);
				// The container has a bottom margin of 90 and the bottom bar is 130 tall. The
				// extra 40 here (90 + 40 = 130) ends the side panel exactly at the top edge of the
				// bottom bar.
				fp.bottomMargin = DimenUtil.scale(context, 40);
				container.addView(interactPanel, fp);
			}
		} else if ("sets".equals(name)) {
			if (setsList != null) {
				container.removeAllViews();
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
						DimenUtil.scale(context, 430), ViewGroup.LayoutParams.MATCH_PARENT,
						Gravity.RIGHT);
				fp.bottomMargin = DimenUtil.scale(context, 40);
				container.addView(setsList, fp);
			}
		} else if ("menu".equals(name)) {
			if (menuLayout != null) {
				container.removeAllViews();
				container.addView(menuLayout, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER));
			}
		}
		else if ("quality".equals(name)) {
			if (qualityGroup != null) {
				container.removeAllViews();
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
						DimenUtil.scale(context, 75),
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
				fp.rightMargin = DimenUtil.scale(context, 150);
				container.addView(qualityGroup, fp);
			}
		} else if ("vol".equals(name)) {
			// In simple mode there is neither a volume nor a brightness row, so the container is
			// left as it is.
			if (AppUtils.isSimpleMode(context)) {
				return;
			}
			if (volumeLightLayout != null) {
				ImageView iv = (ImageView) volumeLightLayout.getChildAt(0);
				iv.setImageResource(DrawableRes.vod_touch_voloumn);
				PageItem bar = (PageItem) volumeLightLayout.getChildAt(1);
				// A new listener replaces whichever one the shared bar had before, so the same bar
				// can switch between driving the volume and driving the brightness.
				bar.setOnSeekChangedListener(new VolumeSeekListener(this));
				// A row not on screen is attached first; either way its range and value are
				// refreshed.
				if (volumeLightLayout.getParent() == null) {
					container.removeAllViews();
					container.addView(volumeLightLayout,
							new FrameLayout.LayoutParams(
									DimenUtil.scale(context, 500),
									DimenUtil.scale(context, 80),
									Gravity.CENTER));
				}
				// The range and position come from the music stream on every call, so the bar
				// reflects volume changes made outside this view.
				bar.setMax(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				bar.setProgress(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
						.getStreamVolume(AudioManager.STREAM_MUSIC));
			}
		} else if ("light".equals(name)) {
			if (AppUtils.isSimpleMode(context)) {
				return;
			}
			// Unlike the volume branch, the brightness row also requires a controller.
			if (volumeLightLayout != null && controller != null) {
				ImageView iv = (ImageView) volumeLightLayout.getChildAt(0);
				iv.setImageResource(DrawableRes.vod_touch_ic_bright);
				PageItem bar = (PageItem) volumeLightLayout.getChildAt(1);
				bar.setOnSeekChangedListener(new BrightnessSeekListener(this));
				// If the row is already showing, for example from an earlier "vol" call, only its
				// icon, listener, range and position are switched and the container is left alone.
				if (volumeLightLayout.getParent() == null) {
					container.removeAllViews();
					container.addView(volumeLightLayout, new FrameLayout.LayoutParams(
							DimenUtil.scale(context, 500), DimenUtil.scale(context, 80), Gravity.CENTER));
				}
				// Brightness uses a fixed range of 0 to 255, the same as the menu's light bar, and
				// its position is read from DimenUtil.getBrightness.
				bar.setMax(255);
				bar.setProgress(DimenUtil.getBrightness(context));
			}
		}
	}

	private void initViews() {
		// The bars are added before the container, so the container draws above them wherever they
		// overlap. The volume row is only built here; showPanel adds it to the screen later.
		initTopBar();
		initBottomBar();
		initPanel();
		initVolumeRow();
	}

	private void initVolumeRow() {
		volumeLightLayout = new LinearLayout(context);
		volumeLightLayout.setOrientation(LinearLayout.HORIZONTAL);
		volumeLightLayout.setGravity(Gravity.CENTER);
		volumeLightLayout.setBackgroundColor(0xcc000000);
		// Once attached, the row is 500 by 80 scaled units. The icon takes 30 units and the seek
		// bar gets a weight of 1, so it fills the remaining width.
		volumeLightLayout.setPadding(DimenUtil.scale(context, 20), 0, DimenUtil.scale(context, 20), 0);
		ImageView iv = new ImageView(context);
		volumeLightLayout.addView(iv, DimenUtil.scale(context, 30), DimenUtil.scale(context, 30));
		addSeekBar(volumeLightLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1.0f));
	}

	/**
	 * Copies the title, quality, interact availability, set list and favorite state from the
	 * controller into the widgets. It also builds the settings menu on first use.
	 */
	private void updateInfo() {
		if (controller == null || !attached)
			return;
		if (titleView != null) {
			titleView.setText(controller.getTitle());
		}
		if (qualityView != null) {
			qualityView.setText(PlatformHelper.definitionName(controller.getQuality()));
		}

		// With no interact info the button is GONE and gives up its space. In simple mode it is
		// INVISIBLE, so it keeps its slot in the top bar.
		if (interactInfo == null) {
			interactButton.setVisibility(View.GONE);
		} else {
			if (AppUtils.isSimpleMode(context)) {
				interactButton.setVisibility(View.INVISIBLE);
			} else {
				interactButton.setVisibility(View.VISIBLE);
			}
		}
		ArrayList setsInfo = controller.getSetList();
		// A single set, no sets or a null list all hide the button. The list is dropped so that a
		// later call rebuilds it.
		if (setsInfo == null || setsInfo.size() <= 1) {
			setsButton.setVisibility(View.GONE);
			setsList = null;
		} else {
			setsButton.setVisibility(View.VISIBLE);
			// The adapter is attached only when the list is first created. While setsList exists,
			// a changed set list from the controller is not passed into it.
			if (setsList == null) {
				initSetsList();
				setsList.setAdapter(new VideoSetAdapter(this,
						context, setsInfo));
			}
		}

		// The menu is built once, on the first updateInfo after a controller is set; refreshMenu
		// and the update methods it calls do nothing before then.
		if (menuLayout == null) {
			initMenu();
		}
		if (qualityView != null) {
			int current = controller.getQuality();
			qualityView.setText(PlatformHelper.definitionName(current));
		}
		if (favoriteToggle != null) {
			favoriteToggle.setChecked(controller.isFavorite());
		}
	}

	/**
	 * Refreshes the seek bar and the time text, then schedules message 1 on handler one second
	 * later. onDetachedFromWindow removes that message.
	 */
	final void updateProgress() {
		if ((controller == null || !attached) || progressBar == null || timeView == null)
			return;
		// When progressEnabled is false, the bar keeps its position but the time text is still
		// updated. The long duration and position are cast to int for the bar's range.
		if (progressEnabled) {
			progressBar.setMax((int) controller.getDuration());
			progressBar.setProgress((int) controller.getPosition());
		}
		timeView.setText((DimenUtil.formatTime(controller.getPosition()) + "/" + DimenUtil
				.formatTime(controller.getDuration())));
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * Set to true on attach and to false on detach, and checked by updateProgress before it moves
	 * the bar.
	 */
	boolean progressEnabled = true;

	private void initTopBar() {
		LinearLayout topBar = new LinearLayout(context);
		topBar.setOrientation(LinearLayout.HORIZONTAL);
		topBar.setPadding(
				DimenUtil.scale(context, 58), 0,
				DimenUtil.scale(context, 58), 0);
		topBar.setBackgroundColor(0xcc000000);
		topBar.setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 28));
		titleView.setTextColor(0xfff0f0f0);
		// A width of 0 with a weight of 1 lets the title take whatever width the three buttons
		// leave over.
		topBar.addView(titleView, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));

		// The setting, sets and interact buttons all share this one params object, so changing it
		// resizes all three of them.
		LinearLayout.LayoutParams tbp = new LinearLayout.LayoutParams(DimenUtil.scale(context, 100),
				DimenUtil.scale(context, 40));
		tbp.leftMargin = DimenUtil.scale(context, 10);
		tbp.rightMargin = DimenUtil.scale(context, 10);

		settingButton = new TextView(context);
		settingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 26));
		settingButton.setPadding(DimenUtil.scale(context, 5), 0, DimenUtil.scale(context, 5), 0);
		settingButton.setText(StringRes.vod_touch_setting);
		settingButton.setGravity(Gravity.CENTER);
		settingButton.setTextColor(0x99f0f0f0);
		settingButton.setBackgroundDrawable(DimenUtil.createRoundRect(DimenUtil.scale(context, 8), 0x00000000, 0x4cf0f0f0, 1));

		settingButton.setOnClickListener(new SettingClickListener(this));
		topBar.addView(settingButton, tbp);

		setsButton = new TextView(context);
		setsButton.setBackgroundDrawable(DimenUtil.createRoundRect(DimenUtil.scale(context, 8), 0x00000000, 0x4cf0f0f0, 1));
		setsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 26));
		setsButton.setText(StringRes.vod_touch_selectSets);
		setsButton.setGravity(Gravity.CENTER);
		setsButton.setPadding(DimenUtil.scale(context, 5), 0, DimenUtil.scale(context, 5), 0);
		setsButton.setTextColor(0x99f0f0f0);
		setsButton.setOnClickListener(new SetsClickListener(this));

		topBar.addView(setsButton, tbp);

		interactButton = new TextView(context);
		interactButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 26));
		interactButton.setPadding(DimenUtil.scale(context, 5), 0, DimenUtil.scale(context, 5), 0);
		interactButton.setText(StringRes.vod_touch_interact);
		interactButton.setGravity(Gravity.CENTER);
		interactButton.setTextColor(0x99f0f0f0);
		interactButton.setBackgroundDrawable(DimenUtil.createRoundRect(DimenUtil.scale(context, 8), 0x00000000, 0x4cf0f0f0, 1));
		interactButton.setOnClickListener(new InteractButtonClickListener(this));

		topBar.addView(interactButton, tbp);

		// Only the initial state is set here; updateInfo chooses the visibility again once
		// interact info is known.
		if (AppUtils.isSimpleMode(context)) {
			interactButton.setVisibility(View.INVISIBLE);
		}
		// The 80 unit height matches the container's top margin, so the panels start just below
		// this bar.
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.scale(context, 80), Gravity.TOP);
		addView(topBar, tlp);
	}

	private void initBottomBar() {
		// Widgets are placed by id: play (id1) sits at the left, next (id2) to its right, favorite
		// (id3) against the right edge, and quality (id4) to the left of favorite. The seek bar
		// (id5) stretches between next and quality, and the time text sits under the seek bar.
		RelativeLayout bottomBar = new RelativeLayout(context);
		bottomBar.setBackgroundColor(0xcc000000);
		bottomBar.setPadding(DimenUtil.scale(context, 40), 0, DimenUtil.scale(context, 40), 0);

		playPauseButton = new ImageView(context);
		playPauseButton.setId(IdRes.id1);
		playPauseButton.setImageDrawable(AppUtils.loadDrawable(context, DrawableRes.vod_touch_pause_icon));
		// The icon starts as the pause image. resume sets it back to pause and showEndPanel
		// switches it to the play image.
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(DimenUtil.scale(context, 44),
				DimenUtil.scale(context, 44));
		pl.addRule(RelativeLayout.CENTER_VERTICAL);
		bottomBar.addView(playPauseButton, pl);

		ImageView nextAction = new ImageView(context);
		nextAction.setOnClickListener(new NextSetClickListener(this));
		nextAction.setImageDrawable(AppUtils.loadDrawable(context, DrawableRes.vod_touch_next_icon));
		nextAction.setId(IdRes.id2);
		RelativeLayout.LayoutParams nl = new RelativeLayout.LayoutParams(DimenUtil.scale(context, 20),
				DimenUtil.scale(context, 25));
		nl.leftMargin = DimenUtil.scale(context, 40);
		nl.rightMargin = DimenUtil.scale(context, 40);
		nl.addRule(RelativeLayout.CENTER_VERTICAL);
		nl.addRule(RelativeLayout.RIGHT_OF, IdRes.id1);
		bottomBar.addView(nextAction, nl);

		favoriteToggle = new ToggleButton(context);
		favoriteToggle.setOnCheckedChangeListener(new FavoriteCheckListener(this));
		favoriteToggle.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		favoriteToggle.setTextColor(0xffffffff);
		favoriteToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 22));
		favoriteToggle.setGravity(Gravity.CENTER);
		favoriteToggle.setPadding(DimenUtil.scale(context, 5), 0, DimenUtil.scale(context, 5), 0);
		
		// The on and off texts use the same label string with a checked or unchecked icon.
		// updateInfo sets the checked state from controller.isFavorite.
		favoriteToggle.setTextOn(DimenUtil
				.buildIconText(getResources().getString(StringRes.vod_touch_favriote_target_txt),
						getResources().getDrawable(DrawableRes.vod_touch_fav_checked), 0,
						DimenUtil.scale(context, 20), DimenUtil.scale(context, 20), 1));

		favoriteToggle.setTextOff(DimenUtil
				.buildIconText(getResources().getString(StringRes.vod_touch_favriote_target_txt),
						getResources().getDrawable(DrawableRes.vod_touch_fav_unchecked), 0,
						DimenUtil.scale(context, 20), DimenUtil.scale(context, 20), 1));

		favoriteToggle.setId(IdRes.id3);

		RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(
				DimenUtil.scale(context, 90),
				DimenUtil.scale(context, 40));
		fl.leftMargin = DimenUtil.scale(context, 20);
		fl.addRule(RelativeLayout.CENTER_VERTICAL);
		fl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomBar.addView(favoriteToggle, fl);

		qualityView = new TextView(context);
		qualityView.setBackgroundDrawable(DimenUtil.createRoundRect(DimenUtil.scale(context, 8), 0x00000000, 0x4cf0f0f0, 1));
		qualityView.setGravity(Gravity.CENTER);
		qualityView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 21));
		qualityView.setOnClickListener(new QualityClickListener(this));
		// The quality choices live in a separate RadioGroup that showPanel("quality") puts in the
		// container. Its 75-unit width matches the quality label, and updateQualityOptions fills
		// it.
		qualityGroup = new RadioGroup(context);
		qualityGroup.setOrientation(RadioGroup.VERTICAL);
		qualityGroup.setBackgroundDrawable(DimenUtil.createRoundRect(DimenUtil.scale(context, 8), 0xcc000000, 0x4cf0f0f0, 1));
		qualityGroup.setPadding(0, DimenUtil.scale(context, 10), 0,
				DimenUtil.scale(context, 10));
		qualityGroup.setOnCheckedChangeListener(new QualityCheckListener(this));
		RelativeLayout.LayoutParams ql = new RelativeLayout.LayoutParams(
				DimenUtil.scale(context, 75),
				DimenUtil.scale(context, 38));
		ql.addRule(RelativeLayout.CENTER_VERTICAL);
		// This depends on favoriteToggle already having id3, which is set a few lines earlier.
		ql.addRule(RelativeLayout.LEFT_OF, IdRes.id3);
		qualityView.setId(IdRes.id4);
		bottomBar.addView(qualityView, ql);

		// The width is MATCH_PARENT, but the LEFT_OF and RIGHT_OF rules limit the bar to the gap
		// between the next button and the quality label.
		RelativeLayout.LayoutParams bl = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bl.addRule(RelativeLayout.CENTER_VERTICAL);
		bl.addRule(RelativeLayout.LEFT_OF, IdRes.id4);
		bl.addRule(RelativeLayout.RIGHT_OF, IdRes.id2);
		progressBar = addSeekBar(bottomBar, bl);
		progressBar.setId(IdRes.id5);
		progressBar.setOnSeekChangedListener(new ProgressSeekListener(this));

		timeView = new TextView(context);
		// Starts as zero over zero until the first updateProgress call.
		timeView.setText((DimenUtil.formatTime(0L) + "/" + DimenUtil
				.formatTime(0L)));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 25));
		DimenUtil.applyTextStyle(timeView);
		RelativeLayout.LayoutParams tl = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placed under the seek bar, starting at its left edge.
		tl.addRule(RelativeLayout.BELOW, IdRes.id5);
		tl.addRule(RelativeLayout.ALIGN_LEFT, IdRes.id5);
		tl.leftMargin = DimenUtil.scale(context, 20);
		bottomBar.addView(timeView, tl);

		FrameLayout.LayoutParams fbl = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.scale(context, 130), Gravity.BOTTOM);
		addView(bottomBar, fbl);
	}

	/**
	 * Rebuilds the quality choices from controller.getQualities each time it runs. A null or empty
	 * list leaves the group with no buttons.
	 */
	final void updateQualityOptions() {
		if (qualityGroup == null || controller == null)
			return;

		qualityGroup.removeAllViews();
		ArrayList<Integer> qualities = controller.getQualities();
		if (qualities != null && qualities.size() > 0) {
			int current = controller.getQuality();
			for (Integer v : qualities) {
				RadioButton rb = (RadioButton) View.inflate(context,
						LayoutRes.touch_quality_item_rbt, null);

				rb.setMinimumHeight(DimenUtil.scale(context, 38));
				rb.setMinimumWidth(DimenUtil.scale(context, 75));
				rb.setGravity(Gravity.CENTER);
				rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimenUtil.scale(context, 21));
				rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				rb.setText(PlatformHelper.definitionName(v));
				// The Integer tag carries the quality value for each button, and the check
				// listener can read it back from there.
				rb.setTag(v);
				qualityGroup.addView(rb);
				// The button is added to the group before it is checked, because RadioGroup.check
				// selects by the id of a child. Checking it here notifies the group's
				// QualityCheckListener.
				if (current == v) {
					qualityGroup.check(rb.getId());
				}
			}
		}
	}

	private void initPanel() {
		container = new FrameLayout(context);
		// The container takes touches itself, so a tap on an empty area between the bars reaches
		// PlayerGestureListener.
		container.setLongClickable(true);
		PlayerGestureListener listener = new PlayerGestureListener(this);
		gestureDetector = new GestureDetector(context, listener);
		container.setOnTouchListener(listener);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The 80 matches the top bar's height. The 90 leaves the container overlapping the upper
		// 40 of the 130 tall bottom bar.
		fl.topMargin = DimenUtil.scale(context, 80);
		fl.bottomMargin = DimenUtil.scale(context, 90);
		addView(container, fl);
	}

	private void initSetsList() {
		setsList = new ListView(context);
		setsList.setBackgroundColor(0xd0000000);
		setsList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		setsList.setDividerHeight(1);
		// Single choice mode lets the list keep one set highlighted.
		setsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setsList.setOnItemClickListener(new SetsItemClickListener(this));
	}

	/**
	 * Stacks the platform, scale, decode and light rows, each followed by a full-width divider
	 * that is 1 px tall.
	 */
	private void initMenu() {
		menuLayout = new LinearLayout(context);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuLayout.setBackgroundColor(0xaa000000);
		View platformRow = createPlatformRow();
		if (platformRow != null) {
			menuLayout.addView(platformRow, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			menuLayout.addView(createDivider(), LayoutParams.MATCH_PARENT, 1);
		}

		RadioGroup scaleRow = createScaleRow();
		if (scaleRow != null) {
			menuLayout.addView(scaleRow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuLayout.addView(createDivider(), ViewGroup.LayoutParams.MATCH_PARENT, 1);
		}

		RadioGroup decodeRow = createDecodeRow();
		if (decodeRow != null) {
			menuLayout.addView(decodeRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuLayout.addView(createDivider(), ViewGroup.LayoutParams.MATCH_PARENT, 1);
		}
		View lightRow = createLightRow();
		if (lightRow != null) {
			menuLayout.addView(lightRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuLayout.addView(createDivider(), ViewGroup.LayoutParams.MATCH_PARENT, 1);
		}

	}

	/**
	 * Brings every menu row back in line with the controller. Each step does nothing until
	 * initMenu has built menuLayout.
	 */
	final void refreshMenu() {
		updateSourceOptions();
		updateScaleSelection();
		updateDecodeSelection();
		updateLightProgress();
	}

	/**
	 * Replaces the platform row's placeholder buttons with one button per platform, always filling
	 * exactly four slots. A null or empty list leaves the row as it was.
	 */
	private void updateSourceOptions() {
		if (menuLayout == null || controller == null)
			return;
		RadioGroup rgp = (RadioGroup) menuLayout.findViewById(IdRes.touch_source_layout);
		ArrayList<String> platforms = controller.getPlatforms();
		if (platforms != null && platforms.size() > 0) {
			String currentTag = controller.getPlatform();
			rgp.removeAllViews();
			// A divider added with a width of 1 and MATCH_PARENT height forms a vertical line, so
			// every slot in the row is framed by dividers.
			rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
			// With four or more platforms only the first four appear, and their icons are forced
			// to 145 by 56 units so they fit the 185 unit slots.
			if (platforms.size() >= 4)
			for (int i=0;i<4;i++) {
				final String plat = platforms.get(i);
				RadioButton rbt = new RadioButton(context);
				rbt.setTag(plat);
				rbt.setGravity(Gravity.CENTER_VERTICAL);
				DimenUtil.applyTextStyle(rbt);
				rbt.setPadding(DimenUtil.scale(context, 10), 0, 0, 0);
				rbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 28));
				Drawable drawable = getResources().getDrawable(DrawableRes.vod_touch_radiobutton_bg);
				drawable.setBounds(0, 0,
						DimenUtil.scale(context, 20), DimenUtil.scale(context, 20));

				rbt.setButtonDrawable(drawable);

				// The button's text is a one-character span drawn as the platform icon, so the
				// icon takes the place of a text label.
				SpannableStringBuilder builder = new SpannableStringBuilder("#");
				Drawable icon = PlatformHelper.platformIcon(context, plat);
				icon.setBounds(0, 0,
						DimenUtil.scale(context, 145),
						DimenUtil.scale(context, 56));
				builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				rbt.setText(builder);
				RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
						DimenUtil.scale(context, 185),
						DimenUtil.scale(context, 70));
				rp.leftMargin = DimenUtil.scale(context, 15);
				rgp.addView(rbt, rp);
				// Checking the current platform notifies PlatformCheckListener. With no current
				// platform, no button in the row is checked.
				if (currentTag != null && plat.equals(currentTag)) {
					rgp.check(rbt.getId());
				}
				rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
			}
			else {
				for (final String plat : platforms) {
					RadioButton rbt = new RadioButton(context);
					rbt.setTag(plat);
					rbt.setGravity(Gravity.CENTER_VERTICAL);
					DimenUtil.applyTextStyle(rbt);
					rbt.setPadding(DimenUtil.scale(context, 10), 0, 0, 0);
					rbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 28));
					Drawable drawable = getResources().getDrawable(DrawableRes.vod_touch_radiobutton_bg);
					drawable.setBounds(0, 0,
							DimenUtil.scale(context, 20), DimenUtil.scale(context, 20));

					rbt.setButtonDrawable(drawable);

					SpannableStringBuilder builder = new SpannableStringBuilder("#");
					Drawable icon = PlatformHelper.platformIcon(context, plat);
					// With fewer than four platforms, each icon keeps its intrinsic size instead
					// of the fixed 145 by 56.
					icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
					builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					rbt.setText(builder);
					RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
							DimenUtil.scale(context, 185),
							DimenUtil.scale(context, 70));
					rp.leftMargin = DimenUtil.scale(context, 15);
					rgp.addView(rbt, rp);
					if (currentTag != null && plat.equals(currentTag)) {
						rgp.check(rbt.getId());
					}
					rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
				}
				// Fills the remaining slots with placeholders. For example, two platforms get two
				// placeholders, so the row is still four slots wide.
				int rowSize = 4 - platforms.size();
				for (int i=0;i<rowSize;i++) {
					RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
							DimenUtil.scale(context, 185),
							DimenUtil.scale(context, 70));
					rp.leftMargin = DimenUtil.scale(context, 15);
					rgp.addView(createPlaceholderButton(), rp);
					rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
				}
			}
		}
	}

	/**
	 * An untagged, transparent toggle that only holds a slot's space. Because it has no tag, the
	 * selection loops that match tags pass over it.
	 */
	private View createPlaceholderButton() {
		ToggleButton rbt = new ToggleButton(context);
		rbt.setTextOff(" \t");
		rbt.setText("\t ");
		rbt.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return rbt;
	}

	/**
	 * Builds a 110 unit label followed by a radio group with the touch_source_layout id. The group
	 * is filled with four placeholders so the row is already full width before any platform data
	 * arrives.
	 */
	private View createPlatformRow() {
		LinearLayout container = new LinearLayout(context);
		TextView text = new TextView(context);
		DimenUtil.applyTextStyle(text);
		text.setText(StringRes.vod_touch_setting_plaform);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 28));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xaa333333);
		container.addView(
				text,
				DimenUtil.scale(context, 110),
				DimenUtil.scale(context, 70));

		RadioGroup rgp = new RadioGroup(context);
		rgp.setOrientation(RadioGroup.HORIZONTAL);
		rgp.setBackgroundColor(0xaa000000);
		rgp.setId(IdRes.touch_source_layout);
		rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int p = 0; p < 4; p++) {
			RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
					DimenUtil.scale(context, 185),
					DimenUtil.scale(context, 70));
			rp.leftMargin = DimenUtil.scale(context, 15);
			rgp.addView(createPlaceholderButton(), rp);
			rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		}

		rgp.setOnCheckedChangeListener(new PlatformCheckListener(this));
		container.addView(
				rgp,
				LayoutParams.WRAP_CONTENT,
				DimenUtil.scale(context, 70));
		return container;
	}

	/**
	 * Moves the menu's light bar to the current system brightness on the same 0 to 255 scale set
	 * in createLightRow.
	 */
	final void updateLightProgress() {
		if (menuLayout == null || controller == null)
			return;
		PageItem progress = (PageItem) menuLayout.findViewById(IdRes.touch_light_seek);
		progress.setProgress(DimenUtil.getBrightness(context));
	}

	private View createLightRow() {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setBackgroundColor(0xaa000000);

		TextView text = new TextView(context);
		DimenUtil.applyTextStyle(text);
		text.setText(StringRes.vod_touch_setting_light);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 28));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xaa333333);
		container.addView(
				text,
				DimenUtil.scale(context, 110),
				DimenUtil.scale(context, 70));
		container.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		
		LinearLayout pcontainer = new LinearLayout(context);
		pcontainer.setGravity(Gravity.CENTER);
		ImageView iv = new ImageView(context);
		Drawable brightnessIcon = AppUtils.loadDrawable(context, DrawableRes.vod_touch_ic_bright);
		iv.setImageDrawable(brightnessIcon);
		pcontainer.addView(iv, brightnessIcon.getIntrinsicWidth(), brightnessIcon.getIntrinsicHeight());
		// The bar is a fixed 520 units wide, while the container around it takes the remaining row
		// width through its weight.
		PageItem bar = addSeekBar(pcontainer, new LinearLayout.LayoutParams(DimenUtil.scale(context, 520), LayoutParams.WRAP_CONTENT));

		bar.setMax(255);
		// This id is how updateLightProgress finds the bar again inside menuLayout.
		bar.setId(IdRes.touch_light_seek);

		bar.setOnSeekChangedListener(new LightSeekListener(this));

		container.addView(pcontainer, new LinearLayout.LayoutParams(0,
				DimenUtil.scale(context, 70), 1.0f));
		container.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		return container;
	}

	/**
	 * In this row the label is a child of the radio group itself, and it is followed by one tagged
	 * button for each value in vals.
	 */
	private RadioGroup createDecodeRow() {
		RadioGroup rgp = new RadioGroup(context);
		rgp.setOrientation(RadioGroup.HORIZONTAL);
		rgp.setBackgroundColor(0xaa000000);
		rgp.setId(IdRes.touch_decode_layout);

		TextView text = new TextView(context);
		DimenUtil.applyTextStyle(text);
		text.setText(StringRes.vod_touch_setting_decode);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 28));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xaa333333);
		rgp.addView(
				text,
				DimenUtil.scale(context, 110),
				DimenUtil.scale(context, 70));

		/**
		 * 构造单选分组
		 */
		int[] vals = new int[] { 102, 100, 101 };
		for (int val : vals) {
			rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
			RadioButton rbt = new RadioButton(context);
			rbt.setTag(val);
			DimenUtil.applyTextStyle(rbt);
			rbt.setPadding(DimenUtil.scale(context, 10), 0, 0, 0);
			rbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 28));
			Drawable drawable = getResources().getDrawable(DrawableRes.vod_touch_radiobutton_bg);
			drawable.setBounds(0, 0,
					DimenUtil.scale(context, 20), DimenUtil.scale(context, 20));

			rbt.setButtonDrawable(drawable);
			// The button's text comes from PlayReporter.getDecodeMode for the value also stored in
			// its tag.
			rbt.setText(PlayReporter.getDecodeMode(val));
			RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
					DimenUtil.scale(context, 185),
					DimenUtil.scale(context, 70));
			rp.leftMargin = DimenUtil.scale(context, 15);
			rgp.addView(rbt, rp);
		}
		// With three real choices, one placeholder fills the fourth slot so this row lines up with
		// the scale and platform rows.
		rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
				DimenUtil.scale(context, 185),
				DimenUtil.scale(context, 70));
		rp.leftMargin = DimenUtil.scale(context, 15);
		rgp.addView(createPlaceholderButton(), rp);
		rgp.setOnCheckedChangeListener(new DecodeCheckListener(this));
		rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		return rgp;
	}

	/**
	 * Checks the scale button whose Integer tag equals controller.getScale. If nothing matches,
	 * the previous selection stays as it is.
	 */
	private void updateScaleSelection() {
		if (menuLayout == null || controller == null)
			return;
		RadioGroup rgp = (RadioGroup) menuLayout.findViewById(IdRes.touch_scale_layout);
		int currentScale = controller.getScale();
		for (int i = 0; i < rgp.getChildCount(); i++) {
			View child = rgp.getChildAt(i);
			Object tag = child.getTag();
			// The label, the dividers and any placeholders have no tag, so only the tagged radio
			// buttons reach the Integer cast.
			if (tag != null
					&& currentScale == ((Integer) tag)) {
				rgp.check(child.getId());
			}
		}
	}

	/**
	 * Works the same way as updateScaleSelection, matching tags against controller.getDecodeType
	 * in the decode row.
	 */
	private void updateDecodeSelection() {
		if (menuLayout == null || controller == null)
			return;
		RadioGroup rgp = (RadioGroup) menuLayout.findViewById(IdRes.touch_decode_layout);
		int currentDecode = controller.getDecodeType();
		for (int i = 0; i < rgp.getChildCount(); i++) {
			View child = rgp.getChildAt(i);
			Object tag = child.getTag();
			if (tag != null && currentDecode == ((Integer) tag)) {
				rgp.check(child.getId());
			}
		}
	}

	/**
	 * Four tagged buttons fill all four slots, so this row needs no placeholder.
	 */
	private RadioGroup createScaleRow() {
		RadioGroup rgp = new RadioGroup(context);
		rgp.setOrientation(RadioGroup.HORIZONTAL);
		rgp.setBackgroundColor(0xaa000000);
		rgp.setId(IdRes.touch_scale_layout);

		TextView text = new TextView(context);
		DimenUtil.applyTextStyle(text);
		text.setText(StringRes.vod_touch_setting_scale);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtil.scale(context, 28));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xaa333333);
		rgp.addView(
				text,
				DimenUtil.scale(context, 110),
				DimenUtil.scale(context, 70));

		/**
		 * 构造单选分组
		 */
		int[] vals = new int[] { 2, 3, 0, 1 };
		for (int val : vals) {
			rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
			RadioButton rbt = new RadioButton(context);
			DimenUtil.applyTextStyle(rbt);
			rbt.setPadding(DimenUtil.scale(context, 10), 0, 0, 0);
			rbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 28));
			Drawable drawable = getResources().getDrawable(DrawableRes.vod_touch_radiobutton_bg);
			drawable.setBounds(0, 0,
					DimenUtil.scale(context, 20), DimenUtil.scale(context, 20));

			rbt.setButtonDrawable(drawable);
			rbt.setText(PlatformHelper.aspectRatioName(val));
			rbt.setTag(val);
			RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
					DimenUtil.scale(context, 185),
					DimenUtil.scale(context, 70));
			rp.leftMargin = DimenUtil.scale(context, 15);
			rgp.addView(rbt, rp);
		}
		rgp.setOnCheckedChangeListener(new ScaleCheckListener(this));
		rgp.addView(createDivider(), 1, LinearLayout.LayoutParams.MATCH_PARENT);
		return rgp;
	}

	/**
	 * The caller decides the size: width 1 for a vertical line inside a row, or height 1 for a
	 * horizontal line between rows.
	 */
	private View createDivider() {
		View v = new View(context);
		v.setBackgroundColor(0x33f0f0f0);
		return v;
	}

	/***************************
	 * 状态和事件处理
	 ***************************/


	public void resume() {
		// Shows the pause icon, restarts the controller through start2 and reports onResume.
		// onDetachedFromWindow also calls this method.
		if (playPauseButton != null) {
			playPauseButton.setImageDrawable(AppUtils.loadDrawable(context,
					DrawableRes.vod_touch_pause_icon));
		}
		if (controller != null) {
			controller.start2();
		}
		playerCallback.onResume(mediaId);
		// Clears the container only when the end panel is the thing being shown, so any other open
		// panel stays in place.
		if (endLayout != null && endLayout.getParent() == container) {
			container.removeAllViews();
		}
	}

	@Override
	public void onSelect(OverlayItem callback, String media) {
		// Stores what resume and showEndPanel report to. It must run before either of them.
		this.playerCallback = callback;
		this.mediaId = media;
	}

	public void showEndPanel() {
		// Pauses playback, switches the icon to play, and puts the end panel in the center of the
		// container.
		if (playPauseButton != null) {
			playPauseButton.setImageDrawable(AppUtils.loadDrawable(context,
					DrawableRes.vod_touch_play_icon));
		}
		if (controller != null) {
			controller.pause();
		}

		// The panel and its close button are created once. The close button is found again later
		// through android.R.id.primary.
		if (endLayout == null) {
			endLayout = new FrameLayout(context);
			if (endPanel == null) {
				endPanel = new AdTextView(context, true);
				endPanel.setCallback(new EndViewCallback(this));
			}
			endLayout.addView(endPanel);
			TextView btn = new TextView(context);
			btn.setId(android.R.id.primary);
			btn.setText(DimenUtil.buildIconText("*", getResources().getDrawable(DrawableRes.close_icon), 0,
					DimenUtil.scale(context, 48), DimenUtil.scale(context, 48), 0));
			btn.setOnClickListener(new CloseClickListener(this));
			endLayout.addView(btn, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.RIGHT | Gravity.TOP));
		}
		// This runs on every call, not only when the panel is built, so the close button follows
		// the panel's current text.
		endLayout.findViewById(android.R.id.primary).setVisibility(endPanel.getText().equals("") ? INVISIBLE : VISIBLE);
		container.removeAllViews();
		container.addView(endLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		// The -1 is passed to the callback together with the media id.
		playerCallback.onPause(mediaId,-1);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// attached must be set before updateInfo and updateProgress, since both return early while
		// it is false.
		attached = true;
		progressEnabled = true;
		updateInfo();
		updateProgress();
		brightnessObserver = new BrightnessObserver(this,
				handler);
		// Passing true for descendants also reports changes to URIs below the brightness setting.
		getContext().getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
				brightnessObserver);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// Removing message 1 stops any further progress refresh after the view leaves the window.
		handler.removeMessages(1);
		progressEnabled = false;
		if (container != null) {
			container.removeAllViews();
		}
		getContext().getContentResolver().unregisterContentObserver(brightnessObserver);
		// Restoring play state on the way out also calls playerCallback, so onSelect must have run
		// before the view can be detached.
		resume();
	}

	public void setControllCallback(VideoSetHost callback) {
		this.controller = callback;
		// An interact panel that already exists is given the new controller. setInteractInfo
		// handles the opposite order, so the two setters can be called in either order.
		if(interactPanel!=null){
			interactPanel.setParamsCallback(controller);
		}
	}

	public void setInteractInfo(InteractInfo info){
		// Each call with non-null info creates a new panel. Null info drops the panel, so
		// showPanel("interact") then does nothing and updateInfo hides the button.
		this.interactInfo=info;
		if(interactInfo!=null){
			interactPanel=new InteractPanel(context);
			interactPanel.setInteractInfo(info);
			if(controller !=null){
				interactPanel.setParamsCallback(controller);
			}
		}else{
			interactPanel=null;
		}
	}

}
