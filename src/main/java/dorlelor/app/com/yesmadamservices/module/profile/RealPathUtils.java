/*
 * Static helpers that turn an image content Uri into a filesystem path read from the
 * MediaStore.Images.Media.DATA column. They use two strategies: look up the image by its numeric
 * id in the external images table, or query the given Uri directly for DATA.
 * getRealPathFromURI_API19 picks a strategy based on the Uri's host. When no row is found, the
 * result is "" or null depending on the method.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealPathUtils {


    /**
     * Takes the trailing run of digits in the Uri string as the image _ID; for example,
     * ".../media/42" gives "42". If there are no trailing digits or no row matches, it returns "".
     */
    public static String getRealPathFromDocumentUri(Context context, Uri uri) {
        String mPath = "";

        Pattern pattern = Pattern.compile("(\\d+)$");

        Matcher matcher = pattern.matcher(uri.toString());

        if (matcher.find()) {
                String imageId = matcher.group();
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";
                Cursor cursor =
                        context.getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{imageId}, null);
                int columnIndex = cursor.getColumnIndex(column[0]);
                if (cursor.moveToFirst()) {
                    mPath = cursor.getString(columnIndex);
                }
                cursor.close();
        }
        return mPath;

    }

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        // Uris from the media provider are resolved by id against the external images table. Every
        // other host is handed to the direct query.
        if (uri.getHost().contains("com.android.providers.media")) {
            String mPath = "";
            // A document id such as "image:42" gives "42" as the _ID to look up.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor =
                    context.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                mPath = cursor.getString(columnIndex);
            }
            cursor.close();
            return mPath;
        } else {
            return getRealPathFromURI_BelowAPI11(context, uri);
        }
    }

    /**
     * Queries the Uri itself for DATA and returns the first row's value, or null when the cursor
     * has no rows.
     */
    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

}
