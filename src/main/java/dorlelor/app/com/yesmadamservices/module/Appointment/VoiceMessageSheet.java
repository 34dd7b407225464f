/*
 * Shows a dialog where the user records a voice message, plays it back with a seek bar and submits
 * the file to the caller. The constructor wires the layout views, an AudioPlayer whose callback
 * reads the shared mRecording field, and an AudioRecorder whose stop callback sets that field,
 * prepares the player and reveals the playback row. Clicks are routed through onClick to the
 * recorder and player, whose callbacks in turn switch which views are visible. dismiss releases
 * both helpers.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.app.Activity;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AudioRecorder;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.AudioPlayer;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

/**
 * Implements the click listener itself, so each button is told apart in onClick by comparing the
 * clicked view with the stored fields.
 */
public class VoiceMessageSheet extends BottomSheetDialog implements View.OnClickListener {

    private final Callback mCallback;
    private final AudioPlayer mAudioPlayer;
    private final AudioRecorder mAudioRecorder;

    private final View vPause, vSubmit, vPlay, vStopRecording, vStartRecording, vRecorded, vTitleContainer;
    /**
     * File from the most recent finished recording; null until onStopRecording first runs, read by
     * the player's getPath and passed to the submit callback, so submitting before any recording
     * hands null to the caller.
     */
    private File mRecording;
    private final AppCompatSeekBar vPlaySeekBar;
    private final AppCompatTextView vPlayTime, vTimer, vRecord, vStop;
    /**
     * True while the thumb is being dragged, so position updates from the player in
     * onChangePlaySeek do not move the thumb under the user's finger.
     */
    private boolean mUserSeeking;

    public VoiceMessageSheet(Activity activity, Callback callback) {
        super(activity);
        // Centers the window and resizes it for the soft keyboard; the title bar is removed, and
        // back or a tap outside cancels the dialog.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.sheet_voice_message);

        mCallback = callback;

        vPlaySeekBar = findViewById(R.id.vPlaySeekBar);
        vPlayTime = findViewById(R.id.vPlayTime);

        vPause = findViewById(R.id.vPause);
        // Starting state: pause, the recorded-playback row and the stop-recording button are
        // hidden until the recorder or player callbacks show them.
        vPause.setVisibility(View.GONE);
        vPause.setOnClickListener(this);

        vPlay = findViewById(R.id.vPlay);
        vPlay.setOnClickListener(this);

        vSubmit = findViewById(R.id.vSubmit);
        vSubmit.setOnClickListener(this);

        vRecorded = findViewById(R.id.vRecorded);
        vRecorded.setVisibility(View.GONE);

        vStopRecording = findViewById(R.id.vStopRecording);
        vStopRecording.setVisibility(View.GONE);
        vStopRecording.setOnClickListener(this);

        vStartRecording = findViewById(R.id.vStartRecording);
        vStartRecording.setOnClickListener(this);

        vStop = findViewById(R.id.vStop);
        // Adds the underline flag to the existing paint flags rather than replacing them.
        vStop.setPaintFlags(vStop.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        vRecord = findViewById(R.id.vRecord);
        vRecord.setPaintFlags(vRecord.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        vTimer = findViewById(R.id.vTimer);

        vTitleContainer = findViewById(R.id.vTitleContainer);
        vTitleContainer.setOnClickListener(this);

        // Dragging seeks on each user change and releasing seeks and resumes; mAudioPlayer is
        // assigned only after this listener is registered, hence the null checks.
        vPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser && mAudioPlayer != null)
                    mAudioPlayer.seek(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserSeeking = false;
                if(mAudioPlayer != null)
                    mAudioPlayer.seekAndPlay(seekBar.getProgress());
            }
        });

        mAudioPlayer = new AudioPlayer(new AudioPlayer.Callback() {
            @Override
            public String getPath() {
                // Dereferences mRecording, which is only set in onStopRecording just before
                // prepare is called there.
                return mRecording.getAbsolutePath();
            }

            @Override
            public void onPlay(int duration) {
                // The reported duration becomes the seek bar maximum, so progress values and the
                // positions given to seek share the player's units.
                vPlaySeekBar.setMax(duration);
                vPlay.setVisibility(View.GONE);
                vPause.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPausePlaying() {
                vPause.setVisibility(View.GONE);
                vPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinishPlaying() {
                vPlay.setVisibility(View.VISIBLE);
                vPause.setVisibility(View.GONE);
            }

            @Override
            public void onChangePlaySeek(int current) {
                if(!mUserSeeking)
                vPlaySeekBar.setProgress(current);
            }

            @Override
            public void onChangePlayTime(String time) {
                vPlayTime.setText(time);
            }

            // A stop resets the position display to the start, unlike pause and finish, which only
            // swap the play and pause buttons.
            @Override
            public void onStopPlaying() {
                vPlay.setVisibility(View.VISIBLE);
                vPause.setVisibility(View.GONE);
                vPlaySeekBar.setProgress(0);
                vPlayTime.setText("00:00");
            }

            @Override
            public void onErrorPlaying() {
                vPause.setVisibility(View.GONE);
                vPlay.setVisibility(View.VISIBLE);
                vPlaySeekBar.setProgress(0);
                vPlayTime.setText("00:00");
                Dialogs.showToast(getContext(), "Something went wrong!");
            }
        });

        mAudioRecorder = new AudioRecorder(activity, new AudioRecorder.Callback() {
            @Override
            public void onStartRecording() {
                vStartRecording.setVisibility(View.GONE);
                vRecorded.setVisibility(View.GONE);
                vStopRecording.setVisibility(View.VISIBLE);
                vTimer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopRecording(File file) {
                // Stored before mAudioPlayer.prepare() so that getPath returns this file if the
                // player reads it while preparing.
                mRecording = file;
                vStopRecording.setVisibility(View.GONE);
                vStartRecording.setVisibility(View.VISIBLE);
                vRecorded.setVisibility(View.VISIBLE);
                vTimer.setVisibility(View.GONE);
                vTimer.setText("00:00");
                mAudioPlayer.prepare();
                // Shows the total length of the new recording, formatted by getDuration, before
                // playback begins.
                vPlayTime.setText(getDuration(file));
            }

            @Override
            public void onTickRecordingTime(String formatted) {
                vTimer.setText(formatted);
            }

            @Override
            public void onErrorRecording() {
                vStopRecording.setVisibility(View.GONE);
                vStartRecording.setVisibility(View.VISIBLE);
                vRecorded.setVisibility(View.GONE);
                vTimer.setVisibility(View.VISIBLE);
                vTimer.setText("00:00");
                Dialogs.showToast(getContext(), "Something went wrong!");
            }
        });

        // Looks up the Material bottom sheet container; any exception is caught and the sheet
        // keeps its default behavior.
        try {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With a peek height of 0, collapsing moves the sheet fully out of view, so both
            // collapsed and hidden states dismiss the dialog.
            behavior.setPeekHeight(0);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState){
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            dismiss();
                            break;
                        }
                        case BottomSheetBehavior.STATE_HIDDEN: {
                            dismiss();
                            break;
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads the duration in milliseconds from the file metadata and formats it as mm:ss. For
     * example 75500 ms gives 1 minute and 75 seconds, reduced to 15, so "01:15"; minutes are not
     * capped, so 3700000 ms gives "61:40". Missing metadata makes parseLong throw, which is
     * logged, and "00:00" is returned.
     */
    public static String getDuration(File file) {
        try {
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            final String out = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long millis = Long.parseLong(out);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            // Subtracting the whole minutes leaves only the seconds within the current minute.
            if (minutes > 0)
                seconds -= TimeUnit.MINUTES.toSeconds(minutes);
            String duration = "" + minutes;
            if (minutes < 10)
                duration = "0" + minutes;
            if (seconds < 10)
                duration += ":0" + seconds;
            else
                duration += ":" + seconds;
            retriever.release();
            return duration;
        } catch (Exception e) {
            Log.exception(e);
        }
        return "00:00";
    }

    /**
     * Reached from the sheet state callback, the title tap and submit; the dialog closes first,
     * then the recorder and player are released.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mAudioRecorder != null)
            mAudioRecorder.onDestroy();
        if (mAudioPlayer != null)
            mAudioPlayer.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == vStartRecording) {
            // Stops any playback before a new recording starts, so the player and recorder are not
            // both using audio.
            mAudioPlayer.stop();
            mAudioRecorder.startRecording();
        } else if (view == vStopRecording) {
            mAudioRecorder.stopRecording();
        } else if (view == vTitleContainer) {
            dismiss();
        } else if (view == vSubmit) {
            // Stops playback, hands the current recording to the caller, then dismisses, which
            // releases both helpers.
            mAudioPlayer.stop();
            mCallback.onClickSubmit(mRecording);
            dismiss();
        } else if (view == vPlay) {
            mAudioPlayer.play();
        } else if (view == vPause) {
            mAudioPlayer.pause();
        }
    }

    /**
     * Implemented by the opener to receive the recorded file when the user submits.
     */
    public interface Callback {
        void onClickSubmit(File file);
    }
}
