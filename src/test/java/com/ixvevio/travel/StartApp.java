/*
 * Runs the real launch path against a live Backend and saves what splash and mainhome draw. screen
 * forces a 480×800 measure and layout on the decor view and draws it into a bitmap; native
 * graphics mode makes that bitmap hold real pixels.
 */
package com.ixvevio.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, as Android does it, with the backend replacement started first: the launcher intent opens splash, whose timers open mainhome.
 * What each screen shows is written to target/screens/<name>.png. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Started first so splash's requests find a server.
		Backend backend = Backend.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixvevio.travel");
		splash first = Robolectric.buildActivity(splash.class, launch).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		screen(first, "splash");
		// Four seconds take splash past its timers, which start mainhome.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		Intent next = shadowOf(first).getNextStartedActivity();
		// Robolectric does not start the next activity itself, so mainhome is built from the
		// intent splash sent.
		Activity home = Robolectric.buildActivity(mainhome.class, next).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		screen(home, "mainhome");
		backend.stop();
	}

	private static void screen(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// An exact measure is needed before layout; without it the views have no size and draw
		// nothing.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// Creates target/screens if absent; each run overwrites the same file names.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
