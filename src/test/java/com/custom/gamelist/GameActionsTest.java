/*
 * Drives taps on the games list and checks what each one starts. A local game opens the emulator
 * with its zip path, and a remote game downloads through the mock server behind a progress dialog.
 * A long press deletes after confirmation, and the add button copies a picked document. The tests
 * share the base class's server, preferences and open(); serve and remoteGame must run before
 * open() so the list reads the game and reaches the right responses. Most tests end by reading the
 * next started activity, which the shadow hands out once.
 */
package com.custom.gamelist;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.custom.model.DataModel;
import com.custom.service.fileDownload.fileload.FileLoadEvent;
import com.custom.service.fileDownload.fileload.RxBus;
import com.selralia.selralia.kjoj.R;
import com.seleuco.mame4droid.MAME4droid;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameActionsTest extends ListTest {

    private File files;

    @Before
    public void files() {
        files = context.getFilesDir();
    }

    private static Intent emulatorStarted(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call sees the next one. It is null
        // when nothing was started, and this line then throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAME4droid.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Serves the game's zip at /roms/puzzle.zip, and its cover (which the list loads too).
     */
    private void serve(MockResponse zip) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The same zip response serves every request for that path. Any other path, such
                // as the cover, gets a small body.
                return request.getPath().equals("/roms/puzzle.zip") ? zip : new MockResponse().setBody("png");
            }
        });
    }

    private void remoteGame(String link) {
        // Stores one remote game named Puzzle Fighter. The link is joined in without escaping, so
        // it must hold no quote, and commit writes it before open() reads it.
        prefs.edit().putString("remoteGames",
                "[{\"name\":\"Puzzle Fighter\",\"image\":\"" + server.url("/covers/puzzle.png")
                        + "\",\"game_link\":\"" + link + "\"}]").commit();
    }

    private static String progressText() {
        // Assumes the latest dialog is the progress dialog and that the first child of its custom
        // panel is the text view.
        FrameLayout panel = ShadowDialog.getLatestDialog().findViewById(R.id.customPanel);
        return ((TextView) panel.getChildAt(0)).getText().toString();
    }

    @Test
    public void localGameTapShowsTheInterstitialThenStartsTheEmulator() {
        GamesListActivity activity = open();

        activity.onItemClick(game(activity, "tekken"));
        // Nothing starts right after the tap; the emulator starts only once the main looper runs
        // its queued work.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();

        assertEquals(new File(files, "tekken.zip").getAbsolutePath(), emulatorStarted(activity).getStringExtra("gamePath"));
    }

    @Test
    public void remoteGameTapDownloadsWithProgressThenStartsTheEmulator() throws Exception {
        // 5000 zero bytes: 5000 / 1024 is about 4.88, which the progress text below shows as 4.9
        // KB.
        serve(new MockResponse().setBody(new Buffer().write(new byte[5000])));
        remoteGame(server.url("/roms/puzzle.zip").toString());
        GamesListActivity activity = open();

        activity.onItemClick(game(activity, "Puzzle Fighter"));
        // Both the cover file and the success toast are in the condition, since the list fetches
        // the cover from the same server alongside the zip.
        until(() -> new File(files, "puzzle.png").exists() && context.getString(R.string.downloadSuccess).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Loading: (4.9 KB/4.9 KB)", progressText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5000, new File(files, "puzzle.zip").length());
        // The download also writes the game's name next to the zip, in puzzle.txt.
        assertEquals("Puzzle Fighter", new String(Files.readAllBytes(new File(files, "puzzle.txt").toPath())));
        assertEquals(new File(files, "puzzle.zip").getAbsolutePath(), emulatorStarted(activity).getStringExtra("gamePath"));
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        // At 1000 bytes a second, the 5000 bytes take about five seconds, which leaves time to
        // press cancel while the progress text shows.
        serve(new MockResponse().setBody(new Buffer().write(new byte[5000])).throttleBody(1000, 1, TimeUnit.SECONDS));
        remoteGame(server.url("/roms/puzzle.zip").toString());
        GamesListActivity activity = open();

        activity.onItemClick(game(activity, "Puzzle Fighter"));
        until(() -> progressText().startsWith("Loading"));
        // The dialog's negative button cancels the running download.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_n).performClick();
        until(() -> context.getString(R.string.downloadFailed).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A cancelled download leaves no partial zip behind and starts no emulator.
        assertFalse(new File(files, "puzzle.zip").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverErrorOrRefusedConnectionShowsTheFailedToast() throws Exception {
        // A 404 must give the same failed toast as the refused connection below.
        serve(new MockResponse().setResponseCode(404));
        remoteGame(server.url("/roms/puzzle.zip").toString());
        GamesListActivity activity = open();
        activity.onItemClick(game(activity, "Puzzle Fighter"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.downloadFailed), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(files, "puzzle.zip").exists());
        String shown = progressText();
        // A progress event posted on the shared bus after the failure must not change the dialog's
        // text.
        RxBus.getDefault().post(new FileLoadEvent(2048, 1024));
        shadowOf(getMainLooper()).idle();
        assertEquals("a failed download hears no more progress", shown, progressText());

        // Cleared so that the wait below ends on the new toast, not the one left from the 404
        // case.
        ShadowToast.reset();
        // A loopback link the test expects to be refused. A fresh activity is opened so it reads
        // the new preference.
        remoteGame("http://127.0.0.1:9/roms/puzzle.zip");
        activity = open();
        activity.onItemClick(game(activity, "Puzzle Fighter"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.downloadFailed), ShadowToast.getTextOfLatestToast());
        // Checks the second activity, since activity was reassigned.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void referrersGameDownloadsOnceWhenTheListOpens() throws Exception {
        // Only one response is queued, and the check at the end counts requests.
        server.enqueue(new MockResponse().setBody("zip"));
        prefs.edit()
                .putString("remote_game_to_download", server.url("/g/puzzle.zip").toString()).commit();

        GamesListActivity activity = open();
        // The downloaded game shows under its file name without .zip, which is puzzle.
        until(() -> adapter(activity).getDatalist().stream().anyMatch(d -> d.getName().equals("puzzle")));

        assertTrue(prefs.getBoolean("remote_game_already_downloaded", false));
        // A second open must not download again, because the stored flag marks the download done.
        // The pause gives any stray request time to reach the server.
        open();
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void longPressDeleteRemovesTheFileAndTheItemAndNoKeepsBoth() throws Exception {
        GamesListActivity activity = open();
        DataModel tekken = game(activity, "tekken");

        // The first long press is answered No: both the file and the item stay, with the list
        // holding only tekken.
        activity.onLongItemClick(tekken);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(new File(files, "tekken.zip").exists());
        assertEquals(1, adapter(activity).getItemCount());

        // The same item is long-pressed again and this time confirmed, after which the item leaves
        // the list and its zip is deleted.
        activity.onLongItemClick(tekken);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> adapter(activity).getItemCount() == 0);
        assertFalse(new File(files, "tekken.zip").exists());
    }

    @Test
    public void addButtonCopiesThePickedZipAndStartsTheEmulator() throws Exception {
        // A content URI under the picker authority; the shadow resolver serves the three bytes
        // "rom" for it.
        Uri picked = Uri.parse("content://picker/document/42");
        // Registers Picker under the picker authority, so a query for the picked URI reaches it.
        Robolectric.setupContentProvider(Picker.class, "picker");
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("rom".getBytes()));
        GamesListActivity activity = open();

        activity.findViewById(R.id.fab).performClick();
        // The add button must ask for a zip through ACTION_GET_CONTENT. The result is then fed
        // back as if a document had been chosen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/zip", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Picker names the document ../picked.zip, but the test expects only its last part,
        // picked.zip, inside the files folder.
        until(() -> new File(files, "picked.zip").exists());

        assertEquals("rom", new String(Files.readAllBytes(new File(files, "picked.zip").toPath())));
        assertEquals(new File(files, "picked.zip").getAbsolutePath(), emulatorStarted(activity).getStringExtra("gamePath"));
    }

    /**
     * A document provider that names every document "../picked.zip", a name with a folder part.
     */
    public static class Picker extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI and every argument and returns a single row holding only the display
            // name.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"../picked.zip"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/zip";
        }

        /**
         * Writes are not supported: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
