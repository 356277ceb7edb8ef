/*
 * Checks what the games list shows and which store links it opens. Each test seeds files or
 * preferences first and then calls open(), since the list, its menu and its dialogs come from what
 * is stored when it is created. names() sorts, so the checks do not depend on list order. The
 * store, promote and rate tests read the next started intent to see which store page opens, built
 * as STORE_PAGE plus a package name.
 */
package com.custom.gamelist;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.custom.model.DataModel;
import com.selralia.selralia.kjoj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesListTest extends ListTest {

    /**
     * Store page prefix; appending a package name gives the expected URI of each view intent.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private static void write(File file, String text) throws Exception {
        // Try-with-resources closes the writer, so the text is on disk before open() scans the
        // folder.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static List<String> names(GamesListActivity activity) {
        // Sorted, so the checks hold whatever order the adapter keeps.
        return adapter(activity).getDatalist().stream().map(DataModel::getName).sorted().collect(Collectors.toList());
    }

    private static Menu menu(GamesListActivity activity) {
        // The menu hangs on the toolbar, so its items are looked up there.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void listShowsLocalStoreAndRemoteGamesEachOnce() throws Exception {
        File files = context.getFilesDir();
        // fighter.txt names fighter.zip as Fighter Deluxe despite the trailing newline, and that
        // name is also a remote game. blank.txt is empty, so blank.zip is expected under its file
        // name.
        write(new File(files, "fighter.zip"), "zip");
        write(new File(files, "fighter.txt"), "Fighter Deluxe\n");
        write(new File(files, "blank.zip"), "zip");
        write(new File(files, "blank.txt"), "");
        // com.installed is on the device, so its store entry Installed is left out while Store One
        // stays.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed";
        shadowOf(context.getPackageManager()).installPackage(installed);
        // Racer is in both remote lists and Fighter Deluxe is both local and remote, yet each is
        // expected once.
        prefs.edit()
                .putString("storeApps", "[{\"name\":\"Store One\",\"pkg\":\"com.store.one\"},{\"name\":\"Installed\",\"pkg\":\"com.installed\"}]")
                .putString("remoteGames", "[{\"name\":\"Fighter Deluxe\",\"game_link\":\"http://127.0.0.1:9/f.zip\"},"
                        + "{\"name\":\"Racer\",\"game_link\":\"http://127.0.0.1:9/r.zip\"}]")
                .putString("local_remote_games", "[{\"name\":\"Racer\",\"game_link\":\"http://127.0.0.1:9/r.zip\"},"
                        + "{\"name\":\"Asset Game\",\"game_link\":\"http://127.0.0.1:9/a.zip\"}]")
                .commit();

        GamesListActivity activity = open();

        // Trace: Asset Game and Racer come from the stored lists, Fighter Deluxe is merged into
        // one, and Store One, blank and the tekken already in the folder complete the six names.
        assertEquals(List.of("Asset Game", "Fighter Deluxe", "Racer", "Store One", "blank", "tekken"), names(activity));
        // tekken's image is expected as tekken.png.
        assertEquals("tekken.png", game(activity, "tekken").getImage());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_list).getVisibility());
    }

    @Test
    public void emptyListShowsTheMessage() {
        // Removing tekken.zip leaves nothing local, and no other games are seeded, so the list
        // comes up empty.
        new File(context.getFilesDir(), "tekken.zip").delete();

        GamesListActivity activity = open();

        assertEquals(0, adapter(activity).getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list).getVisibility());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws Exception {
        prefs.edit().putString("remoteGames", "[{\"name\":\"Racer\",\"game_link\":\"http://127.0.0.1:9/r.zip\"}]").commit();
        GamesListActivity activity = open();
        // The search view is the action view of the toolbar's search item.
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();

        // Upper-case TEK still keeps tekken, so matching ignores case, while Racer drops out.
        search.setQuery("TEK", false);
        until(() -> adapter(activity).getItemCount() == 1);
        assertEquals(List.of("tekken"), names(activity));

        // An empty query brings both back, tekken and Racer.
        search.setQuery("", false);
        until(() -> adapter(activity).getItemCount() == 2);
    }

    @Test
    public void storeAppTapOpensItsStorePage() {
        prefs.edit().putString("storeApps", "[{\"name\":\"Store One\",\"pkg\":\"com.store.one\"}]").commit();
        GamesListActivity activity = open();

        // A store entry opens its store page rather than the emulator.
        activity.onItemClick(game(activity, "Store One"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(STORE_PAGE + "com.store.one", next.getDataString());
    }

    @Test
    public void moreGamesIsOfferedOnlyWithPromotedAppsAndOpensTheChosenOne() {
        GamesListActivity activity = open();
        // Without promoteApps stored, the item stays hidden.
        assertFalse(menu(activity).findItem(R.id.moreGames).isVisible());

        prefs.edit().putString("promoteApps", "[{\"name\":\"A\",\"pkg\":\"com.a\"},{\"name\":\"B\",\"pkg\":\"com.b\"}]").commit();
        // Opened again so the menu is built with the new preference.
        activity = open();
        assertTrue(menu(activity).findItem(R.id.moreGames).isVisible());
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.moreGames));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // Position 1 is the second entry, B, so the store page of com.b is expected.
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals(STORE_PAGE + "com.b", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void safeModeDialogOpensTheStorePageOfTheAppToPromote() {
        // removed together with an app_to_promote makes the list show the dialog as soon as it
        // opens.
        prefs.edit().putBoolean("removed", true).putString("app_to_promote", "com.new.app").commit();
        GamesListActivity activity = open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.remove_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so that work queued by the click runs before the started intent is read.
        shadowOf(getMainLooper()).idle();

        assertEquals(STORE_PAGE + "com.new.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoteModeAsksTheStoreAndShowsItsDialogOnlyOn200() throws Exception {
        // Two responses in order: the first open is answered with 404, the second with 200.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(200));
        // Points the store check at the mock server.
        System.setProperty("store.url", server.url("/").toString());
        prefs.edit().putBoolean("promote", true).putString("app_to_promote", "com.new.app").commit();

        open();
        until(() -> server.getRequestCount() == 1);
        // takeRequest returns requests in arrival order. The first request is a HEAD, and its 404
        // brings no dialog.
        assertEquals("HEAD", server.takeRequest().getMethod());
        assertNull(ShadowDialog.getLatestDialog());

        GamesListActivity activity = open();
        until(() -> ShadowDialog.getLatestDialog() != null);
        // The second request asks for the store page path of the package to promote.
        assertEquals("/store/apps/details?id=com.new.app", server.takeRequest().getPath());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(STORE_PAGE + "com.new.app", shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the package is installed, a third open makes no request, so the count stays at 2
        // after a pause.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.new.app";
        shadowOf(context.getPackageManager()).installPackage(installed);
        open();
        Thread.sleep(200);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void rateDialogIsOfferedUntilRatedOrDontBother() {
        // The base class marks the app as rated; removing the key brings the rate dialog back at
        // open.
        prefs.edit().remove("rated").commit();
        GamesListActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.dontbotherCBox)).setChecked(true);
        // Dismissed with don't bother ticked, after which a fresh open shows no dialog. reset
        // clears the shadow's record, so null means no dialog was shown.
        dialog.dismiss();
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing don't bother brings the dialog back. Its button opens this app's own store
        // page, and later opens show no dialog.
        prefs.edit().remove("dont_bother").commit();
        activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertEquals(STORE_PAGE + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // The menu's Rate opens it all the same.
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.rate));
        // The rating bar tells the rate dialog apart from the other dialogs.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ratingbar) != null);
    }
}
