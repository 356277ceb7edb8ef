/*
 * Lists the games stored as .zip files in the app's internal files directory. Zip names on the
 * ignore list from Utils are skipped. Each remaining zip becomes a DataModel with a display name,
 * a sibling .png image name and the zip's absolute path. The display name is the first line of a
 * matching .txt alias file when one exists, otherwise the base file name.
 */
package com.custom.data;

import android.content.Context;
import android.util.Log;

import com.custom.model.DataModel;
import com.custom.utilities.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class LocalGames {
    /**
     * listFiles returns null when the directory cannot be read, which gives an empty list. Entries
     * keep the order listFiles returns and are not sorted.
     */
    public static List<DataModel> get(Context ctx) {
        String filesDir = ctx.getFilesDir().getAbsolutePath();
        File dataDirectory = new File(filesDir);
        File[] localFiles = dataDirectory.listFiles();
        ArrayList<DataModel> data = new ArrayList<>();
        if (localFiles != null) {
            for (File file : localFiles) {
                String name = file.getName();
                if (isGame(name)) {
                    // replace strips every ".zip" occurrence, so "pac.zip" gives the base name
                    // "pac" and the image name "pac.png".
                    String storedRomName = getStoredRomNameIfAny(ctx, name.replace(".zip", ""));
                    String image = name.replace(".zip", ".png");
                    String output = file.getAbsolutePath();
                    DataModel model = new DataModel(storedRomName, image, output);
                    data.add(model);
                }
            }
        }
        return data;
    }

    /**
     * Looks for the alias file at <filesDir>/<name>.txt.
     */
    private static String getStoredRomNameIfAny(Context ctx, String name) {
        String filesDir = ctx.getFilesDir().getAbsolutePath();
        String aliasPath = filesDir + "/" + name + ".txt";
        File aliasFile = new File(aliasPath);
        if (aliasFile.exists()) {
            Scanner fileScanner = null;
            try {
                fileScanner = new Scanner(aliasFile);
                // Only the first line is read; an empty alias file falls back to the base name.
                if (fileScanner.hasNextLine()) {
                    return fileScanner.nextLine();
                }
            } catch (FileNotFoundException e) {
                // Covers the file disappearing between the exists() check and the open; the code
                // then falls back to the base name.
                Log.e("LocalGames", e.toString());
            } finally {
                if (fileScanner != null) {
                    fileScanner.close();
                }
            }
        }
        return name;
    }

    /**
     * Matches ".zip" anywhere in the name, not only as a suffix. The ignore list is checked
     * against the stripped name, so "bios.zip" is excluded when "bios" is listed.
     */
    private static boolean isGame(String fileName) {
        if (fileName.contains(".zip")) {
            List<String> zipFilesToIgnore = Utils.getZipFilesToIgnore();
            fileName = fileName.replace(".zip", "");
            if (zipFilesToIgnore.contains(fileName)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
