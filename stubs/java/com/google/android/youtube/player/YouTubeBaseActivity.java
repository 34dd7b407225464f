// Stand-in for Google's YouTube Android Player API (com.google.android.youtube.player), which is
// not served: the base activity that hosts a YouTubePlayerView. A plain Activity here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
