/*
 * Saves a Retrofit download to a fixed directory and file name and reports progress, success and
 * failure to a subclass. The constructor subscribes to FileLoadEvent on the RxBus and passes each
 * event to progress. When Retrofit calls onResponse, the body is written on a computation thread.
 * The outcome returns on the main thread, through notifySaved to onSuccess or through
 * notifySaveError to onFailure. Both end points dispose the progress and save subscriptions, so
 * one instance serves one download.
 */
package com.custom.service.fileDownload.fileload;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FileCallback implements Callback<ResponseBody> {
    private final String destFileDir;
    private final String destFileName;
    /**
     * unsubscribe disposes both composites, and a disposed CompositeDisposable disposes anything
     * added to it later at once, so a response arriving after onSuccess or onFailure is dropped.
     */
    private final CompositeDisposable rxSubscriptions = new CompositeDisposable();
    private final CompositeDisposable saveFileSubscriptions = new CompositeDisposable();

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;

        subscribeLoadProgress();
    }

    public abstract void progress(long progress, long total);

    /**
     * Overrides should call super so that the progress subscription stops once the download is
     * finished.
     */
    public void onSuccess(File file) {
        unsubscribe();
    }

    /**
     * Overrides must call super too, so that a failed download lets go of its subscriptions.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        unsubscribe();
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

        // fromCallable runs saveResponse only when subscribed, and subscribeOn moves the disk
        // write off the main thread.
        saveFileSubscriptions.add(Observable.fromCallable(new Callable() {
            @Override
            public final Object call() {
                try {
                    return FileCallback.this.saveResponse(response);
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }


        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        try {
                            FileCallback.this.notifySaved((Boolean) obj);
                        } catch (Exception exception) {
                            throw new RuntimeException(exception);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        try {
                            FileCallback.this.notifySaveError(call, (Throwable) obj);
                        } catch (Exception exception) {
                            throw new RuntimeException(exception);
                        }

                    }
                }));
    }

    public Boolean saveResponse(Response response) throws Exception {
        // A null response still returns true, so onSuccess is called with the target path even
        // though nothing was written.
        if (response != null) {
            // A response that is not a success (e.g. 404, with no body) reaches onFailure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            saveFile(response);
        }
        // A write error is rethrown by saveFile, so it reaches onFailure too.
        return true;
    }

    public void notifySaved(Boolean saved) throws Exception {
        // The saved flag is not consulted, and the path is rebuilt from the constructor's values,
        // the same path saveFile writes to.
        onSuccess(new File(new File(destFileDir), destFileName));
    }

    public void notifySaveError(Call call, Throwable throwable) throws Exception {
        onFailure(call, throwable);
        Log.e(FileCallback.class.getSimpleName(), throwable.toString());
    }

    private void saveFile(Response response) throws Exception {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        // Copies the body 2048 bytes at a time until read returns -1, writing only the count each
        // read returned, so a short final chunk adds no leftover bytes.
        byte[] buffer = new byte[2048];
        try {
            ResponseBody responseBody = (ResponseBody) response.body();

            // With no body, no file is created and the save still counts as done.
            if (responseBody == null) {
                return;
            }

            inputStream = responseBody.byteStream();
            File dirFile = new File(destFileDir);
            if (!dirFile.exists()) {
                // The mkdirs result is not checked; if the directory cannot be made, the
                // FileOutputStream below throws and the catch handles it.
                dirFile.mkdirs();
            }
            File file = new File(dirFile, destFileName);

            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                } else {
                    fileOutputStream.write(buffer, 0, read);
                }
            }
            fileOutputStream.flush();


        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is no game.
            new File(destFileDir, destFileName).delete();
            throw e;
        } finally {
            // Close errors are ignored so that the other stream still gets closed and an earlier
            // exception is not replaced.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException iOException) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException iOException) {
                }
            }
        }


    }

    private void subscribeLoadProgress() {
        // Listens on the io scheduler and delivers on the main thread. No event is filtered, so
        // every FileLoadEvent on the default bus reaches progress in every live FileCallback.
        this.rxSubscriptions.add(RxBus.getDefault()
                .toObservable(FileLoadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        try {
                            onLoadProgress((FileLoadEvent) obj);
                        } catch (Exception exception) {
                            throw new RuntimeException(exception);
                        }
                    }
                }));
    }

    public void onLoadProgress(FileLoadEvent fileLoadEvent) throws Exception {
        progress(fileLoadEvent.getProgress(), fileLoadEvent.getTotal());
    }


    private void unsubscribe() {
        // The isDisposed checks make later calls do nothing further, for example onFailure after
        // the save has already been disposed.
        if (!this.rxSubscriptions.isDisposed()) {
            this.rxSubscriptions.dispose();
        }
        if (!this.saveFileSubscriptions.isDisposed()) {
            this.saveFileSubscriptions.dispose();
        }
    }

}
