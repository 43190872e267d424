/*
 * Drives the study home screen: a grid of recommended items, a five-column grid of type links and
 * a record entry. Loading tasks run in order on one shared background thread and hand results to
 * the UI through handler, whose HomeHandler populates the grids. When focus flies between the
 * grids, the target grid zooms to full size while the other shrinks to 0.9. Clicks open the
 * record, detail or play screens and each logs a study_action_home event.
 */
package com.brivelia.study.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.common.module.BaseActivity;
import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.activity.StudyDetailActivity;
import com.brivelia.study.activity.StudyPlaylActivity;
import com.brivelia.study.activity.StudyRecordActivity;
import com.brivelia.study.config.StudyPrefs;
import com.brivelia.study.special.LinkItem;
import com.brivelia.study.special.RecommendItem;
import com.brivelia.study.ui.FocusChangeListener;
import com.brivelia.study.ui.FlyListener;
import com.brivelia.study.ui.FocusedScrollView;
import com.brivelia.study.ui.ItemClickListener;
import com.brivelia.study.ui.PictureLoader;
import com.brivelia.vststudy.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFrag extends Fragment implements View.OnClickListener, FocusChangeListener, ItemClickListener, FlyListener {

	/**
	 * One looper thread shared by every instance; start() runs in the initializer so getLooper(),
	 * which waits for the looper to be ready, returns instead of blocking.
	 */
	static Handler backgroundHandler = new Handler(new HandlerThread("study_home") {{
		start();
	}}.getLooper());



	FocusedScrollView gridView;
	FocusedScrollView typeGridView;

	/**
	 * Starts as "-1" and is replaced from the hosting BaseActivity on each onResume.
	 */
	String currentId = "-1";
	private LiveStudyAdapter itemAdapter;
	private TypeAdapter typeAdapter;
	View focusWnd;
	View recordView;
	View recordLayout;
	/**
	 * Raw lists shared with the adapters: items holds RecommendItem entries and typeItems LinkItem
	 * entries, as the casts in onItemClick and HomeHandler expect, and grid positions index these
	 * lists directly.
	 */
	List items = new ArrayList();
	List typeItems = new ArrayList();


	/**
	 * Bound to the looper of the thread that constructs the fragment, so HomeHandler touches views
	 * on that thread.
	 */
	Handler handler = new HomeHandler(this);


    /**
     * 加载欢迎界面
     */
	private Runnable welcomeRunnable = new WelcomeLoader(this);

    Runnable fetchItemsRunnable = new FetchItemsTask(this);
    Runnable recordRefreshRunnable = new LoadGzipDataTask(this);


    /**
     * Returns false when the grid is already above 0.9 scale. Otherwise it blocks the grid's key
     * handling, animates it to 1.0 in 250 ms and returns true; ScaleRestoreListener then unblocks
     * keys and re-aligns the focus frame. Example: a grid at 0.9 starts the zoom and returns true.
     */
    private boolean zoomIn(ViewGroup gridView) {
		boolean changed;
		if (gridView.getScaleX() > 0.9F) {
			changed = false;
		} else {
			View focusView = gridView.getFocusedChild();

			FocusedScrollView focused = (FocusedScrollView) gridView;
			focused.setInterceptKeyEvent(true);
			ViewPropertyAnimator animator = gridView.animate();
			animator.setListener(new ScaleRestoreListener(this, gridView, focusView));
			animator.scaleX(1);
			animator.scaleY(1);
			animator.setDuration(250);
			animator.start();
			changed = true;
		}
		return changed;
	}

    /**
     * Reads the whole asset in 1024-byte chunks, then decodes it into a string. Returns null if
     * anything throws.
     */
    final String readConfigJson() {
		InputStream stream = null;
		String str = null;
		try
		{
			stream = getActivity().getApplicationContext().getResources().getAssets().open("study_config.json");
			byte[] bytes = new byte[1024];
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			while (true)
			{
				int read = stream.read(bytes, 0, bytes.length);
				if (read == -1)
					break;
				buffer.write(bytes, 0, read);
			}
			// Decoding only after every chunk is buffered keeps multi-byte UTF-8 characters that
			// straddle a 1024-byte boundary intact.
			str = buffer.toString("UTF-8");
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		finally
		{
			AppUtils.closeSilently(stream);
		}

		return str;
    }

    /**
     * Overlays a welcome image on parent using the URL stored by WelcomeLoader; on a first run
     * that URL is null, so the vst_start1 drawable shows. The URL is read before onCreateView
     * posts welcomeRunnable, so a refreshed URL takes effect on a later launch.
     */
    private void showWelcome(ViewGroup parent) {
        ImageView welcome = new ImageView(getActivity());
        PictureLoader loader = new PictureLoader(parent, welcome).setSaveName("welcome.png");
        loader.setOptions(new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.vst_start1)
                .showImageOnFail(R.drawable.vst_start1)
                .showImageOnLoading(R.drawable.vst_start1)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build());
        loader.setCallback(new BackupListenerImpl(this));
        loader.setUrl(StudyPrefs.getWelcomeUrl(getActivity()))
                .load().hideDelayed();
    }

	/**
	 * The focus frame stays invisible until HomeHandler reveals it after the grids fill. Zero
	 * pivots make the grids and the frame scale from their top-left corner; typeGridView's
	 * vertical pivot is set later in onFlyStart.
	 */
	private void initViews(View view) {
        PictureLoader loader = new PictureLoader(null, (ImageView) view.findViewById(R.id.study_home_bg)).setSaveName("wallpaper.png");
        loader.setUrl("http://img.media.example/pic/photo/2.5/wallPaper/img/bg_study.jpg").load();

		focusWnd = view.findViewById(R.id.home_focus_wnd);
		focusWnd.setVisibility(View.INVISIBLE);

		recordView = view.findViewById(R.id.home_record);
		recordView.setOnFocusChangeListener(new HomeFocusListener(this));
		recordView.setOnClickListener(this);

		recordLayout = view.findViewById(R.id.home_record_layout);
		gridView = (FocusedScrollView) view.findViewById(R.id.home_item_gridview);
		itemAdapter = new LiveStudyAdapter(this, getActivity(), items);
		gridView.setAdapter(itemAdapter);
		gridView.setOnFocuseChangeListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setOnFlyListener(this);
		gridView.setPivotX(0.0F);
		gridView.setPivotY(0.0F);
		gridView.setFlyBorder(focusWnd);
		gridView.setBorderWidth(20);
		typeGridView = (FocusedScrollView) view.findViewById(R.id.home_item_type_gridview);
		typeGridView.setColums(5);
		typeAdapter = new TypeAdapter(this, typeItems);
		typeGridView.setOnFocuseChangeListener(this);
		typeGridView.setOnItemClickListener(this);
		typeGridView.setOnFlyListener(this);
		typeGridView.setAdapter(typeAdapter);
		typeGridView.setPivotX(0.0F);
		typeGridView.setFlyBorder(focusWnd);
		typeGridView.setBorderWidth(20);
		focusWnd.setPivotX(0.0F);
		focusWnd.setPivotY(0.0F);
	}

	/**
	 * Cancels any running name animation, then moves the name layout up by 32 scaled units in 250
	 * ms. The animation is not kept after it ends; ResetMarginListener instead sets the bottom
	 * margin to 0, the counterpart of the -32 that animateNameDown leaves.
	 */
	private void animateNameUp(View child) {
		View layout = child.findViewById(R.id.item_home_name_layout);
		layout.clearAnimation();
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DimenUtils.getScaledSize(getActivity(), -32));
		animation.setAnimationListener(new ResetMarginListener(this, layout));
		layout.setAnimation(animation);
		animation.setDuration(250);
		animation.setFillAfter(false);
		animation.start();
	}

	/**
	 * Mirror of animateNameUp: moves the name layout down by 32 scaled units, and
	 * OffsetMarginListener then sets its bottom margin to -32.
	 */
	private void animateNameDown(View child) {
		View layout = child.findViewById(R.id.item_home_name_layout);
		layout.clearAnimation();
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DimenUtils.getScaledSize(getActivity(), 32));
		animation.setAnimationListener(new OffsetMarginListener(this, layout));
		layout.setAnimation(animation);
		animation.setDuration(250);
		animation.start();
	}

	/**
	 * Returns false only when the scale is exactly 0.9, the value this method animates to;
	 * otherwise shrinks to 0.9 in 250 ms and returns true.
	 */
	private boolean zoomOut(View gridView) {
		boolean changed;
		if (gridView.getScaleX() == 0.9F) {
			changed = false;
		} else {
			ViewPropertyAnimator animator = gridView.animate();
			animator.scaleX(0.9F);
			animator.scaleY(0.9F);
			animator.setDuration(250);
			animator.start();
			changed = true;
		}
		return changed;
	}

	/**
	 * Children of gridView raise their name; any other child is treated as a type-grid cell, whose
	 * text grows to SIZE_30 and goes back to SIZE_26 in onItemUnfocused.
	 */
	@Override
	public void onItemFocused(View child) {
		if(child.getParent() == gridView){
			animateNameUp(child);
		}else{
			((TextView)child.findViewById(R.id.home_item_type_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getScaledTextSize(getActivity(), getResources().getDimensionPixelSize(R.dimen.SIZE_30)));
		}
	}

	@Override
	public void onItemHovered(View child) {
	}

	@Override
	public void onItemPressed(View child) {
	}

	@Override
	public void onItemUnfocused(View child) {
		if(child.getParent() == gridView){
			animateNameDown(child);
		}else{
			((TextView)child.findViewById(R.id.home_item_type_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getScaledTextSize(getActivity(), getResources().getDimensionPixelSize(R.dimen.SIZE_26)));
		}
	}

	/**
	 * Focus entering gridView shrinks typeGridView toward its bottom edge and grows gridView; the
	 * other case swaps them. When a zoom actually starts, the receiving grid skips its next
	 * animation, leaving frame placement to ScaleRestoreListener after the zoom.
	 */
	@Override
	public void onFlyStart(View child,int direction) {
		if(child.getParent() == gridView){
			typeGridView.setPivotY(typeGridView.getHeight());
			zoomOut(typeGridView);
			if(zoomIn(gridView)){
				((FocusedScrollView)child.getParent()).skipNextAnimation();
			}
		}else{
			zoomOut(gridView);
			typeGridView.setPivotY(typeGridView.getHeight());
			if(zoomIn(typeGridView)){
				((FocusedScrollView)child.getParent()).skipNextAnimation();
			}
			Log.d("big", "onFlyStart-->" + direction);
		}
	}

	/**
	 * Only recordView registers this listener, so every click opens the record screen; index -1
	 * marks an event that did not come from a grid position.
	 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this.getActivity(),StudyRecordActivity.class));

		JSONObject obj = new JSONObject();
		try {
			obj.put("study_home_category", "record");
			obj.put("study_home_title", "record");
			obj.put("study_home_index", "-1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EventTracker.trackJsonEvent(this.getActivity(), "study_action_home", obj);
	}

	/**
	 * position indexes the clicked grid's own list: a type cell opens the detail screen with its
	 * name and link and also sends a class-count event to both analytics trackers, while a
	 * recommended item opens the play screen with its uuid. Both branches then send one
	 * study_action_home event.
	 */
	@Override
	public void onItemClick(View parent, View v, int position) {
		JSONObject obj = new JSONObject();
		if(parent == typeGridView){
			Intent intent = new Intent(MainFrag.this.getActivity(),StudyDetailActivity.class);
			String link = ((LinkItem)typeItems.get(position)).getLink();
			String title = ((LinkItem)typeItems.get(position)).getName();

			// 首页分类点击统计
			MobclickAgent.onEvent(MainFrag.this.getActivity(), "30param_class_count", title);
			EventTracker.trackEvent(MainFrag.this.getActivity(), "30param_class_count", title);

			try {
				obj.put("study_home_category", "type");
				obj.put("study_home_title", title);
				obj.put("study_home_index", String.valueOf(position));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			intent.putExtra("type", title);
			intent.putExtra("link", link);
			startActivity(intent);
		}else{
			String uuid = ((RecommendItem)items.get(position)).getUuid();
			String title = ((RecommendItem)items.get(position)).getName();
			Intent intent = new Intent(MainFrag.this.getActivity(),StudyPlaylActivity.class);
			intent.putExtra("uuid", uuid);
			startActivity(intent);

			try {
				obj.put("study_home_category", "recommend");
				obj.put("study_home_title", title);
				obj.put("study_home_index", String.valueOf(position));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		EventTracker.trackJsonEvent(this.getActivity(), "study_action_home", obj);
	}

	@Override
	public void onFlyEnd(View child, int direction) {
	}

	/**
	 * The study package shows the welcome overlay and only refreshes the welcome URL; any other
	 * package loads the home items and record data, in that order on the single background thread.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The layout's root is a FrameLayout, so view can be cast to ViewGroup for showWelcome. The
		// fragment manager attaches it to the parent.
		View view = inflater.inflate(R.layout.fragment_main_study, parent, false);

		initViews(view);

        // 如果是学习版则显示欢迎界面
        if (getActivity().getPackageName().equals("com.brivelia.vststudy")) {
            showWelcome((ViewGroup) view);
            backgroundHandler.post(welcomeRunnable);
        } else {
            backgroundHandler.post(fetchItemsRunnable);
            backgroundHandler.post(recordRefreshRunnable);
        }

		return view;
	}

	/**
	 * Drops queued UI messages and background tasks so none reach the destroyed views; a task
	 * already running is not interrupted. Because backgroundHandler is static, this also clears
	 * tasks queued by any other instance.
	 */
	@Override
	public void onDestroyView() {
		try {
			getActivity().stopService(new Intent(getActivity(), BackupService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.removeCallbacksAndMessages(null);
		backgroundHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}


	/**
	 * Requires the host activity to be a BaseActivity; currentId is refreshed on every resume.
	 */
	@Override
	public void onResume() {
		currentId = ((BaseActivity)getActivity()).currentId;
		super.onResume();
	}
}
