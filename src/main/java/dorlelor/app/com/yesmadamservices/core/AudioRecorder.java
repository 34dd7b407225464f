/*
 * Records microphone audio to one file in the app's external music directory and reports progress
 * through a Callback. startRecording checks that both the audio and storage permissions are
 * granted and requests them if either is missing. When both are granted, it configures a
 * MediaRecorder and starts a one-second timer that reports elapsed time as mm:ss, or hh:mm:ss once
 * an hour has passed. stopRecording cancels the timer, resets the counters, stops the recorder and
 * passes the file to the callback; onDestroy releases the recorder.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * AudioRecorder
 */
public class AudioRecorder {

    /**
     * Request code passed to requestPermissions; the activity's permission result comes back with
     * this code.
     */
    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;
    private static final int MAX_RECORDING_MINUTES = 15;
    /**
     * This field is static, so the latest recording file is shared by every instance.
     */
    private static File mFile;
    private final Activity mActivity;
    private final Callback mCallback;
    private CountDownTimer countDownTimer;
    private MediaRecorder mediaRecorder;
    /**
     * Starts at -1 because each tick increments the count before formatting, so the first tick
     * reports 00:00.
     */
    private int second = -1;
    private int minute;
    private int hour;

    public AudioRecorder(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    private void RequestPermissions() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_AUDIO_PERMISSION_CODE);
    }

    private String generateFileName() {
        File file = new File(getDir(), "VoiceInstructions.mp3");
        if (file.exists()) {
            // Deleting the old file means each new recording replaces the previous one under the
            // same fixed name.
            file.delete();
        }
        return "VoiceInstructions.mp3";
    }

    private Activity getActivity() {
        return mActivity;
    }

    private File getDir() {
        // Creates the Audio folder under the app-specific music directory the first time it is
        // needed.
        File f1 = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Audio");
        if (!f1.exists()) {
            f1.mkdirs();
        }
        return f1;
    }

    /*
     Check Application permission is granted or not
     */
    public boolean CheckPermissions() {

        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /*
    Release the media recorder
     */
    public void onDestroy() {

        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = null;
    }

    public String recorderTime() {
        // Each tick adds exactly one second, so checking for exactly 60 is enough to carry.
        // Example: at minute 59, second reaching 60 makes minute 60, which then carries into hour
        // 1 and gives 01:00:00.
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute == 60) {
            hour++;
            minute = 0;
        }
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }

    }

    public void showTimer() {
        // With a duration of Long.MAX_VALUE the timer does not finish on its own and keeps running
        // until stopRecording cancels it.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long p1) {
                second++;
                mCallback.onTickRecordingTime(recorderTime());
            }

            @Override
            public void onFinish() {

            }
        };

        countDownTimer.start();
    }

    /*
	Starting Recording Audio and Update the User Interface
	*/
    public void startRecording() {
        if (CheckPermissions()) {
            try {
                mFile = new File(getDir(), generateFileName());
                // The calls follow the order MediaRecorder requires: audio source, output format,
                // encoder and output file, then prepare and start.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setOutputFile(mFile.getAbsolutePath());
                mediaRecorder.prepare();
                mediaRecorder.start();
                mCallback.onStartRecording();
                showTimer();
            } catch (Exception e) {
                // A failure at any step is logged and reported through onErrorRecording, and the
                // timer is not started.
                Log.exception(e);
                mCallback.onErrorRecording();
            }
        } else {
            RequestPermissions();
        }
    }

    /*
    Stopping Audio Recording and Update the User Interface
     */
    public void stopRecording() {

        try {
            countDownTimer.cancel();
            // The counters are reset before stopping, so the next recording's timer starts again
            // from 00:00.
            second = -1;
            minute = 0;
            hour = 0;

            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                    // reset returns the recorder to its idle state without releasing it; release
                    // happens in onDestroy.
                    mediaRecorder.reset();
                    mCallback.onStopRecording(mFile);
                } catch (IllegalStateException e) {
                    Log.exception(e);
                    mCallback.onErrorRecording();
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static abstract class Callback {
        public void onStartRecording() {
        }

        public void onTickRecordingTime(String time) {
        }

        public void onStopRecording(File mFile) {
        }

        public void onErrorRecording() {
        }
    }
}
