/*
 * Plays a course in a VideoView with a TouchControlView over it, then prints what the host
 * reports. host registers fake media for the course's four links, gives the video a surface and
 * builds a VideoViewHost from the fetched play info. It starts the first set and waits for
 * playback. It then wires the touch control, with the course detail, into an overlay and shows it.
 * run reads the title, quality, position and duration back through the host.
 */
package net.elnerex.v2.extra.media.pager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.dev.common.media.VideoView;

import java.time.Duration;

import localserver.LocalServer;

import net.elnerex.v2.extra.media.model.VideoDataLoader;
import net.elnerex.v2.extra.media.model.VideoSetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Example: an activity plays a course in a VideoView with TouchControlView over it, through
 * VideoViewHost, and prints what the control shows.
 * Run: mvn test -Dtest=TouchControlExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class TouchControlExample {

	/** The activity, its player under the touch control, playing the course's first set. */
	static TouchControlView host(Activity activity, VideoViewHost[] hostOut) throws Exception {
		LocalServer.start();
		// Each link is registered with the shadow player as 120000 ms long with a 50 ms
		// preparation delay, so setting it as a video path can prepare and play.
		for (String m : new String[] { "1-sd", "1-hd", "2-sd", "2-hd" })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("http://media.example/c101/" + m + ".mp4")),
					new ShadowMediaPlayer.MediaInfo(120000, 50));
		FrameLayout root = new FrameLayout(activity);
		VideoView video = new VideoView(activity);
		root.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		activity.setContentView(root);
		// The fake holder creates no surface by itself, so each callback the VideoView registered
		// is told by hand that its surface exists.
		for (SurfaceHolder.Callback cb : shadowOf(video).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(video.getHolder());

		VideoViewHost host = new VideoViewHost(video, VideoDataLoader.fetchVideoPlayInfo("c101", 0, 1, "http://api3.media.example"));
		host.setVideoSet((VideoSetInfo) host.info.sets.get(0));
		// setVideoSet fetches links on its own thread and posts play back to the main looper. This
		// loop gives that work up to 100 rounds of 20 ms real sleep plus 100 ms of looper time.
		for (int i = 0; i < 100 && !video.isPlaying(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		TouchControlView touch = new TouchControlView(activity);
		touch.setControllCallback(host);
		touch.setInteractInfo(VideoDataLoader.fetchVideoDetail("c101", "http://api3.media.example"));
		OverlayItem overlay = new OverlayItem(activity);
		overlay.addControl("touch", touch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT), null);
		touch.onSelect(overlay, "c101");
		overlay.showControl("touch");
		// Runs whatever onSelect and showControl posted, so the control is laid out before host
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		// hostOut is a one-element array used as a second return value, since the method already
		// returns the touch view.
		hostOut[0] = host;
		return touch;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VideoViewHost[] host = new VideoViewHost[1];
		host(activity, host);
		// This prints even if playback never started; getQuality is then 0 and getQualities is
		// empty.
		System.out.println("playing " + host[0].getTitle() + " at quality " + host[0].getQuality() + " of "
				+ host[0].getQualities() + ", " + host[0].getPosition() + "/" + host[0].getDuration() + " ms");
	}
}
