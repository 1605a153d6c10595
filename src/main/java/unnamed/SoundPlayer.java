/*
 * Loads raw sound resources into a SoundPool under keys the caller picks and plays them by key.
 * play() ignores a key that was never loaded.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/** Short sounds loaded once into a SoundPool and played by key. */
public class SoundPlayer<T> {
    private final Context context;
    private final SoundPool soundPool;
    private final Map<T, Integer> sounds = new HashMap<T, Integer>();

    public SoundPlayer(Context context) {
        this.context = context;
        // At most two sounds play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()).build();
    }

    public void load(T key, int rawRes) {
        // Loading again under the same key replaces the stored sound id, and the old sound stays
        // in the pool.
        sounds.put(key, soundPool.load(context, rawRes, 1));
    }

    public void play(T key) {
        Integer soundId = sounds.get(key);
        if (soundId != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
