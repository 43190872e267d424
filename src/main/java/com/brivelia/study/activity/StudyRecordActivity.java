/*
 * Shows the user's recent records and favorites on one screen: a category list picks the tab, and
 * a paged grid shows that tab's items from one shared ArrayAdapter. Both lists load lazily from
 * MediaRecordStore into recordList and favorList, and are dropped on each resume so they reload. A
 * bottom menu opened with the menu key offers single-delete mode and delete-all. The listeners,
 * callbacks and handler in this package read and change this activity's package-private fields
 * directly, while keys move focus between list and grid or close the menu and delete mode.
 */
package com.brivelia.study.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.util.ScaleUtils;
import com.brivelia.study.base.BaseActivity;
import com.brivelia.study.ui.FocusManager;
import com.brivelia.study.ui.PageScrollGridView;
import com.brivelia.study.ui.PictureLoader;
import com.brivelia.vststudy.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

/**
 * 最近 收藏页面
 */
public class StudyRecordActivity extends BaseActivity implements OnItemClickListener, OnItemSelectedListener {
	/**
	 * onResume reloads the records tab when this is 0 and the favorites tab for any other value.
	 */
	private int tabIndex = 0;// 1 收藏 0 记录
	private TextView numberLabel;
	ListView listView;

	View layout;// 删除的弹出句柄
	View singleDelView;// 单删的button
	View allDelView;// 全删的button
	View shadowView;// 阴影
	View focusedView;
	View clearTipView;// 全删后提示区域
	View noRecordTipView;// 还没有记录区域

	private PageScrollGridView gridView;
	private View descMenuView, descDelView;

	boolean deleteMode;// 是否处于删除模式
	private StringBuilder builder = new StringBuilder();
	/**
	 * formatter appends into builder, so formatTime must empty builder before each use.
	 */
	private Formatter formatter = new Formatter(builder, Locale.getDefault());

	/**
	 * One adapter serves both tabs; switching tabs refills it with clear and addAll rather than
	 * replacing it.
	 */
	ArrayAdapter adapter;

	MediaRecordStore mediaStore;

	/**
	 * Null means not yet loaded. showRecords and showFavors load on demand, onResume resets both
	 * to null, and the delete callbacks remove items here to keep them in step with the adapter.
	 */
	List recordList, favorList;
	/**
	 * Message 2 sent to this handler makes it call hideDescMenu.
	 */
	Handler handler = new RecordHandler(this);
	TextView totalNumText;
	private TextView noContentText;// 暂无记录 或者还没有收藏
	TextView nameText; // 用于显示名称 ：记录、收藏

	FocusManager focusHelper;

	private AbsListView.OnScrollListener scrollListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_study);
		new PictureLoader(null, (ImageView) findViewById(R.id.record_bg))
				.setSaveName("wallpaper.png").setUrl(
						"http://img.media.example/pic/photo/2.5/wallPaper/img/bg_study.jpg").load();
		listView = (ListView) findViewById(R.id.subjectFrag_list);
		layout = findViewById(R.id.record_layout);
		shadowView = findViewById(R.id.record_shadow);
		(singleDelView = findViewById(R.id.record_single_del)).setOnClickListener(new RecordSingleDelClickListener(this));
		(allDelView = findViewById(R.id.record_all_del)).setOnClickListener(new RecordAllDelClickListener(this));
		clearTipView = findViewById(R.id.record_clear_tip);
		noRecordTipView = findViewById(R.id.record_no_record_tip);

		descMenuView = findViewById(R.id.record_des_menu);
		descDelView = findViewById(R.id.record_desc_del);
		totalNumText = (TextView) findViewById(R.id.subjectFrag_grid_total_num);
		noContentText = (TextView) findViewById(R.id.record_no_record_tip_text);
		nameText = (TextView) findViewById(R.id.record_desc_name);
		gridView = (PageScrollGridView) findViewById(R.id.subjectFrag_grid);
		mediaStore = MediaRecordStore.getInstance(this);
		bindViews();
		setupGrid();
		View view = findViewById(R.id.subjectFrag_gird_layout);

		view.setPadding(
				ScaleUtils.scaleWidth(this, getResources().getDimensionPixelSize(R.dimen.record_grid_padding_left)),
				ScaleUtils.scaleHeight(this, getResources().getDimensionPixelSize(R.dimen.SubjectFrag_grid_padding_top)),
				ScaleUtils.scaleWidth(this, getResources().getDimensionPixelSize(R.dimen.record_grid_padding_right)),
				ScaleUtils.scaleHeight(this, getResources().getDimensionPixelSize(R.dimen.record_grid_padding_bottom)));
		// Only in touch mode is tab 0 chosen here, which also sets its labels and sends the tab
		// event; onResume then fills the grid from tabIndex either way.
		if (listView.isInTouchMode()) {
			switchTab(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Formats milliseconds as minutes and seconds, adding hours only when nonzero; e.g. 3,725,000
	 * ms is 3725 s, so 1 hour, 2 minutes and 5 seconds give "1:02:05", while 65,000 ms gives
	 * "01:05".
	 */
	String formatTime(long millis) {

		int seconds = (int) (millis / 1000) % 60;
		int minutes = (int) (millis / 1000) / 60 % 60;
		int hours = (int) (millis / 1000) / 3600;
		// Without this reset the previous result would stay in front of the new one, because the
		// formatter appends to builder.
		builder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format(
				"%02d:%02d", minutes, seconds).toString();
	}

	/**
	 * Builds the category rows from two parallel string arrays: the names, and drawable names that
	 * getIdentifier turns into ids. The icon array must be at least as long as the name array, and
	 * an unknown drawable name resolves to 0.
	 */
	private void setupListAdapter(int stringArrayId, int iconArrayId, int itemLayout) {
		List<Map<String, Object>> categoryList = new ArrayList<Map<String, Object>>();
		final String[] categoryArray = getResources().getStringArray(stringArrayId);
		final String[] iconArray = getResources().getStringArray(iconArrayId);
		for (int i = 0; i < categoryArray.length; i++) {
			Map<String, Object> category = new HashMap<String, Object>();
			category.put("name", categoryArray[i]);
			category.put("icon", getResources().getIdentifier(iconArray[i], "drawable", getPackageName()));
			categoryList.add(category);
		}

		SimpleAdapter catAdapter = new SimpleAdapter(this, categoryList, itemLayout, new String[] { "name", "icon" },
				new int[] { R.id.item_list_record_name, R.id.item_list_record_icon });
		listView.setAdapter(catAdapter);
		// The activity listens itself, so both selecting and clicking a category row call
		// switchTab with that row's position.
		listView.setOnItemSelectedListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switchTab(position);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switchTab(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Shows descDelView in place of descMenuView while enabled, and the reverse when disabled,
	 * then redraws the grid. RecordItemClickListener reads deleteMode on each click.
	 */
	void setDeleteMode(boolean enabled) {
		descMenuView.setVisibility(enabled ? View.GONE : View.VISIBLE);
		descDelView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		this.deleteMode = enabled;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the clear tip, which hides itself after three seconds, then asks the store to delete
	 * the item. The adapter and cached lists change only in RecordRemoveRunnable after success,
	 * and position must be a valid adapter index.
	 */
	void deleteRecordAt(int position) {
		showClearTip();
		RecordItem item = (RecordItem) adapter
				.getItem(position);
		mediaStore.deleteRecord(item.uuid, context, item.type, item.sourceId, new RecordSingleDelCallback(this, item));
	}

	/**
	 * Position 0 shows records and any other position shows favorites. It then sets that tab's
	 * count from the cached list, which the show method has just loaded, along with the empty-tip
	 * text and labels.
	 */
	private void switchTab(int pos) {
		tabIndex = pos;
		if (pos == 0) {
			showRecords();
			totalNumText.setText(String.valueOf(recordList.size()));
			noContentText.setText(R.string.record_nocontent_tip);
			numberLabel.setText(R.string.record_num);
			nameText.setText(R.string.record_name);
		} else {
			showFavors();
			totalNumText.setText(String.valueOf(favorList.size()));
			noContentText.setText(R.string.favor_nocontent_tip);
			numberLabel.setText(R.string.favor_num);
			nameText.setText(R.string.favor_name);
		}
		// The tab name just written to nameText becomes the event's value.
		EventTracker.track(this, "study_action_record_list", String.valueOf(nameText.getText()));
	}

	/**
	 * Must run before setupGrid, which hands the adapter created here to the grid, and before any
	 * switchTab, which needs numberLabel.
	 */
	private void bindViews() {
		numberLabel = (TextView) findViewById(R.id.subjectFrag_grid_navigate_first);
		adapter = new RecordAdapter(this, this);
		setupListAdapter(R.array.record_list, R.array.record_list_icon, R.layout.item_list_record_study);
	}

	/**
	 * Loads records only when the cache is null, refills the adapter and toggles the no-record
	 * tip. The menu's visibility is changed only outside delete mode, so the delete banner set by
	 * setDeleteMode stays in place.
	 */
	private void showRecords() {
		if (recordList == null) {
			recordList = mediaStore.loadRecords(context, "124");
		}
		adapter.clear();
		if (recordList.size() > 0) {
			adapter.addAll(recordList);
			noRecordTipView.setVisibility(View.INVISIBLE);
			if (!this.deleteMode) {
				descMenuView.setVisibility(View.VISIBLE);
			}
		} else {
			noRecordTipView.setVisibility(View.VISIBLE);
			if (!this.deleteMode) {
				descMenuView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Same steps as showRecords, using the favorites cache and loadFavors.
	 */
	private void showFavors() {
		if (favorList == null) {
			favorList = mediaStore.loadFavors(context, "124");
		}
		adapter.clear();
		if (favorList.size() > 0) {
			adapter.addAll(favorList);
			noRecordTipView.setVisibility(View.INVISIBLE);
			if (!this.deleteMode) {
				descMenuView.setVisibility(View.VISIBLE);
			}
		} else {
			noRecordTipView.setVisibility(View.VISIBLE);
			if (!this.deleteMode) {
				descMenuView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The grid starts unfocusable, so it cannot take key focus until focusGrid enables it. The
	 * FocusManager created here is the one RecordItemSelectedListener moves from cell to cell.
	 */
	private void setupGrid() {
		gridView.setFocusable(false);
		gridView.setScrollByPage(true);
		gridView.setDuration(400);
		focusHelper = new FocusManager();
		focusHelper.setScale(1f);
		gridView.setPageScrollGridViewHelper(focusHelper);
		gridView.setAdapter(adapter);
		scrollListener = new RecordScrollListener(this);
		gridView.setOnScrollListener(scrollListener);
		gridView.setOnItemClickListener(new RecordItemClickListener(this));
		gridView.setOnItemSelectedListener(new RecordItemSelectedListener(this));
	}

	/**
	 * Gives the grid focus and then replays its current selection to the grid's listener by hand,
	 * so the highlight and play button appear on the selected cell. With no selection, the view
	 * passed is null and the listener does nothing.
	 */
	private void focusGrid() {
		listView.setSelector(getResources().getDrawable(R.color.record_list_selector_unfocus));
		gridView.setFocusable(true);
		gridView.requestFocus();
		listView.setFocusable(false);
		gridView.getOnItemSelectedListener().onItemSelected(gridView, gridView.getSelectedView(),gridView.getSelectedItemPosition(), 0);
	}

	/**
	 * Calling the grid listener's onNothingSelected hides the highlight and the last play button
	 * before the grid becomes unfocusable.
	 */
	private void focusList() {
		listView.setSelector(getResources().getDrawable(R.color.record_list_selector_focus));
		listView.setFocusable(true);
		listView.requestFocus();
		gridView.getOnItemSelectedListener().onNothingSelected(null);
		gridView.setFocusable(false);
		numberLabel.setFocusable(false);
	}

	/**
	 * Back closes the menu first, then delete mode, and only then falls through to default
	 * handling. Menu opens the menu only when the grid has items. Right moves focus to the grid
	 * and consumes the key, while down and left also pass the key to super. While the menu is
	 * shown, arrow keys do not move focus between list and grid.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (layout.isShown()) {
				hideDescMenu();
				return true;
			} else if (deleteMode) {
				setDeleteMode(false);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if (!layout.isShown() && adapter.getCount() > 0) {
				showDescMenu();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (!layout.isShown()) {
				focusGrid();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (!layout.isShown()) {
				focusGrid();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (!layout.isShown()) {
				focusList();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Cancels a pending auto-hide, hides the grid highlight, remembers the focused view in
	 * focusedView, slides the menu in with the shadow and focuses the single-delete button.
	 */
	private void showDescMenu() {
		handler.removeMessages(2);
		focusHelper.hide();
		focusedView = getCurrentFocus();
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
		layout.setVisibility(View.VISIBLE);
		layout.clearAnimation();
		layout.setAnimation(animation);
		animation.start();
		shadowView.setVisibility(View.VISIBLE);
		singleDelView.requestFocus();
	}

	/**
	 * showDescMenu must run before the message is queued, because it removes pending message 2 and
	 * would otherwise cancel this three-second auto-hide.
	 */
	private void showClearTip() {
		showDescMenu();
		singleDelView.setVisibility(View.GONE);
		allDelView.setVisibility(View.GONE);
		clearTipView.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(2, 3000);
	}

	/**
	 * Removes any pending message 2 so the menu is not hidden a second time, then plays the
	 * slide-out and hands its end to RecordAnimationEndListener.
	 */
	final void hideDescMenu() {
		handler.removeMessages(2);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
		animation.setAnimationListener(new RecordAnimationEndListener(this));
		// The layout stays visible so the slide-out animation can be drawn.
		layout.setVisibility(View.VISIBLE);
		layout.clearAnimation();
		layout.setAnimation(animation);
		animation.start();
	}

	/**
	 * Drops both caches so the shown tab and its count reload from mediaStore on every resume.
	 */
	@Override
	protected void onResume() {
		recordList = null;
		favorList = null;
		if (tabIndex == 0) {
			showRecords();
		} else {
			showFavors();
		}
		// The count is taken from the refilled adapter, so it matches whichever tab was just
		// reloaded.
		totalNumText.setText(String.valueOf(adapter.getCount()));
		super.onResume();
	}
}
