/*
 * Collects the string constants shared by Config and the rest of the app. Most serve both as Gson
 * field names in the config JSON and as SharedPreferences keys. The others name preference flags,
 * the default ad unit ids and the bundled games asset.
 */
package com.custom.model;

public class Def {

    public static final String INSTALL_TIME = "install_time";
    public static final String SHOULD_LOAD_GAMES = "should_load_games";
    public static final String LOCAL_GAMES = "local_games";
    public static final String LOCAL_REMOTE_GAMES = "local_remote_games";
    public static final String FIRST_RUN = "first_run" ;

    public static final String PREF_ADMOB_INTERSTITIAL = "admobInterstitial" ;
    public static final String PREF_APPLOVIN_INTERSTITIAL = "applovinInterstitial" ;

    /**
     * Default ad unit ids, which Config keeps when the config JSON leaves these fields out.
     */
    public static final String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";// demo
    public static final String APPLOVIN_INTERSTITIAL = "YOUR_APPLOVIN_AD_UNIT_ID";

    public static final String REMOTE_GAME_ALREADY_DOWNLOADED = "remote_game_already_downloaded";
    public static final String REMOTE_GAME_TO_DOWNLOAD = "remote_game_to_download";


    public static final String PREF_PROMOTE = "promote" ;
    public static final String PREF_REMOVED = "removed" ;
    public static final String PREF_APP_TO_PROMOTE = "app_to_promote" ;
    public static final String PREF_VERSION_ONLINE = "version_online" ;
    public static final String PREF_VERSION_LOCAL = "version_local" ;

    /**
     * Read only from the JSON; applyConfig uses it to choose a branch and never stores it.
     */
    public static final String PREF_GAMES  = "games" ;
    public static final String PREF_PROTECT_ADMOB  = "protectAdmob" ;
    public static final String PREF_RESTRICT_ADMOB_TO_STORE  = "restrictAdmobToStore" ;
    public static final String PREF_MEDIATION  = "mediation" ;

    /**
     * Asset file name loaded into LOCAL_REMOTE_GAMES.
     */
    public static final String GAMES_JSON = "games.json";

    public static final String REFERRER = "referrer";
    public static final String FORCE_GAMES_VIA_REFERRER = "force_games_via_referrer";

    /**
     * These three names are both JSON fields of Config and preference keys that hold the matching
     * lists as JSON text.
     */
    public static final String storeApps = "storeApps";
    public static final String promoteApps = "promoteApps";
    public static final String remoteGames = "remoteGames";
    public static final String unUsedRemoteGames = "unUsedRemoteGames";// for not already downloaded game(s)

}
