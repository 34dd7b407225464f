// Stand-in for Google's YouTube Android Player API (com.google.android.youtube.player), which is
// not served: why a player could not be initialised.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
