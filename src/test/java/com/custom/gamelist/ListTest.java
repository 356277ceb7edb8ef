/*
 * Base for the games-list tests. Each test gets its own mock server, shut down after it, and the
 * default preferences of the application context. Helpers open the list activity, run its queued
 * main-thread work and find items in its adapter by name.
 */
package com.custom.gamelist;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.AppTest;
import com.custom.model.DataModel;
import com.selralia.selralia.kjoj.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the games list, with the rate dialog already answered, and a server for it to reach.
 */
public abstract class ListTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own server.
     */
    protected final MockWebServer server = new MockWebServer();
    protected Context context;
    protected SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes at once, before any test opens the list.
        prefs.edit().putBoolean("rated", true).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    protected static GamesListActivity open() {
        GamesListActivity activity = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        // Idling runs the work the activity posted while starting, before the caller inspects it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    protected static GameAdapter adapter(GamesListActivity activity) {
        return (GameAdapter) ((RecyclerView) activity.findViewById(R.id.catlist)).getAdapter();
    }

    protected static DataModel game(GamesListActivity activity, String name) {
        // Throws NoSuchElementException when no item has that name; with duplicate names the first
        // one wins.
        return adapter(activity).getDatalist().stream().filter(d -> d.getName().equals(name)).findFirst().get();
    }
}
