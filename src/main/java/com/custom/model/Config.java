/*
 * Holds the remote settings that Gson parses from the config JSON and copies them into the app's
 * default SharedPreferences under the same keys the JSON uses. applyConfig always writes the ad,
 * promotion and version values. It then handles the remote game list in one of three ways, chosen
 * by the games value, any game list stored earlier and the referrer flag. In the deferred case it
 * hands off to loadGameIfTimePassed, which checks the stored install time against the clock before
 * calling Utils.loadGames.
 */
package com.custom.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.custom.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Config {

    /**
     * Fields missing from the JSON keep these initial values, because Gson builds Config through
     * its implicit no-argument constructor.
     */
    @SerializedName(Def.PREF_ADMOB_INTERSTITIAL)
    private String admobInterstitial = Def.ADMOB_INTERSTITIAL;
    @SerializedName(Def.PREF_APPLOVIN_INTERSTITIAL)
    private String applovinInterstitial = Def.APPLOVIN_INTERSTITIAL;
    @SerializedName(Def.PREF_PROMOTE)
    private boolean promote = false;
    @SerializedName(Def.PREF_REMOVED)
    private boolean removed = false;
    @SerializedName(Def.PREF_APP_TO_PROMOTE)
    private String app_to_promote = "";
    @SerializedName(Def.PREF_VERSION_ONLINE)
    private int version_online = 0;

    @SerializedName(Def.PREF_GAMES)
    private int games = 2 ;

    @SerializedName(Def.PREF_PROTECT_ADMOB)
    private boolean protectAdmob = true;
    @SerializedName(Def.PREF_RESTRICT_ADMOB_TO_STORE)
    private boolean restrictAdmobToStore = true;
    @SerializedName(Def.PREF_MEDIATION)
    private boolean mediation = true;

    @SerializedName(Def.storeApps)
    private List<StoreApp> storeApps = null;

    @SerializedName(Def.promoteApps)
    private List<App> promoteApps = null;

    @SerializedName(Def.remoteGames)
    private List<RemoteGame> remoteGames = null;

    public void applyConfig(Context context) {
        SharedPreferences sharedPrefs =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(Def.PREF_ADMOB_INTERSTITIAL, admobInterstitial);
        editor.putString(Def.PREF_APPLOVIN_INTERSTITIAL, applovinInterstitial);
        editor.putBoolean(Def.PREF_PROTECT_ADMOB, protectAdmob);
        editor.putBoolean(Def.PREF_RESTRICT_ADMOB_TO_STORE, restrictAdmobToStore);
        editor.putBoolean(Def.PREF_MEDIATION, mediation);
        editor.putBoolean(Def.PREF_PROMOTE, promote);
        editor.putBoolean(Def.PREF_REMOVED, removed);
        editor.putString(Def.PREF_APP_TO_PROMOTE, app_to_promote);
        editor.putInt(Def.PREF_VERSION_ONLINE, version_online);

        // Gson turns a null list into the text null, so this key is written even when the JSON had
        // no storeApps.
        editor.putString(Def.storeApps, (new Gson()).toJson(storeApps));

        if (promoteApps != null) {
            editor.putString(Def.promoteApps, (new Gson()).toJson(promoteApps));
        }
        String preRemoteGames =sharedPrefs.getString(Def.remoteGames,"");
        boolean forceViaRef =sharedPrefs.getBoolean(Def.FORCE_GAMES_VIA_REFERRER,false);

        // toJson never returns an empty string, so once this branch has stored remoteGames the key
        // is non-empty, and every later call takes this branch whatever games says.
        if(games == 0 || !preRemoteGames.isEmpty() || forceViaRef)
        {
            editor.putString(Def.remoteGames,(new Gson()).toJson(remoteGames));
            String json= Utils.loadJSONFromAsset(context, Def.GAMES_JSON);
            Log.e("applyConfig"," json" + json);
           // The chained apply commits every put made so far, so the final apply below has nothing
           // new to add for this branch.
           editor.putString(Def.LOCAL_REMOTE_GAMES,json).apply();
        }else
        {
            if(games == 1)
            {
                editor.putBoolean(Def.SHOULD_LOAD_GAMES,false);
                editor.putBoolean(Def.LOCAL_GAMES,false);
            }
            else
            {
                // keep the remote games for later and load them once an hour has passed since install
                // (applied first, so that loading moves these games)
                editor.putString(Def.unUsedRemoteGames,(new Gson()).toJson(remoteGames)).apply();
                // Reads through sharedPrefs, whose in-memory values already include the edits
                // applied just above.
                loadGameIfTimePassed(sharedPrefs,context);
            }
        }
        // Commits the puts of the games == 1 branch, along with any others not yet applied.
        editor.apply();
    }

    private  void loadGameIfTimePassed(SharedPreferences sharedPrefs, Context context)
    {
        long currentTimeMillis = System.currentTimeMillis();
        // If no install time is stored, the default is the current time, so the difference is 0
        // and nothing loads.
        long installTime = sharedPrefs.getLong(Def.INSTALL_TIME, currentTimeMillis);

        long difference = currentTimeMillis -installTime;

        Log.e("MyApp",""+difference);
        long oneHour = TimeUnit.HOURS.toMillis(1L);
        // Example: an install 90 minutes ago gives 5,400,000 ms, which is above the 3,600,000 ms
        // hour, so games load unless SHOULD_LOAD_GAMES was set false (a missing value counts as
        // true).
        if (difference > oneHour && sharedPrefs.getBoolean(Def.SHOULD_LOAD_GAMES, true) ) {
            Utils.loadGames(context);
        }
    }




}
