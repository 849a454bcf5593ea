package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipInputStream;

/**
 * The loaded animation compositions, kept by cache key. The tree holds no reader for the
 * animation files themselves (JsonReader2 has no implementation), so a composition that is not in
 * the cache loads as an error naming the file.
 */
public final class CompositionCache {
    public static final HashMap<String, AnimationComposition> cache = new HashMap<>();

    private CompositionCache() {
    }

    /** The composition of the asset fileName, as an Outcome holding it or the error. */
    public static Outcome fetchComposition(Context context, String fileName, String cacheKey) {
        if (cacheKey != null) {
            synchronized (cache) {
                AnimationComposition cached = cache.get(cacheKey);
                if (cached != null) {
                    return new Outcome(cached);
                }
            }
        }
        try (InputStream stream = context.getAssets().open(fileName)) {
            return new Outcome(new IllegalStateException("Unable to parse composition " + fileName + " (" + stream.available() + " bytes)"));
        } catch (IOException e) {
            return new Outcome(e);
        }
    }

    /** The composition of a JSON stream, as an Outcome; the stream is closed. */
    public static Outcome parseJson(InputStream stream, String cacheKey) {
        return readStream(stream, cacheKey);
    }

    /** The composition of a zip stream (JSON and images), as an Outcome; the stream is closed. */
    public static Outcome parseZip(ZipInputStream stream, String cacheKey) {
        return readStream(stream, cacheKey);
    }

    private static Outcome readStream(InputStream stream, String cacheKey) {
        try (InputStream in = stream) {
            if (cacheKey != null) {
                synchronized (cache) {
                    AnimationComposition cached = cache.get(cacheKey);
                    if (cached != null) {
                        return new Outcome(cached);
                    }
                }
            }
            return new Outcome(new IllegalStateException("Unable to parse composition " + cacheKey + " (" + in.available() + " bytes)"));
        } catch (IOException e) {
            return new Outcome(e);
        }
    }
}
