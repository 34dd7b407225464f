/*
 * Shows a remote PDF inside the app and lets the user save a copy to the public Downloads folder.
 * On launch it reads the PDF URL and title from the intent, shows any copy already cached in the
 * app's files directory, then downloads a fresh copy over it and shows that when it finishes. The
 * download button stays invisible until that in-app download completes. Saving a copy goes through
 * askForPermissions, and the permission callbacks either start downloadFile or loop back through a
 * dialog or the system settings screen.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import downloader.TimerTickRunnable;

import java.io.File;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class PdfActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys that callers use to pass the PDF URL and the title, which also serves as
     * the toolbar title and the file name on disk.
     */
    public static final String URL_PDF = "URL_PDF";
    public static final String TITLE = "TITLE";

    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Separate request codes let onRequestPermissionsResult and onActivityResult tell the runtime
     * permission prompt from the return from the settings screen.
     */
    private static final int REQUEST_PERMISSION_SETTING = 2;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PDFViewPager vPdfPager;
    private View vDownload;
    private String url;
    private String title;
    private View vLeftArrow;
    private View vRightArrow;
    /**
     * Built once on the first denial and reused afterwards, so every path that moves on from it
     * dismisses it first.
     */
    private AppDialog mPermissionDialog;
    /**
     * Replaced on each showPdfFromFile call; the page listener reads its page count and onDestroy
     * closes it.
     */
    private pdfviewer.SubsamplingPdfPagerAdapter mPdfAdapter;

    /**
     * Single entry point for saving a copy, used by the download button, the menu item, the
     * dialog's Proceed button and the return from settings; with permission already held it goes
     * straight to downloadFile, otherwise the result arrives in onRequestPermissionsResult.
     */
    private void askForPermissions() {
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
            /*
             * if permission is not granted then request it.
             * if permission is granted, start the download.
             */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        } else {
            downloadFile();
        }
    }

    private void downloadFile() {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // With no title the file is saved as "remote_document"; otherwise the title is used
            // unchanged as the file name in the public Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, TextUtils.isEmpty(title) ? "remote_document" : title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Dialogs.showToast(getContext(), getResources().getString(R.string.download_started));
        } catch (Exception e) {
            // Any failure while building or enqueuing the request, such as a URL that cannot be
            // parsed, shows an error dialog whose OK closes the activity.
            Utility.getAppDialog(getContext(), "Error downloading file. Please try again after some time.")
                    .setCallback(new AppDialog.Callback() {

                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Downloads into the app's private files directory through the TimerTickRunnable downloader,
     * which onCreate initialises before calling this; the loader stays up until one of the two
     * callbacks runs.
     */
    private void downloadPdfFromInternet(final String url, final String dirPath, final String FileName) {
        showLoader(true);
        TimerTickRunnable.download(url, dirPath, FileName)
                .build()
                .start(new downloader.DownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                        File file = new File(dirPath, FileName);
                        showPdfFromFile(file);
                        showLoader(false);
                        // The save button appears only after a full in-app download, so a cached
                        // copy shown at startup does not enable it by itself.
                        vDownload.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(downloader.DownloadError error) {
                        showLoader(false);
                        // A failed in-app download ends in the alert that closes the screen, even
                        // if a cached copy is already on display.
                        showAlert();
                    }
                });
    }

    /**
     * Opens this app's details page in the system settings; coming back lands in onActivityResult,
     * which checks the permission again.
     */
    private void goToSettings() {
        // The 300 ms delay gives the permission dialog, dismissed just before this is called, time
        // to close before the settings screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            }
        }, 300);
    }

    /**
     * Shared failure dialog: pressing OK closes the activity.
     */
    private void showAlert() {
        Utility.getAppDialog(getContext(), "Unable to fetch information! Please try after some time.")
                .setCallback(new AppDialog.Callback() {

                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Builds a new adapter for the file and resets the view to the first page, so the arrows are
     * set as on page 0: left hidden, right shown. Nothing happens if the file does not exist.
     */
    private synchronized void showPdfFromFile(File file) {
        if (file != null && file.exists()) {
            mPdfAdapter = null;
            mPdfAdapter = new pdfviewer.SubsamplingPdfPagerAdapter(getContext(), file.getAbsolutePath());
            vPdfPager.setAdapter(mPdfAdapter);
            vPdfPager.setCurrentItem(0);
            vLeftArrow.setVisibility(View.GONE);
            vRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * finalIsNeverAskAgain picks what Proceed does: true opens the app settings, false asks for
     * the permission again. Dismiss or OK closes the activity.
     */
    private void showPermissionDialog(final boolean finalIsNeverAskAgain) {
        if (mPermissionDialog == null) {
            mPermissionDialog = Utility.getAppDialog(this, "You must grant " +
                "all permissions to proceed !");
        } else if (mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        // The button count, labels and callback are set again on every call because the same
        // dialog instance is reused.
        mPermissionDialog.setNoOfBtn(2);
        mPermissionDialog.setTextBtnPositive("Proceed");
        mPermissionDialog.setTextBtnNegative("Dismiss");
        mPermissionDialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickNegative() {
                super.onClickNegative();
                finish();
            }

            @Override
            public void onClickOk() {
                super.onClickOk();
                finish();
            }

            @Override
            public void onClickPositive() {
                super.onClickPositive();
                if (mPermissionDialog.isShowing()) {
                    mPermissionDialog.dismiss();
                }
                if (finalIsNeverAskAgain) {
                    goToSettings();
                } else {
                    askForPermissions();
                }
            }
        })
                .show();
    }

    /**
     * After returning from the settings screen the permission is checked again, so a grant made
     * there starts the download at once and another refusal goes through
     * onRequestPermissionsResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            askForPermissions();
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vDownload) {
            askForPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        setUpActionBar(R.drawable.toolbar_back);

        vPdfPager = (PDFViewPager) findViewById(R.id.vPdfViewPager);
        vLeftArrow = findViewById(R.id.vLeftArrow);
        // Both arrows start hidden and only appear once a PDF has been loaded into the pager.
        vLeftArrow.setVisibility(View.GONE);
        vRightArrow = findViewById(R.id.vRightArrow);
        vRightArrow.setVisibility(View.GONE);
        vPdfPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the arrow at either end. Example with 3 pages: position 0 hides the left
                // arrow, position 2 (count - 1) hides the right arrow, and position 1 shows both.
                // Without an adapter only the first case can match.
                if (position == 0) {
                    vLeftArrow.setVisibility(View.GONE);
                    vRightArrow.setVisibility(View.VISIBLE);
                } else if (mPdfAdapter != null && position == (mPdfAdapter.getCount() - 1)) {
                    vLeftArrow.setVisibility(View.VISIBLE);
                    vRightArrow.setVisibility(View.GONE);
                } else {
                    vLeftArrow.setVisibility(View.VISIBLE);
                    vRightArrow.setVisibility(View.VISIBLE);
                }

            }
        });

        try {
            url = getIntent().getStringExtra(URL_PDF);
            title = getIntent().getStringExtra(TITLE);
            if (!TextUtils.isEmpty(title)) {
                setToolbarTitle(title);
            }
            vDownload = findViewById(R.id.vDownload);
            // INVISIBLE rather than GONE keeps the button's space in the layout until the download
            // callback shows it.
            vDownload.setVisibility(View.INVISIBLE);
            vDownload.setOnClickListener(this);

            TimerTickRunnable.initialize(Core.getAppContext());
            String path = getFilesDir().getAbsolutePath();
            // The cache file name is the title in lower case with spaces turned into underscores,
            // e.g. "Price List" becomes "price_list". With no title extra, replace throws and the
            // catch below shows the alert.
            String fileName = title.replace(" ", "_").toLowerCase();


            File f = new File(path, fileName);
            // A copy left by an earlier visit is shown right away; the download below then
            // overwrites the same path and shows the new copy when it finishes.
            if (f.exists()) {
                showPdfFromFile(f);
            }
            downloadPdfFromInternet(url, path, fileName);
        } catch (Exception e) {
            Log.exception(e);
            showAlert();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a PDF has been shown, so it is closed only if one was
        // created.
        if (mPdfAdapter != null) {
            mPdfAdapter.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches still go through the superclass handler for the same item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_download) {
            askForPermissions();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant needs a non-empty result with every entry granted; an empty result, as when the
        // request is cancelled, counts as a denial.
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean isPermissionGranted = true;
            for (int permissionResult : grantResults) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    break;
                }
            }
            // if permission is not granted then show a dialog to
            // ask permission again.

            if ((grantResults.length > 0) && isPermissionGranted) {
                downloadFile();
            } else {
                boolean isNeverAskAgain = false;
                // Below Android M the flag stays false, so Proceed asks again. From M on, the
                // first permission that would no longer show a rationale, for example after "don't
                // ask again", sets it to true and Proceed opens the settings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            isNeverAskAgain = true;
                            break;
                        } else {
                            isNeverAskAgain = false;
                        }
                    }
                }
                showPermissionDialog(isNeverAskAgain);
            }
        }
    }
}
