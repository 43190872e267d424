package com.brivelia.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brivelia.vststudy.R;

@RunWith(RobolectricTestRunner.class)
public class StudyMainActivityTest {

	@Before
	public void startServer() throws Exception {
		LocalServer.start();
	}

	@Test
	public void homeListsTheServersRecommendedCourses() throws Exception {
		StudyMainActivity activity = Robolectric.buildActivity(StudyMainActivity.class).setup().get();
		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.home_item_gridview);
		for (int i = 0; i < 200 && grid.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertEquals(3, grid.getChildCount());
		TextView name = (TextView) grid.getChildAt(0).findViewById(R.id.item_home_name);
		assertEquals("哈佛公开课：公正", name.getText().toString());
	}
}
