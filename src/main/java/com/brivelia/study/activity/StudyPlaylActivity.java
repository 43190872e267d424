/*
 * Runs a lesson playback screen with a small video window that can expand to full screen. onCreate
 * reads the intent's uuid into a request URL, wires the views and player listeners, and passes
 * that URL to a SpecialDetailLoader; setupPlaylist then builds the lesson list from the loader's
 * data. Each VideoUrl is parsed by playUrl on its own thread, which is given the shared handler,
 * and the player's prepared, info, completion and error callbacks then manage the waiting view and
 * move to the next lesson. The activity also answers the overlay seek and menu controls' queries
 * for quality, decode type, display mode and position. The fullScreen flag decides whether key,
 * touch and back input moves focus or opens the side menu, and playback state is saved to a
 * MediaRecordStore on pause and on favorite toggles.
 */
package com.brivelia.study.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelia.core.AppInitializer;
import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.media.VideoPlayer;
import com.brivelia.dev.common.media.OnCompletionListener;
import com.brivelia.dev.common.media.OnErrorListener;
import com.brivelia.dev.common.media.OnInfoListener;
import com.brivelia.dev.common.media.OnPreparedListener;
import com.brivelia.dev.common.media.VideoView;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.dev.common.util.LogUtil;
import com.brivelia.dev.common.widget.TipToast;
import com.brivelia.study.adapter.LessonAdapter;
import com.brivelia.study.base.BaseActivity;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.QualityNames;
import com.brivelia.study.config.StudyApiUrls;
import com.brivelia.study.special.LessonItem;
import com.brivelia.study.special.SpecialDetailLoader;
import com.brivelia.study.ui.PictureLoader;
import com.brivelia.vststudy.R;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;
import net.elnerex.v2.extra.media.model.VideoUrl;
import net.elnerex.v2.extra.media.pager.MediaControl;
import net.elnerex.v2.extra.media.pager.MediaItem;
import net.elnerex.v2.extra.media.pager.MenuControlView;
import net.elnerex.v2.extra.media.pager.OverlayItem;
import net.elnerex.v2.extra.media.pager.PlayerControl;
import net.elnerex.v2.extra.media.pager.SeekControlView;
import net.elnerex.v2.extra.media.parse.UrlParseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 播放列表界面
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class StudyPlaylActivity extends BaseActivity  implements View.OnClickListener, OnCompletionListener, OnPreparedListener,
		OnInfoListener, OnErrorListener, PlayerControl ,  MediaItem, MediaControl {
    /**
     * Set from display metrics at the end of onCreate; dispatchTouchEvent draws its menu line at
     * three quarters of this width.
     */
    private int screenWidth;
	VideoView videoView;
	View videoBg;
    private View menuView;
    private View favorView;
    private View favorIcon;
    private TextView favorTextView;
    private TextView titleView;
    private TextView descView; 
    private TextView directorView; 
    TextView currentNumView;
    private TextView totalNumView;
	SpecialDetailLoader studyData;
	ListView listView;
	LessonAdapter adapter;
	View waitingView;
	/**
	 * Last display mode applied to the video view; it is reapplied in onPrepared, and
	 * onBackPressed restores 1 when leaving full screen.
	 */
	private int displayMode = 1;
	/**
	 * Holds the player position captured before a reparse in setDecodeType or setQuality; a
	 * buffering-end event resets it to 0.
	 */
	int savedPosition = 0;
	/**
	 * Current decode type, starting at 100; setDecodeType compares against it to decide whether
	 * the current URL must be reparsed.
	 */
	int decodeType = 100;
	/**
	 * Falls back to "1" when the intent has no uuid; it feeds both the request URL and the
	 * favorite lookup in initViews.
	 */
	String uuid = "1";
	private String serverUrl = null;
	private OverlayItem controller = null;
	SeekControlView seekControl = null;
	/**
	 * Untyped list of VideoUrl candidates; getQualityList and setQuality cast each element.
	 */
	ArrayList videoUrls;
	/**
	 * URL now playing; its definition is reported as the current quality, and it is what
	 * decode-type changes reparse.
	 */
	VideoUrl currentUrl;
	ArrayList pendingUrls = new ArrayList();
	/**
	 * Shared by the URL parse threads, the hide timer, the full-screen toggle, the exit-flag reset
	 * and startRunnable; onDestroy clears it.
	 */
	Handler handler = new PlaylHandler(this);
	/**
	 * Gets each refreshed lesson title followed by ";" and is only logged in onPause.
	 */
	private StringBuffer uuidLog = new StringBuffer();
	String title = "";
	private FrameLayout surfaceLayout;
	/**
	 * Set by the first back press in windowed mode; while it is set a second press exits, and
	 * PlaylResetFlagRunnable is posted 1500 ms later.
	 */
	boolean exitPending = false;
	/**
	 * Makes the full-screen hint toast in onPrepared appear once per activity instance.
	 */
	private boolean tipShown = false;
	long lastSeekTime = 0;
	long lastUpdateTime = 0;
	int speed = 0;
	/**
	 * Posted to the handler each time initControllers runs.
	 */
	Runnable startRunnable = new SpeedMonitor(this);
	private MediaRecordStore favorStore;
     
     
	/**
	 * Each instance starts windowed.
	 */
	boolean fullScreen = false;

	/**
	 * Must run before initViews, since initViews reads uuid for the favorite lookup and
	 * initListeners hands serverUrl to the loader. A null intent keeps the current uuid; an empty
	 * or missing extra becomes "1". The format receives uuid, "1", the version code and device
	 * info in that order.
	 */
	private void buildServerUrl() {
		Intent intent = getIntent();
		if (intent != null) {
			String uuidStr = intent.getStringExtra("uuid");
			if (TextUtils.isEmpty(uuidStr)) {
				uuidStr = "1";
			}
			uuid = uuidStr;
		}
		serverUrl = String.format(
				StudyApiUrls.videoVolumeUrl, uuid, "1",
				DataHelper.getVersionCode(this),
				AppUtils.getDeviceInfo(this));
		Log.d("big", "SERVER_URL-->" + serverUrl);
	}

	private void initViews() {

		videoBg = findViewById(R.id.study_play_video_bg);
		PictureLoader loader = new PictureLoader(null, (ImageView)findViewById(R.id.special_layout_bg));
        loader.setSaveName("wallpaper.png").setUrl("http://img.example/pic/photo/2.5/wallPaper/img/bg_study.jpg").load();
		// The background frame is the scaled 732 by 475 video size plus 40 pixels in each
		// direction, so it borders the windowed surface.
		android.view.ViewGroup.LayoutParams layoutParams = videoBg.getLayoutParams();
		layoutParams.width = 40 + DimenUtils.scaleWidth(this, 732);
		layoutParams.height = 40 + DimenUtils.scaleHeight(this, 475);
		videoBg.setLayoutParams(layoutParams);
		
		//菜单
		menuView = findViewById(R.id.study_play_menu);
        favorView = findViewById(R.id.study_favor);
        favorView.setOnClickListener(this);
        favorIcon = findViewById(R.id.study_favor_icon);
        favorTextView  = (TextView) findViewById(R.id.study_menu_favor);

        // favorStore is already set by onCreate at this point; a stored record with favorite 1
        // starts the favor button in its selected state.
        RecordItem recordItem = favorStore.getRecord(uuid, 1);
        if (recordItem != null && recordItem.favorite == 1) {
            favorIcon.setSelected(true);
            favorTextView.setText(R.string.favor_num);
        }

        descView = (TextView) findViewById(R.id.special_desc);
        titleView = (TextView) findViewById(R.id.study_play_title);
		listView = (ListView) findViewById(R.id.special_list);
        directorView = (TextView) findViewById(R.id.study_play_desc_director);
        currentNumView =  (TextView) findViewById(R.id.study_menu_current_num);
        totalNumView = (TextView) findViewById(R.id.study_menu_total_num);
		videoView = (VideoView) findViewById(R.id.special_surface);
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnErrorListener(this);
		waitingView = findViewById(R.id.special_waiting_window);
        surfaceLayout = (FrameLayout) findViewById(R.id.special_surface_layout);
        surfaceLayout.setLayoutParams(DimenUtils.scaleLayoutParams(surfaceLayout,surfaceLayout.getLayoutParams()));

        // The list and the video view each get their own focus listener, so moving focus between
        // them is handled there.
        listView.setOnFocusChangeListener( new PlaylFocusListener(this));

        videoView.setOnFocusChangeListener(new FocusVisibilityListener(this));
		initListeners();
	}

    /**
     * Runs on every setupPlaylist call, each time creating a new OverlayItem and posting
     * startRunnable. The names "seek" and "menu" are the keys onKeyDown uses with showControl.
     */
    private void initControllers() {
        controller = new OverlayItem(this);
        seekControl = new SeekControlView(this);
        seekControl.setControl(this);
        controller.addControl("seek", seekControl,null, null);

        MenuControlView menuControl = new MenuControlView(this);
        menuControl.setControl(this);
        controller.addControl("menu", menuControl ,null, null);
        handler.post(startRunnable);
    }

	/**
	 * The loader is built here because serverUrl has already been computed; its callback receives
	 * the activity so it can reach the list and player.
	 */
	private void initListeners() {
		studyData = new SpecialDetailLoader( this, serverUrl,
				new PlaylistCallback(this));
		listView.setOnItemSelectedListener(new PlaylItemSelectedListener( this));
		listView.setOnItemClickListener(new PlaylItemClickListener( this));
		
		videoView.setOnClickListener(new PlaylFullscreenClickListener( this));

	}

	/**
	 * Does nothing unless the player is playing. The waiting view gets the same parameters so the
	 * buffering overlay covers the whole enlarged surface.
	 */
	final void enterFullScreen() {
		if (!isPlaying()) {
            return;
        }

		RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
		// The surface fills its parent with no margins.
		playParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		playParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		playParams.setMargins(0, 0, 0, 0);

		surfaceLayout.setLayoutParams(playParams);
		waitingView.setLayoutParams(playParams);
        setMenuVisibility(View.INVISIBLE);
		videoBg.setVisibility(View.INVISIBLE);
		fullScreen = true;

		// The toggle runnable is posted 200 ms later rather than run inline, after the layout
		// change above.
		handler.postDelayed(new PlaylToggleRunnable( this), 200);
	}

	/**
	 * Refreshes the list, loads the lesson poster, logs the title, and copies the description and
	 * title from the loader only when its content is non-empty. It then shows the waiting view,
	 * which onPrepared or a buffering-end event hides again.
	 */
	void refreshPlayInfo(LessonItem lessonItem) {
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

		loadPoster(lessonItem.getUrl());
		uuidLog.append(lessonItem.getTitle()).append(";");
		if (!TextUtils.isEmpty(studyData.getContent())) {
            descView.setText(studyData.getContent().trim());
            titleView.setText(studyData.getTitle());
		}
		
		if (!waitingView.isShown()) {
			waitingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call starts a new thread so parsing stays off the UI thread; UrlParseTask gets the
	 * handler to send its results back. setDecodeType and setQuality both reach playback through
	 * here.
	 */
	void playUrl(VideoUrl url) {
		LogUtil.d("StudyPlaylActivity", "playWithLink  site =" + url);
		Thread parseThread = new Thread(new UrlParseTask(handler, url,this));
		parseThread.start();
	}

	/**
	 * The adapter is created only once, while it is still null; later calls skip straight to
	 * initControllers. The total shows as "/N", for example "/12" for twelve lessons, and the list
	 * takes focus only when a director line is shown.
	 */
	final void setupPlaylist() {
        if(studyData!=null&& adapter==null ) {
            title = studyData.getTitle();
            adapter = new LessonAdapter(this, studyData);
            listView.setAdapter(adapter);
            listView.setSelection(0);
            totalNumView.setText("/"+String.valueOf(studyData.getTotal()));
            if(!TextUtils.isEmpty(studyData.getDirector())) {
                directorView.setText(String.format(getResources().getString(R.string.study_menu_direcotr),studyData.getDirector()));
                listView.requestFocus();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        initControllers();
	}

    /**
     * Removing message 10 before reposting keeps only one pending, so it fires 10 seconds after
     * the most recent key event or after onCreate.
     */
    private void resetHideTimer() {
        handler.removeMessages(10);
        handler.sendEmptyMessageDelayed(10, 10000);
    }


	/**
	 * The tip text is rebuilt only while the waiting view is on screen.
	 */
	final void updateTipText() {
		if ((waitingView != null) ) {
			if(waitingView.isShown()) {
				TextView speedView    = (TextView) waitingView.findViewById(R.id.tip_text);
				speedView.setText(buildTipText());
			}
		}  
	}

	/**
	 * The first two spans are set on an empty builder, so they cover the range 0 to 0. A quality
	 * label is appended in orange at scaled size 22 when getCurrentQuality is not -1, followed by
	 * five spaces, the speed value and " KB/S" in light gray. With speed 350 the tail reads "
	 * 350 KB/S".
	 */
	private CharSequence buildTipText() {
		SpannableStringBuilder tipText = new SpannableStringBuilder();
		tipText.setSpan( new ForegroundColorSpan(0xFFFF911C), 0, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tipText.setSpan(new AbsoluteSizeSpan( DimenUtils.scaleTextSize( getApplicationContext(), 28)), 0, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// begin marks where each appended segment starts, so every span covers only its own
		// segment.
		int begin = tipText.length();
		if (getCurrentQuality() != -1) {
			String qualityLabel = QualityNames.getQualityLabel(getCurrentQuality());
			tipText.append(qualityLabel);
			tipText.setSpan(new ForegroundColorSpan(0xFFFF911C), begin, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tipText.setSpan(new AbsoluteSizeSpan( DimenUtils.scaleTextSize( getApplicationContext(), 22)), begin, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			begin = tipText.length();
		}

		String tip = "     " + getCurrentIndex() + " KB/S";
		tipText.append(tip);
		tipText.setSpan( new ForegroundColorSpan(0xFFF0F0F0), begin,
				tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tipText.setSpan(new AbsoluteSizeSpan(DimenUtils.scaleTextSize( getApplicationContext(), 22)), begin, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return tipText;
	}

    /**
     * Restores focusability on the list and favor button, which a windowed DPAD_LEFT turns off,
     * before giving the list focus and sliding the menu in.
     */
    private void showMenu() {
        listView.setFocusable(true);
        favorView.setFocusable(true);
        setMenuVisibility(View.VISIBLE);
        listView.requestFocus();
        menuView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        menuView.setAnimation(animation);
        animation.start();
    }

    /**
     * Leaves visibility as it is; it only plays the slide-out animation with a
     * FadeAnimationListener attached.
     */
    private void hideMenu() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        animation.setAnimationListener(new FadeAnimationListener( this));
        menuView.clearAnimation();
        menuView.setAnimation(animation);
        animation.start();
    }




	void showToast(String message) {
		TipToast.makeText( this, message, 1000).show();
	}

	private void loadPoster(String posterUrl) {
		if (!TextUtils.isEmpty(posterUrl)) {
			new PlaylLoadThread( this,posterUrl).start();
		}
	}


	/**
	 * The menu panel, list and favor button always change visibility together.
	 */
	final void setMenuVisibility(int visibility) {
		menuView.setVisibility(visibility);
		listView.setVisibility(visibility);
        favorView.setVisibility(visibility);
	}

	/**
	 * The mode is stored only when the video view exists, so getDisplayMode matches what the view
	 * was given.
	 */
	final void setDisplayMode(int displayMode) {

		if(videoView!=null) {
			videoView.setDisplayMode(displayMode);
			this.displayMode = displayMode;
		}
	}


	@Override
	public boolean isDecodeTypeEnabled() {
		return true;
	}

	@Override
	public int getDecodeType() {
		return decodeType;
	}

	@Override
	public boolean isQualityEnabled() {
	  return true;
	}

	/**
	 * Reports 0 before any URL has been chosen.
	 */
	@Override
	public int getCurrentQuality() {
		return (currentUrl != null ? currentUrl.definition : 0);
	}

	/**
	 * Returns null rather than an empty list when there are no URLs; otherwise it returns one
	 * definition per URL in list order, keeping duplicates.
	 */
	@Override
	public ArrayList getQualityList() {
		ArrayList qualities  = null;
		if(videoUrls!=null && !videoUrls.isEmpty()){
			qualities = new ArrayList();
			for (Object url : videoUrls) {
				VideoUrl site = (VideoUrl)url;
				qualities.add(site.definition);
			}
		}
		return qualities;
	}

	@Override
	public boolean isDisplayModeEnabled() {
		return true;
	}

	@Override
	public boolean isEpisodeEnabled() {
		return false;
	}

	@Override
	public ArrayList getEpisodeList() {
		return null;
	}

	@Override
	public boolean isSeekEnabled() {
		return true;
	}

	@Override
	public boolean isSkipHeadEnabled() {
		return false;
	}

	@Override
	public boolean isSkipTailEnabled() {
		return false;
	}

	@Override
	public boolean isLoopEnabled() {
		return false;
	}

	@Override
	public boolean isSubtitleEnabled() {
		return false;
	}

	@Override
	public boolean isSoundTrackEnabled() {
		return false;
	}

	@Override
	public void onMenuShow() {}

	@Override
	public boolean isShareEnabled() {
		return false;
	}

	@Override
	public int getSkipHeadTime() {
		return 0;
	}

	@Override
	public int getSkipTailTime() {
		return 0;
	}

	@Override
	public boolean isBarrageEnabled() {
		return false;
	}

	@Override
	public void onMenuHide() {}

	/**
	 * Asks the loader for the lesson after the current index and hides all overlay controls.
	 */
	@Override
	public void onCompletion(VideoPlayer mediaplayer) {
	  studyData.selectLesson(studyData.getCurrentIndex()+1);
      controller.hideAll();
	}

	/**
	 * An error is treated as a completion, moving to the next lesson, and returning true marks it
	 * handled.
	 */
	@Override
	public boolean onError(VideoPlayer mediaplayer, int what, int extra) {
		onCompletion(mediaplayer);
        return true;
	}

	/**
	 * Returns true only for buffering start and end, which show and hide the waiting view.
	 */
	@Override
	public boolean onInfo(VideoPlayer mediaplayer, int what, int extra,
			Bundle extras) {
		boolean isKnown = true;
		if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START){
			waitingView.setVisibility(View.VISIBLE);
		}else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
			waitingView.setVisibility(View.INVISIBLE);
			savedPosition = 0;
		}else{
			isKnown = false;
		}
		return isKnown;
	}

	/**
	 * Every new source reapplies the stored display mode and starts playback here once prepared.
	 */
	@Override
	public void onPrepared(VideoPlayer mediaplayer) {
		videoView.setDisplayMode(displayMode);	
		waitingView.setVisibility(View.INVISIBLE);
		if(!tipShown){
			TipToast.makeText(this, "单击大窗口可进入全屏！", 2000).show();
			tipShown = true;
		}
		mediaplayer.start();
	}

	@Override
	public void setSkipHeadEnabled(boolean enabled) {}

	/**
	 * Returns false only when there is no video view.
	 */
	@Override
	public boolean seekTo(int position) {
		if (null != videoView) {
			videoView.seekTo(position);
			return true;
		}
		return false;
	}

	@Override
	public void setDecodeType(int type) {
		// Changing from 101 to 100 or 102, or from any other type to 101, saves the position and
		// reparses the current URL. Any other change only stores the type. For example, 101 to 100
		// reloads, but 100 to 102 does not.
		if (decodeType == 101) {
			if (!(type == 100 || type == 102) || videoView == null) {
				decodeType = type;
				return;
			}
			savedPosition = (int) videoView.getPosition();
			playUrl(currentUrl);
		} else if (type == 101) {
			if (videoView == null) {
				decodeType = type;
				return;
			}
			savedPosition = (int) videoView.getPosition();
			playUrl(currentUrl);
		}
		decodeType = type;
	}

	@Override
	public void setPlayType(String playType) {}

	@Override
	public void setSkipTailEnabled(boolean enabled) {}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event restarts the 10-second timer, whether or not it is handled later.
        resetHideTimer();
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = true;
		// Only in full screen: a press (ACTION_DOWN) in the right quarter opens the side menu, and a
		// press left of that line while the menu is showing closes it. With screenWidth 1920 the
		// line is at 1440. These presses are consumed and never reach child views.
		if (fullScreen && !menuView.isShown() && event.getAction() == MotionEvent.ACTION_DOWN && event.getRawX() > (screenWidth * 3) / 4) {
			showMenu();
        } else if (fullScreen && menuView.isShown() && event.getAction() == MotionEvent.ACTION_DOWN && event.getRawX() < (screenWidth * 3) / 4) {
            hideMenu();
		} else {			
			result = super.dispatchTouchEvent(event);
		}
		return result;
	}

	/**
	 * position is a definition value, not a list index: the first URL with that definition is
	 * played and recorded in the media info. If nothing matches, only savedPosition changes.
	 */
	@Override
	public void setQuality(int position) {
		if(videoUrls == null || videoUrls.isEmpty()){
			return;
		}
		savedPosition = (int) getPosition();
		for(int i=0;i<videoUrls.size();i++){
			if(position == ((VideoUrl)videoUrls.get(i)).definition){
				currentUrl = (VideoUrl)videoUrls.get(i);
                studyData.getMediaInfo().quality = position;
				playUrl(currentUrl);
				break;
			}
		}
	}

	@Override
	public void selectDisplayMode(int mode) {
		if (videoView != null) {
			videoView.setDisplayMode(mode);
			displayMode = mode;
		}
	}

	@Override
	public void setSkipHeadTime(int time) {
	}

	@Override
	public void setSkipTailTime(int time) {}

	@Override
	public long getDuration() {
		if(videoView!=null) {
			return videoView.getDuration();
		}
		return 0;
	}

	@Override
	public long getPosition() {
		if(videoView!=null) {
			return videoView.getPosition();
		}
		return 0;
	}

	@Override
	public CharSequence getVideoTitle() {
		// Reads the lesson at the loader's current index, so it depends on the lesson list being
		// loaded.
		return  ((LessonItem) studyData.getLessons().get(studyData.getCurrentIndex())).getTitle();
	}

	@Override
	public String getSourceName() {
		return null;
	}

	@Override
	public int getDisplayMode() {
		return displayMode;
	}

	@Override
	public void startPlay() {
		if (videoView != null) {
			videoView.start();
		}
	}

	@Override
	public void pausePlay() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * In full screen, back first closes an open side menu. Otherwise it restores the windowed
	 * layout (scaled 732 by 415 at top 124, left 98), display mode 1 and playback, then logs a
	 * "smallScreen" event. In windowed mode the first press shows a toast and sets exitPending,
	 * and a press while it is set exits.
	 */
	@Override
	public void onBackPressed() {
        Log.d("big", "onBackPressed");
		if (fullScreen) {
			if (menuView.isShown()) {
				hideMenu();
			} else {
				videoBg.setVisibility(View.VISIBLE);
				setDisplayMode(1);
				if(!isPlaying()){
					videoView.start();
				}
				
				RelativeLayout.LayoutParams playParams =
						(RelativeLayout.LayoutParams)surfaceLayout.getLayoutParams();
				playParams.width  = DimenUtils.scaleWidth(this, 732);
				playParams.height = DimenUtils.scaleHeight(this, 415);
				playParams.topMargin  = DimenUtils.scaleHeight(this, 124);
				playParams.leftMargin = DimenUtils.scaleWidth(this, 98);
				surfaceLayout.setLayoutParams(playParams);
				waitingView.setLayoutParams(playParams);
				setMenuVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
				fullScreen = false;

                JSONObject object = new JSONObject();
                try {
                    object.put("study_play_opt","smallScreen");
                    object.put("study_play_title",title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EventTracker.onEvent(this,"study_action_play_opt", object);
			}
		} else if (exitPending) {
			super.onBackPressed();
		} else {
			TipToast.makeText(this, "再按一次退出视频播放！", 2000).show();
			exitPending = true;
			handler.postDelayed(new PlaylResetFlagRunnable( this), 1500);
		}
	}

	/**
	 * Only the favor button registers this listener. The logged event uses the state before the
	 * toggle. Favoriting stores position (negative clamped to 0), duration and favorite 1;
	 * cancelling stores favorite 0 and the current quality. Both save type 1.
	 */
	@Override
	public void onClick(View v) {


        JSONObject object = new JSONObject();
        try {
            object.put("study_play_opt",favorIcon.isSelected() ? "cancelFavor":"favor");
            object.put("study_play_title",title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.onEvent(this,"study_action_play_opt", object);

        if(!favorIcon.isSelected()) {
            RecordItem item= studyData.getMediaInfo();
            item.type = 1 ;
            int position = (int) getPosition();
            item.position = position>=0 ? position : 0 ;
            item.duration = (int)getDuration();
            item.favorite = 1;
            favorIcon.setSelected(true);
            favorTextView.setText(R.string.favor_num);
            favorStore.save(item);
            TipToast.makeText(this, R.string.favor_success , 1000).show();

        } else {
            RecordItem item =studyData.getMediaInfo();
            item.type = 1 ;
            favorIcon.setSelected(false);
            favorTextView.setText(R.string.study_menu_favor);
            item.favorite = 0;
            item.quality = getCurrentQuality();
            favorStore.save(item);
            TipToast.makeText(this, R.string.favor_cancel_success , 1000).show();
        }
    }

	/**
	 * favorStore must exist before initViews runs its favorite lookup, and buildServerUrl must
	 * come before initListeners uses serverUrl.
	 */
	@Override
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
		AppInitializer.init(getApplication(), null);
		setContentView(R.layout.activity_study_play);
        favorStore = MediaRecordStore.getInstance(this);
		buildServerUrl();
		initViews();
		resetHideTimer();
        screenWidth =getResources().getDisplayMetrics().widthPixels;
	}

    /**
     * Clearing the handler drops the pending hide timer and any posted runnables before the views
     * go away, and the record store is closed last.
     */
    @Override
    protected void onDestroy() {
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(controller!=null) {
            controller.hideAll();
        }
        if(favorStore!=null) {
            favorStore.close();
        }
        super.onDestroy();
    }

    /**
     * The key always goes on to super afterward. Windowed left and right move focus between the
     * video and the list. In full screen, left and right show the seek control unless the side
     * menu is open, up and down open the side menu, and MENU shows the menu control and closes an
     * open side menu.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_LEFT:
            Log.d("big", "KEYCODE_DPAD_LEFT--" + fullScreen);
			if(!fullScreen){
                    videoView.requestFocus();
                    listView.setFocusable(false);
                    favorView.setFocusable(false);
			}else{
                if(!menuView.isShown()) {
                    controller.showControl("seek");
                }
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
            Log.d("big", "KEYCODE_DPAD_RIGHT--" + fullScreen);
            if(!fullScreen){
                    listView.setFocusable(true);
                    favorView.setFocusable(true);
                    videoView.clearFocus();
                    listView.requestFocus();
            }else{
                if(!menuView.isShown()) {
                    controller.showControl("seek");
                }
			}
			break;
		case  KeyEvent.KEYCODE_MENU:
			if(fullScreen){
                controller.showControl("menu");
                if(menuView.isShown()) {
                    hideMenu();
                }
			}	
			break;
			case  KeyEvent.KEYCODE_DPAD_UP:
                Log.d("big", "KEYCODE_DPAD_UP--" + fullScreen);
                if(fullScreen) {
                    if(!menuView.isShown()) {
                        showMenu();
                    }
                }
                break;
            case  KeyEvent.KEYCODE_DPAD_DOWN:
                Log.d("big", "KEYCODE_DPAD_DOWN--" + fullScreen +"--"+menuView.isShown());
                if(fullScreen) {
                    if(!menuView.isShown()) {
                        showMenu();
                    }
                }
                break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Saves a type 0 record with position (negative clamped to 0), duration and current quality,
	 * then resets the loader's retry count.
	 */
	@Override
	public void onPause() {
		LogUtil.d( "StudyPlaylActivity", "title: " + title + "   /   uuid: " + uuidLog.toString());
        RecordItem recordItem = studyData.getMediaInfo();
        recordItem.type = 0 ;
        int position = (int) getPosition();
        recordItem.position = position>=0 ? position : 0 ;
        recordItem.duration = (int)getDuration();
        recordItem.quality = getCurrentQuality();
        favorStore.save(studyData.getMediaInfo());
        if(studyData!=null) {
            studyData.resetRetryCount();
        }
		super.onPause();
	}


    @Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean isPlaying() {
		if(videoView!=null) {
			return videoView.isPlaying();
		}
		return false;
	}

	@Override
	public int getCurrentIndex() {
		return speed;
	}

	@Override
	public void pause() {
		pausePlay();
	}

	/**
	 * start2, pause, getPosition2 and getTitle2 forward to startPlay, pausePlay, getPosition and
	 * getVideoTitle.
	 */
	@Override
	public void start2() {
		startPlay();
	}

	@Override
	public int getPosition2() {
		return (int) getPosition();
	}

	@Override
	public String getTitle2() {
		return String.valueOf(getVideoTitle());
	}
}
