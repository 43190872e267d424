/*
 * Calls VideoDataLoader's static fetchers on the test thread against the local server, checking
 * how its answers become model objects. The news calls pass null where the other calls pass an API
 * host. The calls that fill in detail sections write into the objects they are given. Unknown ids
 * and unreachable hosts are expected to yield null rather than throw.
 */
package net.elnerex.v2.extra.media.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDataLoaderTest {

	@Before
	public void startServer() throws Exception {
		LocalServer.start();
	}

	@Test
	public void newsTypesAndPagesOfTheirVideos() {
		ArrayList types = VideoDataLoader.fetchNewsTypes(null);
		assertEquals(2, types.size());
		NewsType world = (NewsType) types.get(0);
		assertEquals("国际", world.name);

		ArrayList first = VideoDataLoader.fetchNewsVideos(world, 1, null);
		ArrayList second = VideoDataLoader.fetchNewsVideos(world, 2, null);
		// Fetching pages sets totalVideos to 35. Pages hold 30 items, so page 2 holds videos 31 to
		// 35, and each video keeps a reference to its NewsType.
		assertEquals(35, world.totalVideos);
		assertEquals(30, first.size());
		assertEquals(5, second.size());
		NewsVideo v = (NewsVideo) second.get(0);
		assertEquals("国际新闻 31", v.title);
		assertEquals("http://media.example/news/n-world/31.mp4", v.link);
		assertEquals(world, v.newsType);
	}

	@Test
	public void playLinksOfALessonHoldEachQuality() {
		VideoPlayInfo info = VideoDataLoader.fetchVideoPlayInfo("c101", 0, 1, "http://api3.media.example");
		// The first site of the first set gives a link that fetchVideoUrls resolves into sd and
		// hd. hd is second, with definition 2. realTotal counts three lessons.
		VideoSetInfo set = (VideoSetInfo) info.sets.get(0);
		String link = ((VideoSiteInfo) set.sites.get(0)).link;

		ArrayList urls = VideoDataLoader.fetchVideoUrls(RuntimeEnvironment.getApplication(), link);
		assertEquals(2, urls.size());
		VideoUrl hd = (VideoUrl) urls.get(1);
		assertEquals(2, hd.definition);
		assertEquals("http://media.example/c101/1-hd.mp4", hd.link);
		assertEquals(3, info.realTotal);
	}

	@Test
	public void detailNamesItsSectionsAndASectionLoads() {
		InteractInfo detail = VideoDataLoader.fetchVideoDetail("c101", "http://api3.media.example");
		assertEquals("哈佛公开课：公正", detail.baseInfo.title);
		// Related videos and actors are fetched into the detail's own objects instead of being
		// returned.
		VideoDataLoader.fetchRelatedVideos(detail.relatedVideos, detail.uuid);
		assertEquals("c103", detail.relatedVideos.videos.get(0).uuid);
		assertTrue(detail.relatedVideos.videos.get(0).imageUrl.startsWith("http://img.media.example/"));
		VideoDataLoader.fetchVideoActors(detail.videoActors, detail.uuid, 0);
		assertTrue(detail.videoActors.actors.containsKey("迈克尔·桑德尔"));
	}

	@Test
	public void unknownOrUnreachableAnswersGiveNull() {
		assertNull(VideoDataLoader.fetchVideoUrls(RuntimeEnvironment.getApplication(), "nosuch-1"));
		assertNull(VideoDataLoader.fetchVideoDetail("nosuch", "http://api3.media.example"));
		assertNull(VideoDataLoader.fetchNewsTypes("http://unknown.media.example"));
	}
}
