/*
 * Drives the image loader against the local stub server. saveToFile must fail while external
 * storage is removed and for an empty URL, then succeed from a worker thread, write a decodable
 * image and broadcast a media-scan intent for the file. The same URL is then loaded three times at
 * 40×40: a first load that arrives later, a repeat load served at once from memory, and a load
 * after clearMemory that is empty at first and filled later. Finally clearDiskCache empties
 * Glide's photo cache directory.
 */
package com.zenredor.commonlibrary.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlideCacheTest {
    /**
     * A thread-safe list, since the callbacks may run off the test thread while the test thread
     * reads the list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final SaveCallback callback = new SaveCallback() {
        public void onSuccess() {
            results.add("saved");
        }

        public void onFailure() {
            results.add("failed");
        }
    };

    @Test
    public void savesFromTheCacheAndClearsIt() {
        Glide.tearDown(); // a Glide left by an earlier test keeps that test's cache directory
        LoaderProxy loader = AppContext.getInstance().getImageLoader();
        Context context = AppContext.getContext();
        String url = "http://127.0.0.1:" + TestSupport.start().getPort() + "/img/poster.png";
        File file = new File(context.getExternalFilesDir(null), "poster.png");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        loader.saveToFile(url, file, callback);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted again, so this second failure comes from the empty URL alone.
        loader.saveToFile("", file, callback);
        // The third save runs on its own thread; the expected order below needs both failures to
        // have been reported before it succeeds.
        new Thread(() -> loader.saveToFile(url, file, callback)).start();
        waitFor(() -> results.size() == 3);
        assertEquals("[failed, failed, saved]", results.toString());
        assertEquals(240, BitmapFactory.decodeFile(file.getPath()).getWidth());
        // The first broadcast the application sent must be the media scanner request for exactly
        // this file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        DisplayOptions options = DisplayOptions.newBuilder().size(40, 40).build();
        ImageView first = new ImageView(context);
        loader.load(context, first, url, options);
        waitFor(() -> first.getDrawable() != null);
        // Clearing the view releases its request, so the next load can only come from the memory
        // cache.
        Glide.with(context).clear(first);
        ImageView fromMemory = new ImageView(context);
        loader.load(context, fromMemory, url, options);
        // No wait here: the drawable is expected to be set during load itself, which is how a
        // memory hit differs from the first, asynchronous load.
        assertNotNull(fromMemory.getDrawable());
        Glide.with(context).clear(fromMemory);
        shadowOf(Looper.getMainLooper()).idle();
        loader.clearMemory();
        ImageView fromDisk = new ImageView(context);
        loader.load(context, fromDisk, url, options);
        // With memory cleared, the drawable is not there right after load, and the wait shows that
        // it still arrives.
        assertNull(fromDisk.getDrawable());
        waitFor(() -> fromDisk.getDrawable() != null);

        File cache = Glide.getPhotoCacheDir(context);
        // The cache directory must hold more than one entry before clearing; the clear is awaited
        // because it empties the directory asynchronously.
        assertTrue(cache.list().length > 1);
        loader.clearDiskCache();
        waitFor(() -> cache.list().length == 0);
    }
}
