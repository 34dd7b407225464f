/*
 * Shows the signed-in user's profile, a completion percentage and the profile picture, and lets
 * the user replace or delete that picture. A camera or gallery pick goes through onActivityResult
 * into the ImageCompression task. That task scales and rotates the image off the main thread,
 * stores the JPEG bytes in fileBytes, and then calls sendMultiPartRequest to upload them. Fetch,
 * delete and profile-update calls go through callApiByGet or callApiByPost and come back to
 * onApiResult, which branches on the API path. These paths end in setData, which rebuilds the
 * visible fields and the percentage from the User singleton and the mProfilePicUploaded flag.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.api.MultipartFile;
import dorlelor.app.com.yesmadamservices.core.api.MultipartRequest;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Acts as the API callback, the click listener for the addresses link, the edit link and the
 * picture container, and the EditProfileDialog callback, so every result lands in this one
 * activity.
 */
public class ProfileActivity extends BaseActivity implements Api.Callback,
        View.OnClickListener, EditProfileDialog.Callback {
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    /**
     * Request codes let onActivityResult tell camera, gallery and login results apart, so the
     * three values must stay distinct.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 3;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 2;
    private static final String IMAGE_DIRECTORY_NAME = "Pictures";
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Requested together whenever the storage-write or camera check in onClick fails.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private static final int APPOINTMENT_REQUEST_CODE = 22;
    private TextView vDateOfBirth;
    private String imgDecodableString;
    /**
     * Shared by the menu click, the compression task and the upload. The menu sets a timestamped
     * name that is used for the local JPEG copy, and onPostExecute then replaces it with the name
     * sent as the upload part.
     */
    private String fileName = "img_Profile";
    /**
     * Temp file the camera app writes into; the compression task reads camera captures from its
     * absolute path.
     */
    private File camerafile;
    /**
     * Written by both compression methods on the background thread; holds the resized, rotated
     * bitmap that is encoded to JPEG.
     */
    private Bitmap scaledBitmap;
    /**
     * For camera captures, the FileProvider Uri whose last path segment becomes the upload name;
     * for gallery picks, the chosen content Uri.
     */
    private Uri fileUri;
    /**
     * Set in onActivityResult before the task starts, and read in onPostExecute to choose how the
     * upload name is built.
     */
    private boolean isImageFromGallery;
    private View vProfilePicContainer;
    private AppCompatImageView vProfilePic;
    private TextView vName;
    private TextView vMobile;
    private TextView vEmail;
    private TextView vGender;
    private TextView vAnniversary;
    private View vWeddingAnniversaryContainer;
    private TextView vEdit;
    private AppCompatTextView vProfilePercentage;
    private AppCompatTextView vMyAddresses;
    private ProgressBar vProgressBar;
    private View vGiftMessageContainer;
    /**
     * True when the server reports a stored picture. It adds 20 points in setData and decides
     * whether the delete item appears in the popup menu.
     */
    private boolean mProfilePicUploaded;
    /**
     * Created in onCreate and only appended to, so it grows by one entry for each completed
     * compression while the activity lives.
     */
    private ArrayList<MultipartFile> files;
    /**
     * Hand-off from doInBackground to sendMultiPartRequest; null when compression returns nothing,
     * and the upload then carries only the userId form part.
     */
    private byte[] fileBytes;

    /**
     * Returns the largest power of two that still leaves both halved dimensions above the request.
     * Example: a 4000x3000 image with a 400x400 request gives halves 2000 and 1500. The loop moves
     * from 1 to 2 to 4 and stops when 1500/4=375 is no longer above 400, so the result is 4. An
     * image already within the request gives 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Largest power of two that keeps both halved dimensions above the
            // requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Creates an empty temp file, exposes it to the camera app through a FileProvider content Uri
     * and asks for a full-size capture into it. The result arrives in onActivityResult under
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    private void captureImage(String orderId) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            camerafile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The authority string has to match a provider declared for this app, otherwise
        // getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this, "yesmadamservices.app.com.yesmadamservices.provider", camerafile);
        fileUri = photoURI;
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Uses the app-specific external pictures directory. createTempFile inserts a unique number
     * between the JPEG_timestamp_ prefix and the .jpg suffix, so two captures in the same second
     * still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Converts a server date from yyyy-MM-dd to dd-MM-yyyy, e.g. 1990-05-21 becomes 21-05-1990.
     * Empty input or the literal string null is returned untouched. A string that does not parse
     * is logged and returned unchanged.
     */
    private String getFormattedDate(String dob) {
        if (TextUtils.isEmpty(dob) || "null".equalsIgnoreCase(dob))
            return dob;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = df.parse(dob);
            SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            dob = df2.format(d);
        } catch (Exception e) {
            Log.exception(e);
        }
        return dob;
    }

    /**
     * Second stage of the date pipeline in setData: turns dd-MM-yyyy into dd MMM yyyy, so
     * 21-05-1990 shows as 21 May 1990 in an English locale. The month text follows the device's
     * default locale, and the pass-through rules for empty, null or unparsable input match the
     * first stage.
     */
    private String getFormattedDateToDisplay(String dob) {
        if (TextUtils.isEmpty(dob) || "null".equalsIgnoreCase(dob))
            return dob;
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date d = df.parse(dob);
            SimpleDateFormat df2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            dob = df2.format(d);
        } catch (Exception e) {
            Log.exception(e);
        }
        return dob;
    }

    /**
     * Starts the picture fetch. The response is handled in the /profile/fetch branch of
     * onApiResult, which sets mProfilePicUploaded and refreshes the view.
     */
    private void getProfilePic() {
        callApiByGet("/profile/fetch", "");
    }

    /**
     * Prompts for birth date and anniversary while either is missing, unless the user is logged
     * out or the skip preference is set. The birth date comes from the User singleton, but the
     * anniversary is read from the ANNIVERSARY_DATE preference, so an empty preference alone is
     * enough to show the dialog.
     */
    private void manageAnniversaryAndDobDialog() {
        if (!App.getInstance().isLoggedIn() || PreferenceHandler.readBoolean(this, "IS_ANNIVERSARY_AND_DOB_SKIPPED", false))
            return;
        String dob = User.getInstance().getDateOfBirth();
        String anniversary = PreferenceHandler.readString(this, "ANNIVERSARY_DATE", "");
        if (TextUtils.isEmpty(dob) || "null".equalsIgnoreCase(dob)
                || TextUtils.isEmpty(anniversary) || "null".equalsIgnoreCase(anniversary)) {
            AnniversaryAndDobDialog dialog = new AnniversaryAndDobDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            // Only the birth date is pre-filled; the dialog receives no anniversary value.
            dialog.setDob(dob);
            dialog.show();
        }
    }

    /**
     * Posts the compressed image as multipart form data, with the user id read from the sellerId
     * preference. On a success status it shows the server message and loads the returned Image
     * URL. When that URL is empty, or the object is missing, it falls back to a fresh fetch. Any
     * response, success or not, ends in setData so the percentage follows the flag.
     */
    private void sendMultiPartRequest() {
        String url = WebAPIConstants.getBaseUrl()+ "/profile/upload";
        MultipartRequest multipartRequest = new MultipartRequest(Request.Method.POST, url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                try {
                    showLoader(false);
                    // The listener receives an untyped object, and string concatenation turns it
                    // into text before JSON parsing.
                    JSONObject obj = new JSONObject(response + "");
                    String status = obj.optString("status");
                    String message = obj.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        try {
                            AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                            appDialog.show();
                            JSONObject object = obj.getJSONObject("object");
                            String picUrl = object.getString("Image");
                            // An empty Image value gives no usable URL, so the picture is read
                            // again through /profile/fetch, which also sets the uploaded flag.
                            if (TextUtils.isEmpty(picUrl)) {
                                getProfilePic();
                            } else {
                                // Setting the flag before setData runs below is what adds the 20
                                // picture points and shows the delete option in the next popup.
                                mProfilePicUploaded = true;
                                boolean isMale = User.getInstance().getGender().equalsIgnoreCase("male");
                                Utility.setImage(picUrl, vProfilePic, true, false);
                            }
                        } catch (JSONException | NullPointerException e) {
                            Log.exception(e);
                            getProfilePic();
                        }
                    } else {
                        AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                        appDialog.show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showLoader(false);
                }
                // Runs after the success branch, the failure branch and a parse exception, so the
                // shown percentage is recomputed from mProfilePicUploaded in each case.
                setData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures hide the loader and show a fixed message. setData is
                // not called here, because the flag has not changed on this path.
                try {
                    showLoader(false);
                    AppDialog appDialog = Utility.getAppDialog(getContext(), "Error _Unable to process request. Please try after some time");
                    appDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Empty string when no user id is stored; the request is still sent, with an empty userId.
        final String sellerId = PreferenceHandler.readString(this, "sellerId", "");

        try {
            multipartRequest.addFormPart("userId", sellerId);
            // With no bytes the request still goes out, carrying only the userId form part.
            if (fileBytes != null) {
                multipartRequest.addFilePart("file", fileName, fileBytes);
                Log.error("FilePart: file  name " + fileName + " bytes " + fileBytes);
            }

            showLoader(true);
            // A new Volley request queue is created for each upload instead of reusing a shared
            // one.
            Volley.newRequestQueue(getContext()).add(multipartRequest);
        } catch (Exception e) {
            e.printStackTrace();
            showLoader(false);
        }
    }

    public boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Opens a chooser for any app that returns image content, and the picked Uri comes back in
     * onActivityResult under GALLERY_IMAGE_REQUEST_CODE. If no app can handle the intent the user
     * gets a toast; other exceptions are swallowed.
     */
    public void loadImageFromGallery() {
        // Create intent to Open Image applications like Gallery, Google Photos
        try {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            // Start the Intent
            startActivityForResult(Intent.createChooser(galleryIntent, "Select a Photo"), GALLERY_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Dialogs.showToast(getContext(), "Phone gallery does not exist");
        } catch (Exception ex) {
        }
    }

    /**
     * Routes three kinds of results. The login started in onResume closes this screen on success,
     * or when the user comes back still logged out. A successful camera capture is compressed by
     * file path, and a successful gallery pick by its content Uri. A cancelled capture is silent,
     * while any other non-login result, including a cancelled gallery pick, shows the "haven't
     * picked" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    finish();
                } catch (Exception ex) {

                }
            } else if (!App.getInstance().isLoggedIn()) {
                finish();
            }
        } else
            try {
                if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    // Cleared before compression so that onPostExecute names the upload from the
                    // camera Uri's last path segment.
                    isImageFromGallery = false;
                    if (resultCode == RESULT_OK) {
                        Log.error("camera file uri: " + camerafile.getAbsolutePath());
                        ImageCompression compression = new ImageCompression();
                        // Uses the path form of compressImage because the camera wrote straight
                        // into a file this app owns.
                        compression.execute(camerafile.getAbsolutePath());
                    } else if (resultCode == RESULT_CANCELED) {
                        // user cancelled Image capture
                    } else {
                        // failed to capture image
                        Dialogs.showToast(getContext(), "Sorry! Failed to capture image");
                    }
                } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
                    // Makes onPostExecute build a timestamped img_profile_ name instead of using
                    // the Uri's last segment.
                    isImageFromGallery = true;
                    try {
                        if (data == null) {
                            Dialogs.showToast(getContext(), "Invalid File");
                            return;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;

                        try {
                            Uri selectedImage = data.getData();

                            fileUri = selectedImage;


                            if (fileUri != null) {
                                ImageCompression compression = new ImageCompression();
                                // Setting the Uri makes doInBackground take the stream-based path,
                                // and the empty string argument is then ignored.
                                compression.setUri(fileUri);
                                compression.execute("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (RuntimeException e) {
                        Dialogs.showToast(getContext(), "Invalid File");
                    } catch (Exception e) {
                        Dialogs.showToast(getContext(), "Something went wrong. Please try again.");
                    }
                } else {
                    Dialogs.showToast(getContext(), "You haven't picked Image");
                }
            } catch (Exception e) {

            }
    }

    /**
     * Dispatches on the API path for the fetch, delete and profile-update calls; other paths are
     * ignored. An empty response is treated as a server outage for every path. Each of the three
     * branches hides the loader itself, either directly or through onError.
     */
    @Override
    public void onApiResult(String apiPath, String response, String purpose, Object data) {
        if (TextUtils.isEmpty(response)) {
            onError("Servers may be temporarily down. Please try after some time");
            return;
        }
        if (apiPath.equals("/profile/delete")) {
            try {

                JSONObject obj = new JSONObject(response);
                String status = obj.optString("status");
                String message = obj.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    String gender = User.getInstance().getGender();
                    // A successful delete swaps in the bundled placeholder and clears the flag.
                    // That removes 20 points and hides the delete option in the next popup.
                    Utility.setImage(R.drawable.bg_profile, vProfilePic, true);
                    mProfilePicUploaded = false;
                    setData();
                } else {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    appDialog.show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            showLoader(false);
        } else if (apiPath.equals("/profile/fetch")) {
            try {

                JSONObject obj = new JSONObject(response);
                String status = obj.optString("status");
                String message = obj.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    JSONObject object = obj.optJSONObject("object");
                    // A missing object gives null here. The literal text null from the server is
                    // also treated as no picture just below.
                    String picUrl = object != null ? object.optString("httpPath") : null;

                    String gender = User.getInstance().getGender();
                    if ("null".equalsIgnoreCase(picUrl))
                        picUrl = null;
                    if (!TextUtils.isEmpty(picUrl))
                        Utility.setImage(picUrl, vProfilePic, true, false);
                    // On a success status the flag follows the URL alone. A non-success status
                    // leaves both the flag and the view as they were.
                    mProfilePicUploaded = !TextUtils.isEmpty(picUrl);
                    setData();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            showLoader(false);
        } else if (apiPath.equalsIgnoreCase("/userapi/update")) {
            try {
                JSONObject obj = new JSONObject(response);

                String status = obj.optString("status");
                String statusCode = obj.optString("status_code");
                String message = obj.optString("message");

                if (status.equalsIgnoreCase("success")) {


                    // If object is absent, a call below throws and the catch passes the
                    // exception's message to onError.
                    JSONObject object = obj.optJSONObject("object");


                    String userId = object.optString("user_id");
                    String email = object.optString("email");
                    String name = object.optString("name");
                    String mobileNumber = object.optString("mobile");
                    String gender = object.optString("gender");

                    // Stores the returned fields under preference keys before refreshing the view
                    // with setData.
                    PreferenceHandler.writeString(getContext(), "sellerName", name);
                    PreferenceHandler.writeString(getContext(), "sellerEmail", email);
                    PreferenceHandler.writeString(getContext(), "mobile", mobileNumber);
                    PreferenceHandler.writeString(getContext(), "gender", gender);
                    setData();
                    showLoader(false);
                } else if (statusCode.equalsIgnoreCase("400")) {
                    onError(message);
                } else if (statusCode.equalsIgnoreCase("404")) {
                    onError(message);
                } else if (statusCode.equalsIgnoreCase("300")) {
                    onError(getContext().getResources().getString(R.string.something_went_wrong));
                } else {
                    onError(message);
                }
            } catch (Exception e) {
                onError(e.getMessage());
            }
        }
    }

    /**
     * Handles the three clickable views. For the picture container it first checks the
     * storage-write and camera permissions. If either is missing it requests them and stops, and
     * onRequestPermissionsResult clicks the container again once all are granted. With permissions
     * in place, a popup offers camera, gallery and, only while mProfilePicUploaded is true,
     * delete.
     */
    @Override
    public void onClick(final View v) {
        Utility.disableDoubleClick(v);
        if (v == vMyAddresses) {
            startActivity(new Intent(getContext(), AddressesActivity.class));
        } else if (v == vEdit) {
            startActivity(new Intent(getContext(), EditProfileActivity.class));
        } else if (v == vProfilePicContainer) {
            // Fetch Update Profile photo
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
            } else {
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.profile, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.delete).setVisible(mProfilePicUploaded);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        // A new timestamped name is set on each menu choice. The compression task
                        // saves its local JPEG under this name before onPostExecute overwrites it
                        // for the upload.
                        fileName = "img_profile" + System.currentTimeMillis();
                        if (id == R.id.camera) {
                            captureImage(fileName);
                        } else if (id == R.id.gallery) {
                            loadImageFromGallery();
                        } else if (id == R.id.delete) {
                            String message = "Do you want to delete your profile picture?";
                            // The positive button is labelled No and the negative one Yes, so the
                            // delete call sits in onClickNegative; swapping the labels means
                            // moving the callback as well.
                            Utility.getAppDialog(getContext(),
                                    message).setNoOfBtn(2).setTextBtnPositive("No")
                                    .setTextBtnNegative("Yes")
                                    .setCallback(new AppDialog.Callback() {
                                        @Override
                                        public void onClickNegative() {
                                            super.onClickNegative();
                                            // The outcome returns in the /profile/delete branch of
                                            // onApiResult.
                                            callApiByGet("/profile/delete", "");
                                        }
                                    }).show();
                        } else {
                            return onMenuItemClick(item);
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        }
    }


    /**
     * Binds the views and wires the listeners before getProfilePic runs last, because its response
     * handler writes into vProfilePic and calls setData on the bound views. The files list is
     * created here so that onPostExecute can append to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setUpActionBar(R.drawable.toolbar_back);
        files = new ArrayList<>();
        manageAnniversaryAndDobDialog();

        vMyAddresses = (AppCompatTextView) findViewById(R.id.vMyAddresses);
        // Adds the underline flag on top of the existing paint flags, so other text styling is
        // kept.
        vMyAddresses.setPaintFlags(vMyAddresses.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vMyAddresses.setOnClickListener(this);

        vProfilePicContainer = findViewById(R.id.vProfilePicContainer);
        vProfilePic = (AppCompatImageView) findViewById(R.id.vProfilePic);
        vProfilePicContainer.setOnClickListener(this);
        vName = (TextView) findViewById(R.id.vName);
        vEdit = (TextView) findViewById(R.id.vEdit);
        vEdit.setOnClickListener(this);
        vMobile = (TextView) findViewById(R.id.vMobile);
        vEmail = (TextView) findViewById(R.id.vEmail);
        vGender = (TextView) findViewById(R.id.vGender);
        vDateOfBirth = (TextView) findViewById(R.id.vDateOfBirth);
        vWeddingAnniversaryContainer = findViewById(R.id.vWeddingAnniversaryContainer);
        vAnniversary = (TextView) findViewById(R.id.vWeddingAnniversary);
        vProfilePercentage = (AppCompatTextView) findViewById(R.id.vProfilePercentage);
        vProgressBar = (ProgressBar) findViewById(R.id.vProgressBar);
        vGiftMessageContainer = findViewById(R.id.vGiftMessageContainer);
        // Starts hidden; setData later shows or hides it from the percentage.
        vGiftMessageContainer.setVisibility(View.GONE);
        getProfilePic();
    }

    /**
     * Shared failure path that hides the loader and shows the message in the app dialog.
     * onApiResult uses it for outages and for update errors.
     */
    public void onError(String message) {
        showLoader(false);
        AppDialog appDialog = Utility.getAppDialog(getContext(), message);
        appDialog.show();
    }

    /**
     * Handles only the request made from onClick. The retry needs a non-empty result array with
     * every entry granted, so an interrupted request, which delivers an empty array, is not
     * retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            // Check if all permission granted
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            // If we have needed permission try again
            if (grantResults.length > 0 && allGranted) {
                // Running the click again shows the popup, now that the permission check passes.
                vProfilePicContainer.performClick();
            }

            // Check if user checked "never ask again" or some other permission denial
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (!shouldShowRequestPermissionRationale(permission))
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An unauthenticated user is sent to login with a result code. onActivityResult closes
        // this screen when that login returns RESULT_OK, or returns without a login.
        if (!App.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("screen", "appointment");
            startActivityForResult(intent, APPOINTMENT_REQUEST_CODE);
        } else {
            // Refreshes the fields each time a logged-in user returns to this screen, e.g. after
            // the edit or addresses screens close.
            setData();
            HomeFragment.continueSavingLocation = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lets the analytics tracker show any in-app message for this screen each time it starts.
        MoEngageTracker.getInstance().showInAppFor(this);
    }

    /**
     * EditProfileDialog callback. It shows the loader, adds the edited fields and the stored
     * sellerId (as user_id) to the common request parameters, and posts them. The reply is handled
     * in the /userapi/update branch of onApiResult.
     */
    @Override
    public void onUpdateProfile(String name, String mobile, String email, String gender) {
        showLoader(true);
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("gender", gender);
        params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));
        callApiByPost("/userapi/update", params);
    }

    /**
     * Rebuilds each profile field from the User singleton and computes completion. An uploaded
     * picture gives 20, and name, mobile, email, gender and birth date give 16 each, reaching 100
     * when all six are present. Example: name, mobile and email alone give 48. Empty fields are
     * hidden rather than shown blank, and the anniversary never counts toward the total.
     */
    public void setData() {
        String name = User.getInstance().getName();
        String email = User.getInstance().getEmail();
        String mobile = User.getInstance().getMobile();
        String gender = User.getInstance().getGender();
        String dob = User.getInstance().getDateOfBirth();
        String maritalStatus = User.getInstance().getMaritalStatus();
        String anniversaryDate = User.getInstance().getAnniversaryDate();
        int percentage = 0;
        if (mProfilePicUploaded)
            percentage += 20;
        if (TextUtils.isEmpty(name))
            vName.setVisibility(View.GONE);
        else {
            vName.setText(name);
            vName.setVisibility(View.VISIBLE);
            percentage += 16;
        }
        if (TextUtils.isEmpty(mobile))
            vMobile.setVisibility(View.GONE);
        else {
            vMobile.setText("+91" + mobile);
            vMobile.setVisibility(View.VISIBLE);
            percentage += 16;
        }
        if (TextUtils.isEmpty(email))
            vEmail.setVisibility(View.GONE);
        else {
            vEmail.setText(email);
            vEmail.setVisibility(View.VISIBLE);
            percentage += 16;
        }
        if (TextUtils.isEmpty(gender))
            vGender.setVisibility(View.GONE);
        else {
            percentage += 16;
            vGender.setVisibility(View.VISIBLE);
            vGender.setText(gender.toLowerCase());
        }
        if (TextUtils.isEmpty(dob))
            vDateOfBirth.setVisibility(View.GONE);
        else {
            percentage += 16;
            // Two-step conversion: server yyyy-MM-dd to dd-MM-yyyy, then to dd MMM yyyy for
            // display. A value already in dd-MM-yyyy fails the first parse, passes through
            // unchanged, and is still formatted by the second.
            vDateOfBirth.setText(getFormattedDateToDisplay(getFormattedDate(dob)));
            vDateOfBirth.setVisibility(View.VISIBLE);
        }
        // Shown only when an anniversary date exists and the marital status is present and not
        // Single, compared case-insensitively.
        if (TextUtils.isEmpty(anniversaryDate) || TextUtils.isEmpty(maritalStatus) || "Single".equalsIgnoreCase(maritalStatus))
            vWeddingAnniversaryContainer.setVisibility(View.GONE);
        else {
            vAnniversary.setText(getFormattedDateToDisplay(getFormattedDate(anniversaryDate)));
            vWeddingAnniversaryContainer.setVisibility(View.VISIBLE);
        }
        vProgressBar.setProgress(percentage);
        vProfilePercentage.setText("Profile " + percentage + "% Completed");
        // The gift message is hidden only at exactly 100, so any missing item keeps it visible.
        if (percentage == 100)
            vGiftMessageContainer.setVisibility(View.GONE);
        else
        vGiftMessageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs image scaling off the main thread. onPreExecute shows the loader, doInBackground
     * produces JPEG bytes into fileBytes, and onPostExecute, back on the main thread, names the
     * part and starts the upload. Both compress paths clamp the longer side to 1280 pixels while
     * keeping the aspect ratio. Both apply the EXIF rotation, write a copy to the public pictures
     * folder and return JPEG bytes at quality 80.
     */
    public class ImageCompression extends AsyncTask<String, Void, Void> {
        private static final float maxHeight = 1280.0f;
        private static final float maxWidth = 1280.0f;
        private Uri uri;

        /**
         * Takes the smaller rounded ratio between source and target, then raises it one step at a
         * time until the sampled pixel count is at most twice the target pixel count. Example: a
         * 4000x3000 source and a 1280x960 target give ratios 3 and 3, so 3. Then 12,000,000/9 is
         * about 1,333,333, under the 2,457,600 cap, so 3 is returned. Any exception gives 1,
         * meaning no subsampling.
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            try {
                final int height = options.outHeight;
                final int width = options.outWidth;
                int inSampleSize = 1;
                if (height <= reqHeight && width <= reqWidth) {
                    // image file size not larger than requested size
                } else if (height > reqHeight || width > reqWidth) {
                    // image file size is larger than requested file size
                    // take the smaller of the height and width ratios
                    final int heightRatio = Math.round((float) height / reqHeight);
                    final int widthRatio = Math.round((float) width / reqWidth);
                    inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
                }
                final float totalPixels = width * height;
                final float totalReqPixelsCap = reqWidth * reqHeight * 2;
                // sample down further while more than twice the requested pixels remain
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }
                return inSampleSize;
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }

        /**
         * Path-based variant used for camera captures. It reads the bounds first, computes the
         * target size, and decodes a subsampled bitmap. It then draws that bitmap scaled into a
         * new RGB_565 bitmap of exactly the target size and rotates it per EXIF. Failures before
         * the final encoding propagate to doInBackground, while a failure while encoding the bytes
         * returns null.
         */
        public byte[] compressImage(String filePath) {
            scaledBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
            // you try the use the bitmap here, you will get null.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            // max Height and width values of the compressed height is 1280.0f
            float imgRatio = (float) actualWidth / actualHeight;

            // width and height values are set maintaining the aspect ratio of the image
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1) {
                    actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 1) {
                    actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            // setting inSampleSize value allows to load a scaled down version of the original image
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

            // inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;

            // These flags tune decoding only; the output size is set by inSampleSize and the
            // target dimensions.
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                // load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the real decode, outWidth and outHeight hold the decoded, subsampled size, so
            // these ratios stretch that size to the exact target. Example: a 2000-pixel-wide
            // decode into a 1280 target gives a ratioX of 0.64.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            // Scaling around the target centre, while drawing the decoded bitmap centred on that
            // same point, keeps the image centred after scaling.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            // The full decode is released right after drawing, since only scaledBitmap is used
            // from here on.
            bmp.recycle();

            // check the rotation of the image and display it properly
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // EXIF orientation values 6, 3 and 8 map to clockwise rotations of 90, 180 and 270
                // degrees. Any other value, including the default 0, leaves an identity matrix, so
                // the copy is not rotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                // The filtered rotated copy replaces scaledBitmap. For a 90 or 270 rotation the
                // width and height swap, e.g. 1280x960 becomes 960x1280.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream out;

            try {
                // The local copy goes under the current fileName. A failure here is printed and
                // does not stop the byte encoding below.
                File destination = getOutputMediaFile(fileName);
                try {
                    out = new FileOutputStream(destination);
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These bytes, not the saved file, are what sendMultiPartRequest uploads.
            try {
                ByteArrayOutputStream out1 = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out1);
                return out1.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Builds fName plus .jpg inside a Pictures folder of the shared external pictures
         * directory, creating the folder if needed. A failed mkdirs is only logged and the path is
         * still returned. An exception returns null.
         */
        public File getOutputMediaFile(String fName) {

            try {
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        Log.debug(IMAGE_DIRECTORY_NAME + "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                    }
                }
                return new File(mediaStorageDir.getPath() + File.separator + fName + ".jpg");
            } catch (Exception e) {
                Log.exception(e);
                return null;
            }
        }

        /**
         * Runs on the main thread before doInBackground, so the loader stays visible for the whole
         * compression. It is hidden later by the upload's response or by onPostExecute's error
         * path.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoader(true);
        }

        /**
         * Must be called before execute; when set, the Uri path wins over any string argument.
         */
        public void setUri(Uri uri) {
            this.uri = uri;
        }

        /**
         * Gallery picks, with uri set, go to the stream decoder; camera captures pass the file
         * path as the first argument. An exception from either is printed, and for a Uri the
         * stream decoder is tried once more. The bytes go into the shared fileBytes field instead
         * of the task result.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try {
                if (uri != null) {
                    fileBytes = compressImage(uri);
                } else if (strings.length != 0 && strings[0] != null) {
                    fileBytes = compressImage(strings[0]);
                    if (fileBytes == null && uri != null) {
                        fileBytes = compressImage(uri);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (uri != null) {
                    fileBytes = compressImage(uri);
                }
            }
            return null;
        }

        /**
         * Sets the upload name, records a MultipartFile in the list, and then calls
         * sendMultiPartRequest, which reads fileName and fileBytes. Example: a gallery pick at
         * time t is named img_profile_t.jpg, while a camera capture uses the temp file's last path
         * segment, such as its JPEG_ name. Any exception hides the loader, and uri is cleared at
         * the end.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                if (isImageFromGallery)
                    fileName = "img_profile_" + System.currentTimeMillis() + ".jpg";
                else fileName = fileUri.getLastPathSegment();
                MultipartFile filePart = new MultipartFile();
                filePart.setName(fileName);
                filePart.setBytes(fileBytes);
                files.add(filePart);

                StringBuilder fileNames = new StringBuilder();
                for (MultipartFile file : files) {
                    fileNames.append(file.getName() + ",\n");
                }
                // With one entry named a.jpg, the text a.jpg,\n becomes a.jpg\n, because the
                // delete removes only the character at length minus 2, the comma.
                fileNames.delete(fileNames.length() - 2, fileNames.length() - 1);

                sendMultiPartRequest();
            } catch (Exception e) {
                e.printStackTrace();
                showLoader(false);
            }
            uri = null;
        }

        /**
         * Stream-based variant for gallery content Uris. It opens the stream for bounds, again for
         * pixels, and, on API 24 and later, a third time for EXIF. The first decode is subsampled
         * toward 400x400: a 4000x3000 pick gets sample size 8 and decodes to about 500x375, which
         * the 1280 clamp then leaves unchanged.
         */
        public byte[] compressImage(Uri selectedImage) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, options);
                options.inSampleSize = calculateInSampleSize(options, 400, 400);
                options.inJustDecodeBounds = false;

                scaledBitmap = null;
                InputStream stream = getContentResolver().openInputStream(selectedImage);
                Bitmap b = BitmapFactory.decodeStream(stream, null, options);
                // These now hold the decoded, subsampled size, not the source size, so the clamp
                // below works on the already reduced bitmap.
                int actualHeight = options.outHeight;
                int actualWidth = options.outWidth;

                // max Height and width values of the compressed height is 1280.0f
                float imgRatio = (float) actualWidth / actualHeight;

                // width and height values are set maintaining the aspect ratio of the image
                if (actualHeight > maxHeight || actualWidth > maxWidth) {
                    if (imgRatio < 1) {
                        actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                        actualHeight = (int) maxHeight;
                    } else if (imgRatio > 1) {
                        actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                        actualWidth = (int) maxWidth;
                    } else {
                        actualHeight = (int) maxHeight;
                        actualWidth = (int) maxWidth;

                    }
                }

                // setting inSampleSize value allows to load a scaled down version of the original image
                options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

                // inJustDecodeBounds set to false to load the actual bitmap
                options.inJustDecodeBounds = false;

                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16 * 1024];

                try {
                    scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError exception) {
                    exception.printStackTrace();
                }

                float ratioX = actualWidth / (float) options.outWidth;
                float ratioY = actualHeight / (float) options.outHeight;
                float middleX = actualWidth / 2.0f;
                float middleY = actualHeight / 2.0f;
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                canvas.drawBitmap(b, middleX - b.getWidth() / 2, middleY - b.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
                b.recycle();

                // check the rotation of the image and display it properly
                ExifInterface exif;
                try {
                    // ExifInterface(InputStream) exists only from API 24, so on older devices
                    // gallery images skip rotation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        InputStream exifStream = getContentResolver().openInputStream(selectedImage);
                        exif = new ExifInterface(exifStream);//use data input stream
                        exifStream.close();
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        Matrix matrix = new Matrix();
                        if (orientation == 6) {
                            matrix.postRotate(90);
                        } else if (orientation == 3) {
                            matrix.postRotate(180);
                        } else if (orientation == 8) {
                            matrix.postRotate(270);
                        }
                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                FileOutputStream out;

                if (scaledBitmap == null) {
                    scaledBitmap = b;
                }
                try {
                    // Writes the local copy under the name chosen at the menu click, as the path
                    // variant does.
                    File destination = getOutputMediaFile(fileName);
                    try {
                        out = new FileOutputStream(destination);
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns the JPEG bytes at quality 80; an exception anywhere earlier in this
                // method is logged by the outer catch and gives null.
                try {
                    ByteArrayOutputStream out1 = new ByteArrayOutputStream();
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out1);
                    return out1.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.exception(e);
            }
            return null;
        }
    }
}
