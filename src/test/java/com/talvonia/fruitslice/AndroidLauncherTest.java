package com.talvonia.fruitslice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.talvonia.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.fabric.sdk.android.Fabric;

/**
 * Launching the app as Android does. This is the README's Android launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Test
    public void launchRunsOnCreateWithEveryPartJoined() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences referral = context.getSharedPreferences("appnext", Context.MODE_PRIVATE);
        // A stored referral guid gives the install tracking started at launch something to send.
        referral.edit().putString("utm_content", "guid").commit();
        // DBManager is one for the process: a database that an earlier test opened is closed.
        if (ContextUtil.getContext() != null) DBManager.INSTANCE.closeDb();

        // Only onCreate runs here. The games sign-in is expected to come with start.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).create();
        AndroidLauncher activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // The libGDX view is the first child of the layout that onCreate sets as content.
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(activity, Gdx.app);
        assertTrue(activity.getApplicationListener() instanceof FruitSlice);
        assertTrue(Fabric.isInitialized());
        assertTrue(DBManager.INSTANCE.isDbInit());
        assertTrue(context.getDatabasePath("moment-db-3.4.90").exists());

        // The install tracking reads the advertising id off the main thread.
        SharedPreferences adsId = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        Await.until(() -> adsId.contains("id"));

        FruitSlice fruitSlice = (FruitSlice) activity.getApplicationListener();
        // Not signed in until the activity is started.
        assertFalse(fruitSlice.games.isSignedIn());
        controller.start();
        Await.until(fruitSlice.games::isSignedIn);
        assertNotNull(fruitSlice.banner);
    }
}
