/*
 * Drives a news video player screen: it loads news videos grouped by news type, shows them in a
 * paged grid over the player, and plays one at a time. NewsLoader fills videosByType and newsTypes
 * off the main thread. NewsHandler's message 0 then builds the controls and starts parsing the
 * current video's address, and playVideo repeats that parse for each later choice. Messages 1 and
 * 2 on the shared handler show and hide the speed popup in response to buffering, prepare and idle
 * events. Completion or error moves to the next video in the same type's list, and near the end of
 * a list another page is fetched in the background.
 */
package net.elnerex.v2.extra.media.impl;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.media.MediaControlFragment;
import net.elnerex.v2.extra.media.pager.OverlayItem;
import net.elnerex.v2.extra.media.pager.MenuView;
import net.elnerex.v2.extra.media.pager.PlaybackControl;
import net.elnerex.v2.extra.media.pager.PagedGridView;
import net.elnerex.v2.extra.media.pager.Controller;
import net.elnerex.v2.extra.media.pager.SeekView;
import net.elnerex.v2.extra.media.pager.MediaItem;
import net.elnerex.v2.extra.media.model.NewsType;
import net.elnerex.v2.extra.media.model.NewsVideo;
import net.elnerex.v2.extra.media.model.ProgressListener;
import net.elnerex.v2.extra.media.model.SpeedChangedReceiver;
import net.elnerex.v2.extra.media.parse.VideoParser;
import net.elnerex.v2.extra.report.DimenUtil;
import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.config.ConfigManager;
import com.brivelia.dev.common.media.OnCompletionListener;
import com.brivelia.dev.common.media.OnErrorListener;
import com.brivelia.dev.common.media.OnInfoListener;
import com.brivelia.dev.common.media.OnPreparedListener;
import com.brivelia.dev.common.media.VideoPlayer;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.ThreadPool;

public class NewsController extends MediaControlFragment
        implements OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener, PlaybackControl,
        Controller,
        MediaItem, ProgressListener {
    Context context;
    private SpeedChangedReceiver speedReceiver;
    private ImageLoader imageLoader;
    /**
     * Videos loaded so far for each type, filled by loadArguments or by NewsPageLoader; the same
     * list objects are handed to the grid through setData.
     */
    HashMap<NewsType, ArrayList<NewsVideo>> videosByType = new HashMap<NewsType, ArrayList<NewsVideo>>();
    /**
     * Type order: index 0 supplies the first video to play, and onArrowKey cycles through this
     * list.
     */
    ArrayList<NewsType> newsTypes = new ArrayList<NewsType>();
    /**
     * The video being played or parsed; NewsHandler ignores parse results for any other video, and
     * the grid shows the speaker icon only on this one.
     */
    NewsVideo currentVideo = null;
    private PagedGridView videoList = null;
    private MenuView menu = null;
    boolean contentLoaded = false;
    /**
     * NewsHandler's message 1 uses this without a null check, so onCreate must build it before any
     * such message is handled.
     */
    PopupWindow speedPopup = null;
    private TextView speedText = null;
    /**
     * Saved to ConfigManager whenever it changes; NewsHandler passes 102 to the player as 100 and
     * passes other values through unchanged.
     */
    int decodeType = 100;
    private int speedKbps;
    /**
     * Set to ServerConfig's base URL when loading succeeds and read by NewsLoader when it fetches
     * the type list.
     */
    String originUrl = null;
    private GestureDetector gestureDetector;


    // next page to load for the type, or -1 once all of its videos are loaded
    int countPages(NewsType type) {
        // A type with no known total, or with nothing loaded yet, starts at page 1.
        int pages = 1;
        if (type.totalVideos > 0) {
            final ArrayList<NewsVideo> videos = videosByType
                    .get(type);
            if (videos != null) {
                // Pages hold 30 videos: with 75 in total and 30 loaded, 30 / 30 + 1 gives page 2;
                // once 75 are loaded, the result is -1.
                pages = (type.totalVideos <= videos
                        .size()) ? -1 : videos.size()
                        / 30 + 1;
            }
        }
        return pages;
    }

    void dismissPopup(PopupWindow p) {
        // Dismissing can throw if the window is already gone, so errors are printed rather than
        // raised.
        try {
            if (p != null && p.isShowing()) {
                p.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void prefetchNext(NewsVideo v) {
        if (v != null) {
            final NewsType type = v.newsType;
            final ArrayList<NewsVideo> videos = videosByType
                    .get(v.newsType);
            if (videos != null) {
                // This counts the videos from v to the end of its list. For example, with 30
                // loaded and v at index 25, left is 5, so the page from countPages is requested.
                // That page can be -1 when the list is complete.
                int left = videos.size() - videos.indexOf(v);
                if (left < 10) {
                    int pages = countPages(type);
                    ThreadPool.execute(new NewsPageLoader(this,
                            type, pages));
                }
            }
        }
    }

    private void playVideo(NewsVideo v) {
        if (v != null) {
            // Shows the buffering popup straight away; onPrepared or a buffering-end event hides
            // it again.
            handler.sendEmptyMessage(1);
            // currentVideo is set before the parse starts so that NewsHandler accepts this video's
            // result and ignores results for earlier choices.
            currentVideo = v;
            ThreadPool.execute(new VideoParser(
                    handler, v, context));
            final ArrayList<NewsVideo> videos = videosByType
                    .get(v.newsType);
            if (videos != null) {
                int index = videos.indexOf(v);
                // Moves the grid to the chosen video's list and position, which also redraws the
                // speaker icon on the new current item.
                videoList.setData(videos, index);
            }
            prefetchNext(v);
        }
    }


    /**
     * Shared by the parser, loaders, idle handler and player callbacks; message 0 carries the load
     * result, 1 shows the popup, 2 hides it, and UrlParseTask.MSG_PARSED carries a parsed address.
     */
    final Handler handler = new NewsHandler(this);

    /**
     * Uses videos passed in the fragment arguments instead of fetching from the network. It
     * returns false when there are no arguments, no type, or an empty list.
     */
    final boolean loadArguments() {
        boolean result = false;
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<NewsVideo> videos = args
                    .getParcelableArrayList("newsVideos");
            NewsType type = args.getParcelable("newsType");
            int position = args.getInt("index", 0);
            if (videos != null && videos.size() > 0 && type != null) {
                // The requested index is clamped into range, so an index of 7 with 5 videos
                // selects index 4, and -2 selects 0.
                if (position < 0)
                    position = 0;
                if (position >= videos.size())
                    position = videos.size() - 1;
                for (int i = 0; i < videos.size(); i++) {
                    NewsVideo v = videos.get(i);
                    // Each video is tagged with the passed type so that later lookups by
                    // v.newsType find this list.
                    v.newsType = type;
                    if (i == position) {
                        this.currentVideo = v;
                    }
                }
                // Replaces all loaded data with this single type, so the grid later sees exactly
                // one type.
                this.videosByType.clear();
                this.newsTypes.clear();
                this.newsTypes.add(type);
                this.videosByType.put(type, videos);
                result = true;
            }
        }
        return result;
    }

    private void initSpeedPopup() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Drawable bg = AppUtils
                .getDrawable(context, DrawableRes.media_buffering);
        ProgressBar p = new ProgressBar(context);
        p.setIndeterminate(false);
        p.setIndeterminateDrawable(getResources().getDrawable(
                DrawableRes.buffering_rotate));
        layout.addView(p, bg.getIntrinsicWidth(),
                bg.getIntrinsicHeight());
        speedText = new TextView(context);
        DimenUtil.applyTextStyle(speedText);
        speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenUtil.getDimen(context, 26));
        speedText.setGravity(Gravity.CENTER);
        // Starts from the last speed received, so a speed reported before this call still appears.
        speedText.setText(speedKbps + "kb/s");
        layout.addView(speedText);
        speedPopup = new PopupWindow(layout);
        speedPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, and no focus, so key events keep going to the screen
        // underneath.
        speedPopup.setBackgroundDrawable(new ColorDrawable(0));
        speedPopup.setFocusable(false);
    }

    private NewsVideo nextVideo() {
        NewsVideo v = null;
        // With nothing current, the first video of the first type is chosen.
        if (currentVideo == null) {
            selectFirstVideo();
            v = currentVideo;
        } else {
            NewsType type = currentVideo.newsType;
            final ArrayList<NewsVideo> videos = videosByType
                    .get(type);
            if (videos != null) {
                int index = videos.indexOf(currentVideo);
                // The index is clamped at the last item, so at the end of a list the last video is
                // returned again. A current video that is missing from the list (indexOf is -1)
                // yields index 0.
                v = videos.get((index + 1) >= videos.size() ? videos
                        .size() - 1 : (index + 1));
            }
        }
        return v;
    }

    final void selectFirstVideo() {
        // This leaves currentVideo unchanged when nothing is loaded; NewsLoader then reports
        // failure.
        if (!videosByType.isEmpty() && newsTypes != null
                && !newsTypes.isEmpty()) {
            NewsType type = newsTypes.get(0);
            final ArrayList<NewsVideo> videos = videosByType
                    .get(type);
            if (videos != null && videos.size() > 0) {
                NewsVideo v = videos.get(0);
                this.currentVideo = v;
            }
        }
    }

    /**
     * Runs when the load succeeds. Each control is added only if it is not already there, so
     * repeated calls do not duplicate the seek bar, grid or menu.
     */
    final void initControls() {
        if (controlPanel != null) {
            if (!controlPanel.hasControl("seek")) {
                SeekView seek = new SeekView(
                        context);
                seek.setControl(this);
                controlPanel.addControl(
                        "seek", seek, null, null);
            }
            if (videoList == null) {
                videoList = new PagedGridView(
                        context, 5, newsTypes.size() == 1);
                videoList.setItemSize(0, DimenUtil.getDimen(
                        context, 150));
                videoList.setControll(this);
                WindowManager.LayoutParams lp = OverlayItem.createLayoutParams();
                lp.gravity = Gravity.BOTTOM;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtil.getDimen(context, 330));
                lay.gravity = Gravity.BOTTOM;
                // The grid sits at the bottom of the panel with a fixed scaled height of 330.
                controlPanel.addControl("sets",
                        videoList, lay, null);
            }
            if (!controlPanel.hasControl("menu")) {
                menu = new MenuView(
                        context);
                menu.setControl(this);
                // The menu is told to use set 1 as its default.
                menu.setDefaultSet(1);
                controlPanel.addControl("menu", menu,
                        null, null);
            }
        }
    }

    @Override
    public boolean hasDecodeOption() {
        return true;
    }

    @Override
    public int getDecodeType() {
        return decodeType;
    }

    @Override
    public boolean hasSharpOption() {
        return false;
    }

    @Override
    public int getSharp() {
        return 0;
    }

    @Override
    public ArrayList getSharpList() {
        return null;
    }

    @Override
    public boolean hasScaleOption() {
        return true;
    }

    @Override
    public boolean hasSubtitleOption() {
        return false;
    }

    @Override
    public ArrayList getSubtitleList() {
        return null;
    }

    @Override
    public boolean hasPlayTypeOption() {
        return true;
    }

    @Override
    public boolean hasSkipOption() {
        return false;
    }

    @Override
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public boolean hasFavoriteOption() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public boolean hasEpisodeOption() {
        return false;
    }

    @Override
    public void onFavoriteClicked() {

    }

    @Override
    public boolean hasTrackOption() {
        return false;
    }

    @Override
    public int getTrack() {
        return 0;
    }

    @Override
    public int getTrackCount() {
        return 0;
    }

    @Override
    public boolean hasFeedbackOption() {
        return false;
    }

    @Override
    public void onFeedbackClicked() {

    }

    @Override
    public View createItemView(int position, Object data, View convertView) {
        return this.createItemView(position, (NewsVideo) data, convertView);
    }

    /**
     * Builds a grid cell: a cover image with rounded corners above a row holding the speaker icon
     * and a scrolling title. A new layout is created on each call.
     */
    public View createItemView(int position, NewsVideo v, View convertView) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView coverImage = new ImageView(context);
        final Drawable img = AppUtils.getDrawable(context, DrawableRes.vst_default_radio);
        coverImage.setImageDrawable(img);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(coverImage, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getDimen(context,
                150));
        // The default drawable is used both as the initial image and for an empty or failed image
        // URL.
        DisplayImageOptions defaultImageOpts = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(img).showImageOnFail(img)
                .displayer(new RoundedBitmapDisplayer(DimenUtil.getDimen(context, 14)))
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Any error from the image loader is swallowed, so the cell still shows the default cover
        // and title.
        try {
            imageLoader.displayImage(v.imageUrl, coverImage, defaultImageOpts);
        } catch (Throwable e) {
        }
        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER);
        layout2.setPadding(0, DimenUtil.getDimen(context, 10), 0, 0);
        ImageView speakerImg = new ImageView(context);
        speakerImg.setImageDrawable(AppUtils.getDrawable(context,
                DrawableRes.ic_playlog));
        speakerImg.setPadding(DimenUtil.getDimen(context, 4), 0, DimenUtil.getDimen(context, 4), 0);
        layout2.addView(speakerImg);
        // Only the current video's cell shows the speaker icon.
        if (v.equals(currentVideo)) {
            speakerImg.setVisibility(View.VISIBLE);
        } else {
            speakerImg.setVisibility(View.GONE);
        }
        TextView titleText = new TextView(context);
        DimenUtil.applyTextStyle(titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenUtil.getDimen(context, 24));
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // With a single line and marquee ellipsizing, long titles scroll and repeat without a
        // limit.
        titleText.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        titleText.setText(v.title);
        titleText.setTextColor(Color.WHITE);
        layout2.addView(titleText);
        layout.addView(layout2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return layout;
    }

    @Override
    public void onAttached() {
        // Restores the grid to the current video's list. An index that is not found falls back to
        // 0.
        if (currentVideo != null) {
            final ArrayList<NewsVideo> videos = videosByType
                    .get(currentVideo.newsType);
            if (videos != null) {
                int index = videos.indexOf(currentVideo);
                videoList.setData(videos, (index < 0) ? 0 : index);
            }
        }
    }

    @Override
    public void onProgress(int speedKbps) {
        // Stored even while speedText is null, so initSpeedPopup can show the latest value.
        this.speedKbps = speedKbps;
        if (speedText != null) {
            speedText.setText(speedKbps + "kb/s");
        }
    }

    @Override
    public void onItemSelected(int position, Object data, View child,
                               boolean manualSel, TextView center) {
        this.bindItem(position, (NewsVideo) data, child, manualSel, center);
    }

    /**
     * Every selection can trigger a page prefetch, but only a manual selection of a different
     * video starts playback.
     */
    public void bindItem(int position, NewsVideo v, View child,
                         boolean manualSel, TextView center) {
        prefetchNext(v);
        if (manualSel) {
            if (!v.equals(currentVideo)) {
                playVideo(v);
            }
        }
        if (center != null) {
            // The center label shows the name of the selected video's type.
            center.setText(v.newsType.name);
        }
    }

    @Override
    public void onCompletion(VideoPlayer mp) {
        // nextVideo repeats the last video at the end of a list, so this finishes the activity
        // only when no list is found.
        NewsVideo next = nextVideo();
        System.out.println(next + " onCompletion");
        if (next != null) {
            playVideo(next);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onArrowKey(boolean isLeft) {
        // Paging between types applies only when more than one type is loaded. The current type is
        // read from the grid's first item.
        if (newsTypes.size() > 1) {
            NewsVideo first = (NewsVideo) videoList.getItem(0);
            int index = newsTypes.indexOf(first.newsType);
            final int size = newsTypes.size();
            index = isLeft ? index - 1 : index + 1;
            // Wraps around both ways. For example, with 3 types, going left from 0 gives -1, which
            // becomes 2; going right from 2 gives 3 % 3, which is 0.
            while (index < 0)
                index += size;
            final int page = index % size;
            NewsType newsType = newsTypes.get(page);
            videoList.setData(
                    (List) videosByType.get(newsType), 0);
        }
    }

    @Override
    public boolean onError(VideoPlayer mp, int what, int extra) {
        // Errors are handled like completion, by moving to the next video. Returning false reports
        // the error as not handled.
        NewsVideo next = nextVideo();
        System.out.println(next + " onError");
        if (next != null) {
            playVideo(next);
        } else {
            getActivity().finish();
        }
        return false;
    }

    @Override
    public boolean onInfo(VideoPlayer mp, int what, int extra, Bundle extras) {
        boolean result = true;
        // Buffering start shows the popup, and buffering end or code 1004 hides it; true marks
        // these codes as handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            handler.sendEmptyMessage(1);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            handler.sendEmptyMessage(2);
        } else if (what == 1004) {
            handler.sendEmptyMessage(2);
        } else if (what == 65535) {
            // retry the same uri from the given position, up to three times
            String uri = extras.getString("uri");
            int seek = extras.getInt("seek");
            int count = extras.getInt("count");
            // A missing URI, or three attempts already made, is treated as a player error, which
            // then moves on to the next video.
            if (uri == null || count >= 3) {
                onError(player,
                        65535, 0);
            } else {
                if (player != null) {
                    player.setDecodeType(decodeType);
                    player.setVideoPath(uri, null);
                    player.seekTo(seek);
                    player.start();
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onPrepared(VideoPlayer mp) {
        // Preparation finishing hides the popup both through message 2 and by dismissing it
        // directly.
        handler.sendEmptyMessage(2);
        dismissPopup(speedPopup);
    }

    @Override
    public void switchEpisode(boolean isNext) {

    }

    @Override
    public boolean seekTo(int time) {
        // Returns true only when a player exists to receive the seek.
        boolean due = false;
        if (player != null) {
            player.seekTo(time);
            due = true;
        }
        return due;
    }

    @Override
    public void onDecodeTypeChanged(int percent) {
        // switching between decode type 101 and the others restarts the current video
        if (this.decodeType == 101) {
            // For example, with the current type 101, a change to 100 or 102 replays the current
            // video; with the current type 100, only 101 replays it. NewsHandler reads decodeType
            // when a parsed address arrives, not when playVideo is called.
            if ((percent == 100
                    || percent == 102)
                    && this.currentVideo != null)
                playVideo(currentVideo);
        } else {
            if (percent == 101
                    && this.currentVideo != null)
                playVideo(currentVideo);
        }
        this.decodeType = percent;
        ConfigManager.saveDecodeType(context, decodeType);
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void setCanNextPage(boolean canNextPage) {

    }

    @Override
    public void onVolumeChanged(int percent) {

    }

    @Override
    public void setPlayType(int playType) {
        if (player != null) {
            player.setPlayType(playType);
        }
    }

    @Override
    public void setSubtitle(int subtitle) {

    }

    @Override
    public void setSharp(int sharp) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps that follow set up the gesture detector, start the loader, initialise the
        // image loader once, build the popup, register the speed receiver and queue the idle
        // handler.
        super.onCreate(savedInstanceState);
        context = getActivity();
        gestureDetector = new GestureDetector(context,
                new NewsGestureListener(this));
        // Loading runs on the thread pool and reports back through handler message 0.
        ThreadPool.execute(new NewsLoader(
                this));
        imageLoader = ImageLoader.getInstance();
        // The image loader is a shared instance, so it is configured only if no earlier caller has
        // done so. This setup uses LIFO order, a 30 MB disk cache and a 5 MB memory cache.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .discCacheSize(30 * 1024 * 1024)
                    .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
                    .build();
            imageLoader.init(config);
        }
        initSpeedPopup();
        speedReceiver = new SpeedChangedReceiver(
                this);
        // Speed broadcasts reach onProgress through this receiver. onDestroy unregisters it.
        context.registerReceiver(
                speedReceiver, new IntentFilter(
                        "elnerex.intent.action.Speed_Changed_BROADCAST"));
        // The popup is shown once the main queue first becomes idle.
        Looper.myQueue().addIdleHandler(
                new IdleRefresher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from onCreate; the popup is dismissed so it does not
        // outlive the screen.
        context.unregisterReceiver(speedReceiver);
        dismissPopup(speedPopup);
        if (controlPanel != null) {
            controlPanel.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking for "news" is paired with onPageStart in onResume.
        EventTracker.onPageEnd(context, "news", null);
        // Pauses only if playing, and onResume restarts only if not playing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart(context, "news", (Bundle) null);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public int getCurrentIndex() {
        return speedKbps;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getPosition() : 0;
    }

    @Override
    public CharSequence getTitle() {
        return currentVideo != null ? currentVideo.title : null;
    }

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public int getScaleSize() {
        return player != null ? player.getScaleSize() : 0;
    }

    @Override
    public int getPosition2() {
        // The long position is narrowed to int.
        return (int) getPosition();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void start2() {
        if (player != null) {
            player.start();
        }
    }

}
