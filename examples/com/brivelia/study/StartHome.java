/*
 * Starts the app the way a launcher would and captures its home screen. The local server comes up
 * first. The manifest's launcher activity is then found by intent and taken through its whole
 * start-up lifecycle. The main looper is run in 100 ms steps so posted work can finish. Finally
 * the decor view is drawn into a PNG and the labels in the two home grids are printed.
 */
package com.brivelia.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.brivelia.vststudy.R;

/**
 * The start: the local server, then the launcher activity as Android starts it from the
 * manifest. Once its loads finish it saves target/screens/home.png and prints what the home
 * screen lists. Run: mvn test -Dtest=StartHome -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

	@Test
	public void start() throws Exception {
		LocalServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match; if the manifest has no launcher activity the list is empty
		// and this throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		// The grids are looked up right after setup, but their children are read only after the
		// wait below, once loaded items have been added.
		ViewGroup recommend = (ViewGroup) activity.findViewById(R.id.home_item_gridview);
		ViewGroup types = (ViewGroup) activity.findViewById(R.id.home_item_type_gridview);
		// 100 rounds of 100 ms advance the looper clock by 10 seconds, and the 20 ms real sleeps
		// give background loads time to post their results.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the qualifier fixes as a 1280 by
		// 720 dp landscape screen at mdpi, so one pixel per dp.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screens/home.png");
		// mkdirs creates target/screens if it is missing, so the first run can write the file.
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();

		System.out.println("Started " + launcher.getName() + "; screen saved to " + out);
		for (int i = 0; i < recommend.getChildCount(); i++)
			System.out.println("recommend: " + ((TextView) recommend.getChildAt(i).findViewById(R.id.item_home_name)).getText());
		for (int i = 0; i < types.getChildCount(); i++)
			System.out.println("category: " + ((TextView) types.getChildAt(i).findViewById(R.id.home_item_type_text)).getText());
	}
}
