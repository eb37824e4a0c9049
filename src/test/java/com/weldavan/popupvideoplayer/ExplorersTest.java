/*
 * Exercises the three storage explorers (folder browser, all-videos list and downloads list)
 * against files made in Robolectric's external storage. @Before lays out a root holding one video,
 * one text file and a Movies folder with another video. Each test builds an explorer activity and
 * lays out its RecyclerView so rows exist. It then types into the search box, taps rows and reads
 * the video path handed to the popup service. Two Environment shadows make the downloads folder
 * missing or unreadable, and loaded() polls Glide until a row's image is set.
 */
package com.weldavan.popupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.SettingsFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExplorersTest {
    File root, movies, clip, inner, downloads;

    @Before
    public void files() throws Exception {
        root = Environment.getExternalStorageDirectory();
        movies = new File(root, "Movies");
        movies.mkdirs();
        clip = new File(root, "Clip.mp4");
        clip.createNewFile();
        inner = new File(movies, "inner.mp4");
        inner.createNewFile();
        // A .txt file at the root checks that non-video files are left out of the listings.
        new File(root, "notes.txt").createNewFile();
        // Only the path is taken here; the downloads test creates its files in it, relying on
        // Robolectric to have made the folder.
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/PopupVideoPlayer");
    }

    /**
     * Runs the tasks queued on the main looper so that posted UI work finishes before the
     * assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView view, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; 1080×1920 is
        // large enough for the few rows here, and a position off screen would still return null.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicks the row's item view as a user tap would, then drains the main looper.
     */
    static void tap(RecyclerView view, int position) {
        row(view, position).itemView.performClick();
        idle();
    }

    /**
     * Takes the next service start recorded for the application and returns its "video" extra;
     * each call consumes one entry.
     */
    static String startedVideo() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("video");
    }

    /** Gate: each explorer entry needs the write permission; with it the entry starts its explorer. */
    @Test
    public void explorerEntriesNeedStoragePermission() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings_screen");
        // Without the write permission, each of the three entries only shows a toast and starts
        // nothing.
        for (String key : Arrays.asList("explorer", "mp4", "downloads")) {
            settings.findPreference(key).performClick();
            assertEquals("Please allow Storage permission", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Only write is granted, and that alone unlocks all three entries.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findPreference("mp4").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MP4Explorer.class.getName(), started.getComponent().getClassName());
        // The mp4 extra is the string "true", not a boolean.
        assertEquals("true", started.getStringExtra("mp4"));
        settings.findPreference("explorer").performClick();
        assertEquals(FileExplorer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findPreference("downloads").performClick();
        assertEquals(DownloadExplorer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J5: folders and .mp4 files with the parent entry; tap a folder, go back up, search, tap a video. */
    @Test
    public void fileExplorerBrowsesFolders() {
        FileExplorer explorer = Robolectric.buildActivity(FileExplorer.class).setup().get();
        // Index 0 is the parent entry, here the storage root itself; notes.txt is absent because
        // only folders and .mp4 files are listed.
        assertEquals(Arrays.asList(root.getPath(), clip.getPath(), movies.getPath()), explorer.paths);
        // No columns value is stored in this test, so the grid uses 2.
        assertEquals(2, ((GridLayoutManager) explorer.browser.getLayoutManager()).getSpanCount());

        // Position 2 is the Movies folder; opening it lists its parent first, then inner.mp4.
        tap(explorer.browser, 2);
        assertEquals(Arrays.asList(root.getPath(), inner.getPath()), explorer.adapter.items);
        // Tapping the parent entry returns to the root's three entries.
        tap(explorer.browser, 0);
        assertEquals(3, explorer.adapter.items.size());

        // The box takes a path: root + "/C" leaves only Clip.mp4, while root + "/" leaves both
        // children but not the parent entry.
        explorer.searchBox.setText(root.getPath() + "/C");
        assertEquals(Arrays.asList(clip.getPath()), explorer.adapter.items);
        tap(explorer.browser, 0);
        assertEquals(clip.getPath(), startedVideo());
        explorer.searchBox.setText(root.getPath() + "/");
        assertEquals(Arrays.asList(clip.getPath(), movies.getPath()), explorer.adapter.items);
        // An empty box brings back the full list of three paths.
        explorer.searchBox.setText("");
        assertEquals(3, explorer.paths.size());

        // The rows still show Movies at position 2 after it is deleted, and opening the missing
        // folder yields only the parent entry.
        inner.delete();
        movies.delete();
        tap(explorer.browser, 2);
        assertEquals(Arrays.asList(root.getPath()), explorer.adapter.items);
    }

    /** J6: every .mp4 under storage, recursively; case-insensitive search; an empty box rebuilds; tap plays. */
    @Test
    public void mp4ExplorerListsAllVideos() {
        // Stores 4 columns before the activity starts, so the grid is built with span 4.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("columns", 4).commit();
        MP4Explorer explorer = Robolectric.buildActivity(MP4Explorer.class).setup().get();
        // Both videos are found, including the one inside Movies, and notes.txt is not.
        assertEquals(2, explorer.videoPaths.size());
        assertEquals(4, ((GridLayoutManager) explorer.fileRecyclerView.getLayoutManager()).getSpanCount());

        // Upper-case "R.MP4" still matches inner.mp4, so the search ignores case; Clip.mp4 doesn't
        // contain that text.
        explorer.searchEditText.setText("R.MP4");
        assertEquals(Arrays.asList(inner.getPath()), explorer.adapter.items);
        tap(explorer.fileRecyclerView, 0);
        assertEquals(inner.getPath(), startedVideo());
        explorer.searchEditText.setText(".MP4");
        assertEquals(2, explorer.adapter.items.size());
        // Clearing the box rebuilds the list with both videos.
        explorer.searchEditText.setText("");
        assertEquals(2, explorer.adapter.items.size());
    }

    /** J7: the downloads folder's files; search narrows, tap plays. */
    @Test
    public void downloadExplorerListsDownloads() throws Exception {
        File first = new File(downloads, "First.mp4");
        first.createNewFile();
        new File(downloads, "second.mp4").createNewFile();
        DownloadExplorer explorer = Robolectric.buildActivity(DownloadExplorer.class).setup().get();
        assertEquals(2, explorer.paths.size());
        // "t.mp4" occurs in First.mp4 but not in second.mp4, which ends in "d.mp4".
        explorer.searchBox.setText("t.mp4");
        assertEquals(Arrays.asList(first.getPath()), explorer.adapter.items);
        tap(explorer.browser, 0);
        assertEquals(first.getPath(), startedVideo());
        explorer.searchBox.setText(".mp4");
        assertEquals(2, explorer.adapter.items.size());
    }

    /** Robolectric makes every public folder it is asked for; this shadow leaves them missing. */
    @Implements(Environment.class)
    public static class ShadowNoPublicFolders extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // Points at a folder named after the type under external storage without creating it,
            // so the explorer finds no downloads folder.
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    @Test
    @Config(shadows = ShadowNoPublicFolders.class)
    public void downloadExplorerWithoutFolderShowsToast() {
        Robolectric.buildActivity(DownloadExplorer.class).setup();
        // A missing folder ends in this toast.
        assertEquals("No Download found", ShadowToast.getTextOfLatestToast());
    }

    /** A downloads folder that is there but can't be read, as without the storage permission. */
    @Implements(Environment.class)
    public static class ShadowUnreadableDownloads extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // Returns an anonymous File for the storage root, which exists, whose listFiles always
            // returns null, as File.listFiles does for a folder it can't read.
            return new File(Environment.getExternalStorageDirectory().getPath()) {
                @Override
                public File[] listFiles() {
                    return null;
                }
            };
        }
    }

    @Test
    @Config(shadows = ShadowUnreadableDownloads.class)
    public void downloadExplorerOnUnreadableFolderListsNothing() {
        DownloadExplorer explorer = Robolectric.buildActivity(DownloadExplorer.class).setup().get();
        // A null listing leaves the adapter with no rows.
        assertEquals(0, explorer.adapter.getItemCount());
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's exact class, not its superclasses, so the
        // field must be declared there; setAccessible opens private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Waits for Glide to set the row's image; returns its bitmap and the model of the full request. */
    static Object[] loaded(ImageView view) throws Exception {
        // Glide loads off the main thread, so this polls up to 100 times, 20 ms apart, draining
        // the main looper each time; if no bitmap appears in about two seconds, the test fails.
        for (int i = 0; i < 100; i++) {
            idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                // Glide keeps its target under this view tag; the "full" field holds the main
                // request, whose "model" is what was asked to load, either a drawable id or a file
                // path.
                Object request = field(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "full");
                return new Object[] {((BitmapDrawable) view.getDrawable()).getBitmap(), field(request, "model")};
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no image loaded");
    }

    /** J8: rows show the name; row 0 the back icon, folders the folder icon, a video its thumbnail, through Glide. */
    @Test
    public void fileRowsShowNamesAndIcons() throws Exception {
        FileExplorer explorer = Robolectric.buildActivity(FileExplorer.class).setup().get();
        // Positions 0, 1 and 2 are the parent entry, Clip.mp4 and Movies, in the order the folder
        // test checks.
        RecyclerView.ViewHolder parent = row(explorer.browser, 0), video = row(explorer.browser, 1), folder = row(explorer.browser, 2);
        assertEquals("Clip.mp4", ((TextView) video.itemView.findViewById(R.id.filename)).getText().toString());
        assertEquals("Movies", ((TextView) folder.itemView.findViewById(R.id.filename)).getText().toString());
        Object[] back = loaded(parent.itemView.findViewById(R.id.imgfile));
        // Row 0 loads the back drawable, and its bitmap is expected to be 90 pixels high.
        assertEquals(R.drawable.back, back[1]);
        assertEquals(90, ((Bitmap) back[0]).getHeight());
        assertEquals(R.drawable.ic_folder_black_24dp, loaded(folder.itemView.findViewById(R.id.imgfile))[1]);
        Object[] thumbnail = loaded(video.itemView.findViewById(R.id.imgfile));
        // A video row's model is its file path, and its thumbnail bitmap is expected to be 240
        // pixels wide.
        assertEquals(clip.getPath(), thumbnail[1]);
        assertEquals(240, ((Bitmap) thumbnail[0]).getWidth());
    }
}
