/*
 * Extension that either loads or cues the video id at startSeconds, depending on the load flag.
 */
package fullscreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(load: Boolean, videoId: String, startSeconds: Float) {
    if (load) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
