/*
 * Shows the user's games in a two-column grid and runs the one tapped, in the MAME4droid activity,
 * after an interstitial ad. The grid merges four sources, each duplicate dropped in favour of the
 * earlier source, and is rebuilt whenever a new game arrives. A game can come from a zip the user
 * picks, which is copied into the app's files folder, from a link that is downloaded there, or
 * from a path already on disk. A Play Store link is opened instead. Every download first calls
 * showLoadingDialog, which sets hDialogBuilder and txtProgress; the progress callbacks then write
 * into that view, and the success or failure callbacks close the dialog.
 */
package com.custom.gamelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.selralia.kjoj.R;
import com.custom.ads.AdsUtils;
import com.custom.ads.InterstitialAdAction;
import com.custom.data.LocalGames;
import com.custom.data.PlayStoreGames;
import com.custom.data.RemoteGames;
import com.custom.model.App;
import com.custom.model.DataModel;
import com.custom.service.fileDownload.DataManager;
import com.custom.service.fileDownload.HDialogBuilder;
import com.custom.service.fileDownload.fileload.FileApi;
import com.custom.service.fileDownload.fileload.FileCallback;
import com.custom.utilities.Promote;
import com.custom.utilities.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.ump.UserMessagingPlatform;
import com.seleuco.mame4droid.MAME4droid;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Passed to the adapter as its listener, so taps on a card arrive in onItemClick and long presses
 * arrive in onLongItemClick.
 */
public class GamesListActivity extends AppCompatActivity implements GameAdapter.ItemListener {
    /**
     * Request code given to startActivityForResult; onActivityResult acts only when the same code
     * comes back.
     */
    private static final int LOAD_GAME = 0;

    private GameAdapter adapter;
    private AdView adView;

    private List<App> appsToPromoteList;
    /**
     * True from onResume until onPause, and passed to showInterstitialAd when a game is launched.
     */
    private Boolean isRunning = true;
    /**
     * Replaced by each showLoadingDialog call, and dismissed by the download callbacks, the cancel
     * button and onStop.
     */
    private HDialogBuilder hDialogBuilder;
    private TextView txtProgress;
    /**
     * Kept so a second copy or delete can dispose the first one, and so onDestroy can stop any job
     * still pending.
     */
    private Disposable copyFileDisposable;
    private Disposable removeFileDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        @SuppressLint("ResourceType") Toolbar toolbar = findViewById(R.id.toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks any installed picker for an openable zip. The chosen Uri comes back in
                // onActivityResult under LOAD_GAME.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/zip");

                try {
                    Toast.makeText(GamesListActivity.this, "Select your game file", Toast.LENGTH_LONG).show();
                    startActivityForResult(intent, LOAD_GAME);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(GamesListActivity.this, "There are no file explorer clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        setSupportActionBar(toolbar);
        // Builds the adapter before downloadRemoteGame runs, because that download's success
        // handler calls refreshGameList, which needs the adapter.
        initGameList();

        // The banner is built in code and put into the layout's container; removeAllViews first
        // clears whatever the container held.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adView.setAdSize(AdSize.BANNER);

        {
            RelativeLayout rl = findViewById(R.id.admobBanenrMainScreen);
            rl.removeAllViews();
            rl.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // As on the start screen, no banner is requested without consent.
            if (UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {
                adView.loadAd(adRequest);
            }
        }

        Promote.setupSafeMode(this, isRunning);

        Promote.setupPromoteMode(this, isRunning);

        //Check if should show the rate button
        Promote.setupRateAndShare(this);


        //Remote
        downloadRemoteGame(GamesListActivity.this);
        // Runs after the menu may already exist, so it asks for the menu to be rebuilt when there
        // is something to promote.
        addSimilarAppsPromotions();
    }

    private void addSimilarAppsPromotions() {

        appsToPromoteList = Utils.getAppsList(this);

        if (!appsToPromoteList.isEmpty()) {
            // Makes onCreateOptionsMenu run again, which rechecks the more-games item's visibility
            // against the list just loaded.
            invalidateOptionsMenu();
        }
    }

    private void downloadRemoteGame(Context context) {

        // A single game link can be stored under remote_game_to_download. It is fetched only if it
        // passes the URL test and the already-downloaded flag is still false.
        String remoteUrl = PreferenceManager.getDefaultSharedPreferences(this).getString("remote_game_to_download", "");
        boolean remoteGameAlreadyDownloaded = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("remote_game_already_downloaded", false);

        Log.e("GameList", "isUrl = " + Utils.isUrl(remoteUrl));

        if (remoteUrl != null &&
                !remoteUrl.isEmpty() &&
                Utils.isUrl(remoteUrl) &&
                !remoteGameAlreadyDownloaded) {

            Log.e("GameList", "enter to Download");
            String filePath = context.getFilesDir() + "/";
            // The saved name is the link's display name with .zip added, inside the app's files
            // folder.
            String fileName = Utils.getDisplayName(remoteUrl) + ".zip";

            showLoadingDialog();

            // The flag is set before the download starts, so a repeated onCreate during the
            // download does not start a second one. onFailure sets it back to false.
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("remote_game_already_downloaded", true)
                    .apply();

            FileApi.getInstance(remoteUrl)
                    .downloadFile(remoteUrl, new FileCallback(filePath, fileName) {
                        @Override
                        public void onSuccess(File file) {
                            super.onSuccess(file);

                            // Rebuilds the grid from all its sources so the new file can appear if
                            // one of them picks it up.
                            refreshGameList();

                            if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
                                hDialogBuilder.dismiss();
                            }

                            Toast.makeText(context, R.string.downloadSuccess, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void progress(long progressInBytes, long totalBytes) {
                            updateProgress(progressInBytes, totalBytes);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            super.onFailure(call, t);
                            if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
                                hDialogBuilder.dismiss();
                            }
                            Toast.makeText(context, R.string.downloadFailed, Toast.LENGTH_SHORT).show();
                            // A failed or cancelled download is tried again on the next opening.
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putBoolean("remote_game_already_downloaded", false)
                                    .apply();
                            call.cancel();
                        }
                    });
        } else {
            Log.e("GameList", "Didnt enter to Download");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (copyFileDisposable != null)
            copyFileDisposable.dispose();
        if (removeFileDisposable != null)
            removeFileDisposable.dispose();
    }

    /**
     * Sets up a two-column grid with the merged games. The empty-list view and this activity, as
     * click listener, are handed to the adapter.
     */
    private void initGameList() {
        RecyclerView recyclerView = findViewById(R.id.catlist);
        TextView empty = findViewById(R.id.empty_list);
        int numberOfColumns = 2;
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        adapter = new GameAdapter(this, getGames(), R.layout.card, empty, this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Merges in a fixed order: local games, then Play Store games, then remoteGames, then
     * local_remote_games. Each later list is stripped of entries already present, so an earlier
     * source wins. All are appended to the list returned by LocalGames.
     */
    private List<DataModel> getGames() {
        List<DataModel> localGames = LocalGames.get(this);
        List<DataModel> playStoreGames = PlayStoreGames.get(this);

        // Must run before addAll, or duplicates would already be inside the list they are checked
        // against.
        removeDuplicates(localGames, playStoreGames);
        localGames.addAll(playStoreGames);


        String remotes = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("remoteGames", "");
        Log.e("Remote", remotes);
        List<DataModel> remoteGames = RemoteGames.get(remotes);

        removeDuplicates(localGames, remoteGames);
        localGames.addAll(remoteGames);

        String localRemoteJsonGames = PreferenceManager.getDefaultSharedPreferences(this).getString("local_remote_games", "");
        Log.e("LocalRemote", localRemoteJsonGames);
        List<DataModel> localRemoteGames = RemoteGames.get(localRemoteJsonGames);

        removeDuplicates(localGames, localRemoteGames);
        localGames.addAll(localRemoteGames);

        return localGames;
    }

    /**
     * Removes from checkList, in place, every item that existingList contains, using DataModel's
     * equals. For example, existing [A, B] and check [B, C] leave check as [C]. Removing through
     * the iterator avoids a ConcurrentModificationException during the loop.
     */
    private void removeDuplicates(List<DataModel> existingList, List<DataModel> checkList) {
        for (Iterator<DataModel> iter = checkList.iterator(); iter.hasNext(); ) {
            DataModel dm = iter.next();
            if (existingList.contains(dm)) {
                iter.remove();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with AdsUtils.destroy in onStop, so the interstitial is set up again each time
        // the screen becomes visible.
        AdsUtils.initInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    //Procesar respueta de file chooser
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // A cancelled pick can return a null intent, and then nothing is done.
        if (returnIntent != null) {
            if (requestCode == LOAD_GAME && resultCode == Activity.RESULT_OK) {
                Uri uri = returnIntent.getData();
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    // Only the name's last part is kept, so the copy stays in the app's files folder.
                    String filePath = getFilesDir().getAbsolutePath() + "/" + new File(getFileName(uri)).getName();
                    ProgressDialog progressDialog = ProgressDialog.show(this, "", "Copying game. Please wait...", true);
                    // Disposing the earlier copy keeps its result from launching a game after a
                    // newer pick.
                    if (copyFileDisposable != null) {
                        copyFileDisposable.dispose();
                    }
                    // The copy runs on a computation thread, and its result is handled on the main
                    // thread because it touches the dialog and starts an activity.
                    copyFileDisposable = Utils.copyFile(inputStream, filePath)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // The emulator starts only if the copy reports success. This
                                // launch goes straight to the emulator without an ad.
                                if (aBoolean) {
                                    Intent intent = new Intent(GamesListActivity.this, MAME4droid.class);
                                    intent.putExtra("gamePath", filePath);
                                    startActivity(intent);
                                }
                            });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads every source through getGames and redraws the whole grid.
     */
    public void refreshGameList() {
        adapter.setDatalist(getGames());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
            hDialogBuilder.dismiss();
        }

        AdsUtils.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.game_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter is filtered on every keystroke, so the grid follows the text as it
                // is typed.
                adapter.getFilter().filter(newText);

                return false;
            }
        });

        MenuItem moreGamesItem = menu.findItem(R.id.moreGames);
        // Shown only once addSimilarAppsPromotions has loaded a non-empty list. The list is still
        // null on a call made before onCreate sets it.
        moreGamesItem.setVisible(appsToPromoteList != null && !appsToPromoteList.isEmpty());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Every item returns true, even ids not handled here, so no other handler sees the
        // selection.
        if (itemId == R.id.moreGames) {
            Utils.moreGames(GamesListActivity.this, appsToPromoteList);
        } else if (itemId == R.id.rate) {
            Utils.rateDialog(GamesListActivity.this);
        }
        return true;
    }

    @Override
    public void onItemClick(DataModel dataModel) {
        String link = dataModel.getGame_link();

        // Checked before the general URL test, because a Play Store link is also a valid URL and
        // would otherwise be downloaded as a game.
        if (link.startsWith("https://play.google.com/store/apps/details?id=")) {
            Utils.goToUrl(this, link);
        } else if (URLUtil.isValidUrl(link)) {
            // Any other valid URL is downloaded into the files folder, and the emulator starts on
            // success.
            startDownload(dataModel, this);
        } else if (doFileExists(link)) {
            File gameFile = new File(link);

            if (gameFile.exists())
                Log.e("Games", "exits");

            runEmulator(gameFile);
        } else {
            Toast.makeText(getApplicationContext(), "Internal problem occurred, try to restart the app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLongItemClick(DataModel dataModel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        // Deletes whatever gameLink holds, which is a path for a downloaded or copied game. The
        // card is removed only when the delete reports success and the item is still in the
        // adapter's list.
        builder.setPositiveButton("Delete", (dialog, which) -> {
            ProgressDialog progressDialog = ProgressDialog.show(this, "", "Deleting game. Please wait...", true);
            String gameLink = dataModel.getGame_link();
            if (removeFileDisposable != null) {
                removeFileDisposable.dispose();
            }
            removeFileDisposable = Utils.deleteFile(gameLink)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (aBoolean) {
                            List<DataModel> list = adapter.getDatalist();
                            // The position is looked up after the delete finishes, because the
                            // list may have changed since the long press.
                            int pos = list.indexOf(dataModel);
                            if (pos >= 0) {
                                list.remove(pos);
                                adapter.notifyItemRemoved(pos);
                            }
                        }
                    });
        });
        builder.setMessage("Are you sure you want to delete this game");
        AlertDialog alert = builder.create();
        alert.show();
    }

    private boolean doFileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * Downloads the link into the files folder under its display name plus .zip. On success it
     * launches the game and saves a matching .png image and, when needed, a .txt name file beside
     * it.
     */
    private void startDownload(DataModel dataModel, Context context) {
        String url = dataModel.getGame_link();
        String filePath = context.getFilesDir() + "/";
        String fileNameWithoutExtension = Utils.getDisplayName(dataModel.getGame_link());
        String fileName = fileNameWithoutExtension + ".zip";

        showLoadingDialog();

        FileApi.getInstance(url)

                .downloadFile(url, new FileCallback(filePath, fileName) {
                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
                            hDialogBuilder.dismiss();
                        }

                        Toast.makeText(context, R.string.downloadSuccess, Toast.LENGTH_SHORT).show();
                        // Launches with the File object handed to the callback.
                        runEmulator(file);

                        // Points the tapped item at the local copy, so a later tap on that same
                        // object no longer passes the URL test and takes the file-on-disk branch.
                        dataModel.setGame_link(filePath + fileName);

                        // Download image and create file containings name
                        downloadImage(dataModel.getImage(),
                                filePath,
                                fileName.replace(".zip", ".png"));
                        
                        createFileContainingGameName(context, dataModel.getName(), fileNameWithoutExtension);
                    }

                    @Override
                    public void progress(long progressInBytes, long totalBytes) {
                        updateProgress(progressInBytes, totalBytes);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
                            hDialogBuilder.dismiss();
                        }
                        Toast.makeText(context, R.string.downloadFailed, Toast.LENGTH_SHORT).show();
                        call.cancel();
                    }
                });
    }

    /**
     * Writes the display name into <fileNameWithoutExtension>.txt in the files folder. Nothing is
     * written when the name equals the file's base name; for example, base "spbtl" with name
     * "Space Battle" produces spbtl.txt containing "Space Battle".
     */
    public void createFileContainingGameName(Context context, String gameName, String fileNameWithoutExtension) {
        if (fileNameWithoutExtension.equals(gameName))
            return;
        try {
            String filePath = context.getFilesDir() + "/" + fileNameWithoutExtension + ".txt";
            FileWriter fileWriter = new FileWriter(filePath);
            fileWriter.write(gameName);
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A background download with no dialog: progress is ignored, and success and failure are left
     * to FileCallback's own handling.
     */
    public void downloadImage(String url, String filePath, String fileName) {
        FileApi.getInstance(url)

                .downloadFile(url, new FileCallback(filePath, fileName) {
                    @Override
                    public void progress(long progressInBytes, long totalBytes) {

                    }
                });
    }

    /**
     * The launch is wrapped in showInterstitialAd's callback, so the emulator starts through
     * doAction. The game's absolute path is passed as the gamePath extra.
     */
    public void runEmulator(File file) {

        AdsUtils.showInterstitialAd(isRunning, GamesListActivity.this, new InterstitialAdAction() {
            @Override
            public void doAction() {
                Intent intent = new Intent(GamesListActivity.this, MAME4droid.class);
                Log.e("tag getLastPathSegment", file.getAbsolutePath());
                intent.putExtra("gamePath", file.getAbsolutePath());
                startActivity(intent);
            }
        });
    }

    /**
     * Writes both sizes, formatted by DataManager.getFormatSize, into the txtProgress view of the
     * most recent showLoadingDialog. A download must open that dialog before progress arrives, or
     * txtProgress is null.
     */
    public void updateProgress(long progressInBytes, long totalBytes) {
        String strProgress = String.format(
                "Loading: (%s/%s)",
                DataManager.getFormatSize(progressInBytes),
                DataManager.getFormatSize(totalBytes));
        txtProgress.setText(strProgress);
    }

    private void showLoadingDialog() {

        // A new text view is made for each dialog, and updateProgress always writes to the latest
        // one.
        txtProgress = (TextView) View.inflate(this, R.layout.layout_hd_dialog_custom_tv, null);

        hDialogBuilder = new HDialogBuilder(GamesListActivity.this);
        hDialogBuilder
                .setCustomView(txtProgress)
                .title("Download Progress")
                .nBtnText("cancel")
                .nBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hDialogBuilder != null && hDialogBuilder.isShowing()) {
                            hDialogBuilder.dismiss();
                        }

                        // Stops the transfer through FileApi. For the remote download, onFailure
                        // then resets the already-downloaded flag.
                        FileApi.cancelLoading();
                    }
                })
                .show();
    }

    @SuppressLint("Range")
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        // Reached for non-content schemes, or when the cursor is empty or its name column holds
        // null.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }
}
