/*
 * Feeds JSON configs through Gson into Config.applyConfig and checks the preferences it writes.
 * The games field decides where the remote games go. A value of 0 stores them at once and 1 turns
 * loading off. Other values park them in unUsedRemoteGames until the install is over an hour old,
 * unless remote games are already stored or the referrer flag forces them.
 */
package com.custom.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.custom.AppTest;
import com.custom.utilities.Utils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ConfigTest extends AppTest {

    /**
     * The tests expect the stored remoteGames to equal this text exactly.
     */
    private static final String GAMES = "[{\"name\":\"Puzzle\",\"image\":\"http://127.0.0.1:9/p.png\",\"game_link\":\"http://127.0.0.1:9/p.zip\"}]";

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void apply(String json) {
        // Parsing and applying happen in one step, as when a config arrives.
        new Gson().fromJson(json, Config.class).applyConfig(context);
    }

    @Test
    public void everyKeyIsStoredAndGamesZeroStoresTheGamesAtOnce() {
        // games 0 with every other key set: each key lands under its own preference, and the asset
        // games.json goes into local_remote_games.
        apply("{\"admobInterstitial\":\"a\",\"applovinInterstitial\":\"b\",\"promote\":true,\"removed\":true,"
                + "\"app_to_promote\":\"com.other\",\"version_online\":4,\"games\":0,\"protectAdmob\":false,"
                + "\"restrictAdmobToStore\":false,\"mediation\":false,\"storeApps\":[{\"name\":\"S\",\"pkg\":\"com.s\"}],"
                + "\"promoteApps\":[{\"name\":\"P\",\"pkg\":\"com.p\"}],\"remoteGames\":" + GAMES + "}");

        assertEquals("a", prefs.getString("admobInterstitial", null));
        assertEquals("b", prefs.getString("applovinInterstitial", null));
        assertTrue(prefs.getBoolean("promote", false));
        assertTrue(prefs.getBoolean("removed", false));
        assertEquals("com.other", prefs.getString("app_to_promote", null));
        assertEquals(4, prefs.getInt("version_online", 0));
        assertFalse(prefs.getBoolean("protectAdmob", true));
        assertFalse(prefs.getBoolean("restrictAdmobToStore", true));
        assertFalse(prefs.getBoolean("mediation", true));
        assertTrue(prefs.getString("storeApps", "").contains("com.s"));
        // promoteApps is read back through Utils.getAppsList rather than as raw text.
        assertEquals("com.p", Utils.getAppsList(context).get(0).getPkg());
        assertEquals(GAMES, prefs.getString("remoteGames", null));
        assertEquals(Utils.loadJSONFromAsset(context, "games.json"), prefs.getString("local_remote_games", null));
    }

    @Test
    public void gamesOneTurnsGameLoadingOff() {
        // games 1 turns both loading flags off and stores no remote games.
        apply("{\"games\":1,\"remoteGames\":" + GAMES + "}");
        assertFalse(prefs.getBoolean("should_load_games", true));
        assertFalse(prefs.getBoolean("local_games", true));
        assertFalse(prefs.contains("remoteGames"));
    }

    @Test
    public void otherGamesWaitUntilAnHourAfterInstall() {
        // games 2 on the preferences as the test starts leaves the games parked in
        // unUsedRemoteGames.
        apply("{\"games\":2,\"remoteGames\":" + GAMES + "}");
        assertEquals(GAMES, prefs.getString("unUsedRemoteGames", null));
        assertFalse(prefs.contains("remoteGames"));

        // Trace: an install_time two hours back is past the hour, so the same config now stores
        // remoteGames and local_remote_games.
        prefs.edit().clear().putLong("install_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)).commit();
        apply("{\"games\":2,\"remoteGames\":" + GAMES + "}");
        assertEquals(GAMES, prefs.getString("remoteGames", null));
        assertNotNull(prefs.getString("local_remote_games", null));
    }

    @Test
    public void storedGamesOrTheReferrerStoreTheGamesAtOnce() {
        // Even an empty stored list, [], counts as games already stored.
        prefs.edit().putString("remoteGames", "[]").commit();
        apply("{\"games\":2,\"remoteGames\":" + GAMES + "}");
        assertEquals(GAMES, prefs.getString("remoteGames", null));

        // Cleared first, so only the referrer flag can cause the games to be stored.
        prefs.edit().clear().putBoolean("force_games_via_referrer", true).commit();
        apply("{\"games\":2,\"remoteGames\":" + GAMES + "}");
        assertEquals(GAMES, prefs.getString("remoteGames", null));
    }

    @Test
    public void configWithoutPromoteAppsKeepsTheStoredList() {
        prefs.edit().putString("promoteApps", "[{\"name\":\"P\",\"pkg\":\"com.p\"}]").commit();
        // An empty config keeps the stored promoteApps and its one entry.
        apply("{}");
        assertEquals(1, Utils.getAppsList(context).size());
    }
}
