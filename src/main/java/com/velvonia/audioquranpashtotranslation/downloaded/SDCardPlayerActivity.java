/*
 * Plays one file from the "Audio Quran" folder on external storage with a MediaPlayer, and offers
 * a play/pause button, a seek bar and elapsed and total time labels. onCreate prepares and starts
 * the player synchronously, then posts mUpdateTimeTask. That task re-posts itself every 100 ms on
 * a main-thread Handler and refreshes the label and bar from the player position. Dragging the bar
 * suspends the task, and releasing it seeks and resumes it. onDestroy removes the task before
 * releasing the player, so a late run never queries a released player. Utilities does all time and
 * percentage conversions.
 */
package com.velvonia.audioquranpashtotranslation.downloaded;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvonia.audioquranpashtotranslation.R;

import java.io.IOException;

/**
 * Plays the downloaded file named by the "name" extra from the download folder.
 */
public class SDCardPlayerActivity extends AppCompatActivity {
    /**
     * Package-visible so the tests can read the player's state. onCreate, the listeners, the task
     * and onDestroy all share this one player.
     */
    MediaPlayer mp;
    /**
     * Bound to the main looper, so the update task runs on the UI thread, where it may touch the
     * views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Utilities utils = new Utilities();
    private Button btnPlay;
    private SeekBar songProgressBar;
    private TextView songCurrentDurationLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdcard_player);
        btnPlay = findViewById(R.id.btnPlay);
        songProgressBar = findViewById(R.id.songProgressBar);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);

        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.songTitle)).setText(name);
        mp = new MediaPlayer();
        try {
            // This is the same folder the downloads list reads and deletes from, joined with the
            // bare file name.
            mp.setDataSource(Environment.getExternalStorageDirectory() + "/Audio Quran/" + name);
            // Synchronous prepare. A file that is missing or unreadable surfaces here as an
            // IOException.
            mp.prepare();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot play " + name, Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the return is needed. It skips start, the
            // listeners and the first post. onDestroy still runs later and releases mp.
            finish();
            return;
        }
        mp.start();
        ((TextView) findViewById(R.id.songTotalDurationLabel)).setText(utils.milliSecondsToTimer(mp.getDuration()));

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the player's real state rather than a flag. The button label
                // then names the action the next click will take.
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlay.setText("Play");
                } else {
                    mp.start();
                    btnPlay.setText("Pause");
                }
            }
        });
        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the refresh while the thumb is dragged, so the task cannot pull it back to
                // the playing position.
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar's percentage to milliseconds: 50 on a 125000 ms file seeks to
                // 62000, per UtilitiesTest.
                mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
                // Restarts the refresh at once. Because it was removed on touch start, only one
                // copy of the task is ever queued.
                mHandler.post(mUpdateTimeTask);
            }
        });
        // The first run happens after onCreate returns, because it is queued rather than called.
        mHandler.post(mUpdateTimeTask);
    }

    private final Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // For example, at 25000 ms into a 125000 ms file this shows "0:25" and sets the bar to
            // 20.
            long currentDuration = mp.getCurrentPosition();
            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
            songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, mp.getDuration()));
            // The task reschedules itself indefinitely; only removeCallbacks stops it.
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task before release prevents a queued run from calling getCurrentPosition
        // on a released player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mp.release();
    }
}
