package com.custom.utilities;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.custom.model.Def;
import com.custom.service.RetrofitItemAction;
import com.custom.service.store.AppApi;
import com.selralia.selralia.kjoj.R;

import retrofit2.Response;

public class Promote {

    /**
     * When the config says this app was removed, a dialog that cannot be dismissed sends the user
     * to the store page of the app that replaces it.
     */
    public static void setupSafeMode(Activity activity, Boolean isRunning) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(Def.PREF_REMOVED, false) && isRunning) {
            showStoreDialog(activity, R.string.remove_msg, preferences.getString(Def.PREF_APP_TO_PROMOTE, ""), false);
        }
    }

    /**
     * When the config promotes an app that is not installed, and the store lists it, a dialog
     * offers its store page.
     */
    public static void setupPromoteMode(Activity activity, Boolean isRunning) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String appToPromote = preferences.getString(Def.PREF_APP_TO_PROMOTE, "");
        if (!preferences.getBoolean(Def.PREF_PROMOTE, false) || appToPromote.isEmpty()
                || Utils.getInstalledApps(activity, false).contains(appToPromote)) {
            return;
        }
        AppApi.getInstance().checkIfAppIsAvailable(appToPromote, new RetrofitItemAction<Response<Void>>() {
            @Override
            public void onSuccess(Response<Void> response) {
                super.onSuccess(response);
                if (response.code() == 200 && isRunning && !activity.isFinishing()) {
                    showStoreDialog(activity, R.string.promote_name, appToPromote, true);
                }
            }
        });
    }

    /**
     * Offers the rate dialog until the user rated or asked not to be bothered.
     */
    public static void setupRateAndShare(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean("rated", false) && !preferences.getBoolean("dont_bother", false)) {
            Utils.rateDialog(activity);
        }
    }

    private static void showStoreDialog(Activity activity, int message, String pkg, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> Utils.goToUrl(activity, Utils.STORE_PAGE + pkg))
                .show();
    }
}
