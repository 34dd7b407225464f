/*
 * Attaches a voice-note widget to an existing layout. A button opens VoiceMessageSheet to record,
 * and the submitted file is then shown with play, pause, a seek bar and a time label driven by
 * AudioPlayer. Clicks go through onClick either to the sheet or to the player. The player's
 * callbacks switch the play and pause views and move the seek bar, and mUserSeeking is shared
 * between the seek bar listener and those callbacks. If autoUpload got an order id before a
 * recording is submitted, the file is sent on a background thread as a multipart POST, and
 * onDestroy releases the player.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.api.MultipartRequest;
import dorlelor.app.com.yesmadamservices.utitlity.AudioPlayer;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class VoiceInstructionPlayer implements View.OnClickListener, Api.Callback {

    /**
     * Stays null until the user submits a recording in the sheet. Playback and upload both read
     * it, and onClickSubmit sets it before the player is prepared.
     */
    private File mRecording;
    private final Activity mActivity;
    /**
     * True while a finger is on the seek bar, so that playback progress does not pull the thumb
     * away from where the user is dragging.
     */
    private boolean mUserSeeking;
    private AudioPlayer mAudioPlayer;

    /**
     * Set together with mOrderId by autoUpload, and stays false unless a non-empty order id is
     * given.
     */
    private boolean autoUpload;
    private String mOrderId;

    private final View vPlayRecordingContainer;
    private final View vPause;
    private final View vPlay;
    private final View mView;
    private final TextView vVoiceInstructions;
    private final AppCompatSeekBar vPlaySeekBar;
    private final AppCompatTextView vPlayTime;

    public VoiceInstructionPlayer(Activity activity, View root) {
        mActivity = activity;

        // Must be assigned before any findViewById call below, since that method chooses between
        // this root and the activity.
        mView = root;

        vPlayRecordingContainer = findViewById(R.id.vPlayRecordingContainer);
        // Hidden until a recording exists; onClickSubmit reveals it.
        vPlayRecordingContainer.setVisibility(View.GONE);

        vVoiceInstructions = findViewById(R.id.vVoiceInstructions);
        vVoiceInstructions.setOnClickListener(this);

        vPlaySeekBar = findViewById(R.id.vPlaySeekBar);
        vPlayTime = findViewById(R.id.vPlayTime);

        vPause = findViewById(R.id.vPause);
        // Play starts visible and pause hidden, and the player callbacks below each show one and
        // hide the other.
        vPause.setVisibility(View.GONE);
        vPause.setOnClickListener(this);

        vPlay = findViewById(R.id.vPlay);
        vPlay.setOnClickListener(this);

        vPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks continuously while the thumb is dragged. Changes made by setProgress in
                // onChangePlaySeek report fromUser as false and are ignored, so progress is not
                // fed back into the player.
                if ((fromUser) && (mAudioPlayer != null))
                    mAudioPlayer.seek(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserSeeking = false;
                // Releasing the thumb seeks to its final position and resumes playback there.
                if (mAudioPlayer != null)
                    mAudioPlayer.seekAndPlay(seekBar.getProgress());
            }
        });


        // The player is built once here and reused for every later recording, asking for the file
        // through getPath.
        mAudioPlayer = new AudioPlayer(new AudioPlayer.Callback() {
            @Override
            public String getPath() {
                // Dereferences mRecording, so the player must not ask for a path before
                // onClickSubmit has stored one.
                return mRecording.getAbsolutePath();
            }

            @Override
            public void onChangePlaySeek(int pos) {
                // Skipped while the user drags, so the thumb does not jump back under the finger.
                if (!mUserSeeking)
                    vPlaySeekBar.setProgress(pos);
            }

            @Override
            public void onChangePlayTime(String duration) {
                // If the activity given to the constructor was null, the player is released
                // instead of updating the label.
                if (activity == null) {

                    if (mAudioPlayer != null) {
                        mAudioPlayer.onDestroy();
                    }
                    return;
                }
                vPlayTime.setText(duration);
            }

            @Override
            public void onErrorPlaying() {
                // Returns the widget to its idle look (play shown, bar at 0, time 00:00) before
                // telling the user with a toast.
                vPause.setVisibility(View.GONE);

                vPlay.setVisibility(View.VISIBLE);
                vPlaySeekBar.setProgress(0);
                vPlayTime.setText("00:00");

                Dialogs.showToast(getContext(), "Something went wrong!");
            }

            @Override
            public void onFinishPlaying() {
                vPlay.setVisibility(View.VISIBLE);
                vPause.setVisibility(View.GONE);
            }

            @Override
            public void onPausePlaying() {
                vPause.setVisibility(View.GONE);
                vPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlay(int duration) {
                // The bar's maximum becomes the reported duration, so the values from
                // onChangePlaySeek and those passed to seek share the player's units.
                vPlaySeekBar.setMax(duration);
                vPlay.setVisibility(View.GONE);
                vPause.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopPlaying() {
                vPlay.setVisibility(View.VISIBLE);
                vPause.setVisibility(View.GONE);
                vPlaySeekBar.setProgress(0);
                vPlayTime.setText("00:00");
            }
        });

    }

    /**
     * Returns this for chaining after construction. A null or empty id returns early and keeps any
     * earlier setting, so autoUpload("") after autoUpload("42") still uploads under "42".
     */
    public VoiceInstructionPlayer autoUpload(String orderId) {
        if (TextUtils.isEmpty(orderId))
            return this;
        autoUpload = true;
        mOrderId = orderId;
        return this;
    }

    public <T extends View> T findViewById(final int id) {
        // Searches the given root view when there is one, otherwise the whole activity layout, and
        // the result type is inferred from the assignment.
        return mView != null ? mView.findViewById(id) : mActivity.findViewById(id);
    }

    /**
     * Reads the whole recording into memory in 8 KB chunks, so a 20,000-byte file is read as 8192,
     * 8192 and 3616 bytes. Any failure, including a missing file, returns null instead of
     * throwing.
     */
    public byte[] getByteArrayFromAudio() {

        try {

            FileInputStream fis = new FileInputStream(mRecording);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int readNum; (readNum = fis.read(b)) != -1; ) {
                bos.write(b, 0, readNum);
            }
            fis.close();
            byte[] bytes = bos.toByteArray();

            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    public Activity getContext() {
        return mActivity;
    }


    @Override
    public void onApiResult(String api, String result, String errorTitle, Object tag) {
        if (TextUtils.isEmpty(result))
            return;


    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        // Views are matched by identity against the fields set in the constructor.
        if (v == vVoiceInstructions) {
            VoiceMessageSheet sheet = new VoiceMessageSheet(getContext(), new VoiceMessageSheet.Callback() {
                @Override
                public void onClickSubmit(File recording) {
                    // A null file means nothing was recorded, and the player and its views are
                    // left unchanged.
                    if (recording == null)
                        return;
                    mRecording = recording;
                    vPlayTime.setText(VoiceMessageSheet.getDuration(recording));
                    vPlayRecordingContainer.setVisibility(View.VISIBLE);
                    // Runs only after mRecording is set, since the player's getPath callback reads
                    // it.
                    mAudioPlayer.prepare();
                    if (autoUpload && mActivity != null) {

                        // The upload runs on a new thread so that reading the file into memory
                        // stays off the UI thread. It sends the order id that autoUpload stored.
                        new Thread(() -> {
                            uploadVoiceInstructions(v.getContext(), mOrderId);
                        }).start();
                    }
                }
            });

            sheet.show();
        } else if (v == vPlay) {
            mAudioPlayer.play();
        } else if (v == vPause) {
            mAudioPlayer.pause();
        }

    }

    public void onDestroy() {
        if (mAudioPlayer != null) {
            mAudioPlayer.onDestroy();
        }
    }

    public void uploadVoiceInstructions(Context context, String orderId) {

        // Does nothing when there is no recording or its file no longer exists.
        if (mRecording != null && mRecording.exists()) {
            String url = WebAPIConstants.getBaseUrl() + "/userapi/order/voice-instractions";

            MultipartRequest multipartRequest = new MultipartRequest(
                    Request.Method.POST,
                    url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                // Reads the expected fields; a malformed response is only logged
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                jsonObject.getString("message");
                                String status = jsonObject.getString("status");

                                if (status.equals("success")) {
                                    jsonObject.getJSONObject("object").getString("Image");
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }
                    },
                    (new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only logged; the user is not told and the request is
                            // not retried.
                            Log.debug("Error _Unable to process request. Please try after some time");
                        }
                    }));
            try {

                // The order id goes in the oid form field, and the audio goes in the file part
                // under the recording's own file name.
                multipartRequest.addFormPart("oid", orderId);

                byte[] file = getByteArrayFromAudio();
                // If the file cannot be read, the request is still sent, carrying only the order
                // id.
                if (file != null)
                    multipartRequest.addFilePart("file", mRecording.getName(), file);

                // A new Volley queue is built on the application context for each upload, and
                // Volley delivers the response and error listeners on the main thread.
                RequestQueue rQueue = Volley.newRequestQueue(Core.getAppContext());
                rQueue.add(multipartRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
