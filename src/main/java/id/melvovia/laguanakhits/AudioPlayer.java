package id.melvovia.laguanakhits;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one song from the app's assets: it starts as soon as it is built, restart() plays it again
 * from its start, and clearmp() stops it and releases its player.
 */
public class AudioPlayer {
    private final String assetPath;
    private final Context context;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(String assetPath, Context context) {
        this.assetPath = assetPath;
        this.context = context;
        play();
    }

    private void play() {
        mediaPlayer = new MediaPlayer();
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetPath)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // The page stays usable without its song.
            Log.e("AudioPlayer", "Cannot play " + assetPath, e);
            clearmp();
        }
    }

    public void restart() {
        clearmp();
        play();
    }

    public void clearmp() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
