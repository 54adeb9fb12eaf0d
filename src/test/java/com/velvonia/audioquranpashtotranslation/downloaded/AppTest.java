/*
 * Robolectric tests drive the screens end to end. They cover the launcher page's two buttons, the
 * downloads list built from files in the external "Audio Quran" folder, deleting and tapping rows,
 * and the player's timing, pause, seek and release. They also cover the unplayable-file path, the
 * privacy page and back navigation. Helpers create empty files before building the list, render a
 * row through its adapter, and read the next started activity or a label. MediaPlayer is simulated
 * by ShadowMediaPlayer, whose media info or exception must be registered for a path before the
 * player sets that path as its data source.
 */
package com.velvonia.audioquranpashtotranslation.downloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvonia.audioquranpashtotranslation.IoActvity;
import com.velvonia.audioquranpashtotranslation.R;
import com.velvonia.audioquranpashtotranslation.privacy.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * This is the same path the player joins with a file name: the external storage root plus
     * "/Audio Quran".
     */
    private final File folder = new File(Environment.getExternalStorageDirectory() + "/Audio Quran");

    /**
     * The files are made before the activity is built, so they already exist when setup() runs the
     * list's create and resume.
     */
    private SdCardListActivity1 listOf(String... names) throws IOException {
        folder.mkdirs();
        for (String name : names) {
            // The files are empty, because playback is simulated and only the names matter.
            new File(folder, name).createNewFile();
        }
        return Robolectric.buildActivity(SdCardListActivity1.class).setup().get();
    }

    private static View row(SdCardListActivity1 list, int position) {
        // A null convertView makes the adapter inflate a fresh row. Clicking it or its children
        // runs the listeners the adapter attaches.
        return list.lv.getAdapter().getView(position, null, list.lv);
    }

    private static String started(android.app.Activity activity) {
        // Each call removes the intent it returns from the started queue, so successive calls see
        // successive starts. It throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsFromLauncherAndLeadsToDownloadsAndPrivacy() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Proves through the manifest that IoActvity is the launcher entry.
        assertEquals(IoActvity.class.getName(), launch.getComponent().getClassName());
        IoActvity start = Robolectric.buildActivity(IoActvity.class, launch).setup().get();

        start.findViewById(R.id.downloads).performClick();
        assertEquals(SdCardListActivity1.class.getName(), started(start));
        start.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), started(start));
    }

    @Test
    public void listsEachDownloadWithoutItsExtension() throws IOException {
        SdCardListActivity1 list = listOf("Yasin.mp3", "Fatiha.mp3");

        assertEquals(2, list.lv.getAdapter().getCount());
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) row(list, i).findViewById(R.id.bookmarkitempage)).getText().toString());
        }
        // Compared as a set because the row order follows the folder listing, which the test does
        // not fix.
        assertEquals(new HashSet<>(Arrays.asList("Yasin", "Fatiha")), shown);
        assertEquals("Your Downloads", list.getActionBar().getTitle());
        assertTrue((list.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        // With files present, no first-run dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstRunCreatesFolderAndItsDialogOpensPlayerPage() {
        // Built without listOf, so in this test nothing has made the folder before the list runs.
        SdCardListActivity1 list = Robolectric.buildActivity(SdCardListActivity1.class).setup().get();

        assertTrue(folder.isDirectory());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("First Download", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work left pending by the button click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(IoActvity.class.getName(), next.getComponent().getClassName());
        assertEquals("Country", next.getStringExtra("Ndata"));
    }

    @Test
    public void deleteRemovesThatFileAndReplacesList() throws IOException {
        SdCardListActivity1 list = listOf("Yasin.mp3", "Fatiha.mp3");
        // The name is read from the adapter rather than assumed, since the row order is not fixed.
        String name = list.adapter.getItem(0);

        row(list, 0).findViewById(R.id.bdelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, name).exists());
        assertEquals(name + " Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting makes the list finish and start a new copy of itself. The fresh instance below
        // is built from that intent to check that only the other file remains.
        assertTrue(list.isFinishing());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SdCardListActivity1.class.getName(), next.getComponent().getClassName());
        SdCardListActivity1 fresh = Robolectric.buildActivity(SdCardListActivity1.class, next).setup().get();
        assertEquals(1, fresh.lv.getAdapter().getCount());
        assertFalse(name.equals(fresh.adapter.getItem(0)));
    }

    @Test
    public void tappingRowPlaysThatFile() throws IOException {
        SdCardListActivity1 list = listOf("Yasin.mp3", "Fatiha.mp3");
        String name = list.adapter.getItem(1);
        row(list, 1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(name, play.getStringExtra("name"));
        // The "id" extra carries the tapped row's position.
        assertEquals(1, play.getIntExtra("id", -1));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(folder, name).getPath()),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
        ActivityController<SDCardPlayerActivity> controller = Robolectric.buildActivity(SDCardPlayerActivity.class, play).setup();
        SDCardPlayerActivity player = controller.get();
        assertTrue(player.mp.isPlaying());
        assertEquals(name, text(player, R.id.songTitle));
        assertEquals("2:05", text(player, R.id.songTotalDurationLabel));

        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // Advancing the main looper by 25 s runs the 100 ms task repeatedly as simulated playback
        // advances. 25000 of 125000 ms gives 20 percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals("0:25", text(player, R.id.songCurrentDurationLabel));
        assertEquals(20, bar.getProgress());

        Button button = player.findViewById(R.id.btnPlay);
        button.performClick();
        assertFalse(player.mp.isPlaying());
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(player.mp.isPlaying());
        assertEquals("Pause", button.getText().toString());

        bar.setProgress(50);
        // setProgress does not call the touch callbacks, so the test invokes onStopTrackingTouch
        // itself. Here 50 percent seeks to 62000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(62000, player.mp.getCurrentPosition());

        // destroy() reaches onDestroy, whose release moves the simulated player to END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
    }

    @Test
    public void unplayableFileEndsPlayer() {
        // Setting this path as a data source throws the registered IOException. No file is needed.
        ShadowMediaPlayer.addException(DataSource.toDataSource(folder + "/Broken.mp3"), new IOException());
        Intent play = new Intent().putExtra("name", "Broken.mp3");
        SDCardPlayerActivity player = Robolectric.buildActivity(SDCardPlayerActivity.class, play).setup().get();

        assertTrue(player.isFinishing());
        assertEquals("Cannot play Broken.mp3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsItsTextWithoutActionBar() {
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();

        // The privacy screen hides its action bar.
        assertFalse(privacy.getActionBar().isShowing());
        ViewGroup content = privacy.findViewById(android.R.id.content);
        // Relies on the content root being a ViewGroup whose first child is the policy TextView.
        TextView policy = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), policy.getText().toString());
    }

    @Test
    public void backEndsDownloadsList() {
        SdCardListActivity1 list = Robolectric.buildActivity(SdCardListActivity1.class).setup().get();

        // Back is not overridden to go elsewhere; the list simply finishes.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
