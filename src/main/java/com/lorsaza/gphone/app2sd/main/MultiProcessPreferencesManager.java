package com.lorsaza.gphone.app2sd.main;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArraySet;
import androidx.collection.MutableScatterMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import unnamed.CacheHolder;
import unnamed.CollectFlow;
import unnamed.Helper;
import unnamed.MultiProcessPreferences;
import unnamed.ObjectUtils;
import unnamed.PreferenceEditor;
import unnamed.ProcessUtil;
import unnamed.SharedPrefsManager;
import unnamed.WidgetUpdater;

public final class MultiProcessPreferencesManager extends ContentProvider {
	/**
	 * Lazily filled by isMultiProcess, then reused for the rest of the process.
	 */
	public static Boolean multiProcessFlag;
	/**
	 * The only match code: any URI under the authority with exactly four path segments.
	 */
	private static final int MATCHER_CODE = 65536;
	public static UriMatcher uriMatcher;
	public static Uri baseUri;
	public static String authority;
	/**
	 * Stays true until setAuthority records a value along with the first authority.
	 */
	public static boolean isMainProcess = true;
	public static MutableScatterMap<String, MultiProcessPreferences> providerCache;
	
	/**
	 * Cache of {@link SharedPrefsManager} instances by name.
	 */
	public static MutableScatterMap<String, SharedPrefsManager> managerCache;

	/**
	 * The Boolean from ProcessUtil.isMainProcess is computed on the first call and returned on
	 * every later call, even when a different context is passed.
	 */
	public static Boolean isMultiProcess(Context context) {
		synchronized (MultiProcessPreferencesManager.class) {
			if (multiProcessFlag == null)
				multiProcessFlag = ProcessUtil.isMainProcess(context);
			return multiProcessFlag;
		}
	}

	/**
	 * The first non-empty authority wins. After that, calls with the same or another authority
	 * change neither field, and empty input is ignored. Being static synchronized, this method
	 * shares the class monitor with the synchronized blocks below.
	 */
	static public synchronized void setAuthority(String authority, boolean isMainProcess) {
		if (TextUtils.isEmpty(authority))
			return;
		if (MultiProcessPreferencesManager.authority != null
				&& !authority.equals(MultiProcessPreferencesManager.authority)) {
			return;
		} else {
			if (MultiProcessPreferencesManager.authority == null) {
				MultiProcessPreferencesManager.authority = authority;
				MultiProcessPreferencesManager.isMainProcess = isMainProcess;
			}
		}
	}

	/**
	 * Reads a value, the key set or a contains flag of the store, selected by
	 * the last path segment.
	 */
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Builds the matcher on first use, because matchUri reads uriMatcher.
		initUri();
		if (matchUri(uri) == MATCHER_CODE) {
			List<String> pathSegments = uri.getPathSegments();
			if (pathSegments != null && pathSegments.size() >= 4) {
				String key = uri.getPathSegments().get(2);
				String op = uri.getPathSegments().get(3);
				// A single column named after the key. The cursor gets at most one row.
				MatrixCursor result = new MatrixCursor(new String[]{key});
				Object store = resolveStore(uri);
				if (store != null) {
					if (store instanceof SharedPreferences) {
						SharedPreferences pref = (SharedPreferences) store;
						// "c" and "k" answer even for a missing key; "k" ignores the key and
						// returns all keys as JSON bytes. The other ops add a row only when the
						// key exists, so a reader can tell a missing key (zero rows) from a stored
						// default.
						if ("c".equals(op)) {
							final int hasItem = pref.contains(key) ? 1 : 0;
							result.newRow().add(hasItem);
						} else if ("k".equals(op)) {
							final byte[] data = toJsonBytes(pref.getAll().keySet());
							result.newRow().add(data);
						} else if (pref.contains(key)) {
							Object obj;
							if ("s".equals(op)) {
								obj = pref.getString(key, null);
							} else if ("e".equals(op)) {
								final Set<String> set = pref.getStringSet(key, null);
								obj = toJsonBytes(set);
							} else if ("b".equals(op)) {
								// Booleans are sent as 1 or 0.
								obj = pref.getBoolean(key, false) ? 1 : 0;
							} else if ("l".equals(op)) {
								obj = pref.getLong(key, 0);
							} else if ("i".equals(op)) {
								obj = pref.getInt(key, 0);
							} else if ("f".equals(op)) {
								obj = pref.getFloat(key, 0);
							} else {
								// An unknown op adds no row. This branch has no "d" op, and the
								// CollectFlow branch below has no "f" op.
								obj = null;
							}

							if (obj != null) {
								result.newRow().add(obj);
							}
						}
					} else if (store instanceof CollectFlow) {
						final CollectFlow dataFile = (CollectFlow) store;
						if ("c".equals(op)) {
							final int hasItem = dataFile.contains(key) ? 1 : 0;
							result.newRow().add(hasItem);
						} else if ("k".equals(op)) {
							final byte[] data = toJsonBytes(dataFile.keys());
							result.newRow().add(data);
						} else if (dataFile.contains(key)) {
							Object val;
							if ("s".equals(op)) {
								val = dataFile.getString(key, null);
							} else if ("e".equals(op)) {
								Set<String> set = new ArraySet<String>();
								dataFile.readStringSet(key, set);
								val = toJsonBytes(set);
							} else if ("b".equals(op)) {
								val = dataFile.getBoolean(key, false) ? 1 : 0;
							} else if ("l".equals(op)) {
								val = dataFile.getLong(0L, key);
							} else if ("i".equals(op)) {
								val = dataFile.getInt(0, key);
							} else if ("d".equals(op)) {
								// The store is loaded before its json is read under the store's
								// own lock.
								dataFile.ensureLoaded();
								synchronized (dataFile.lock) {
									val = dataFile.json.optDouble(key, 0);
								}
							} else {
								val = null;
							}

							if (val != null) {
								result.newRow().add(val);
							}
						}
					}
				}
				// A matched URI always gets a cursor, possibly with no rows. Other URIs get null.
				return result;
			}
		}
		return null;
	}

	/**
	 * If no authority is recorded yet, this returns with baseUri still null, so the next call
	 * tries again. Once built, the matcher and base URI are never replaced.
	 */
	public static synchronized void initUri() {
		if (baseUri == null) {
			String auth;
			synchronized (MultiProcessPreferencesManager.class) {
				auth = authority;
			}
			if (auth == null) {
				return;
			}

			uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			uriMatcher.addURI(auth, "*/*/*/*", MATCHER_CODE);
			baseUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + auth);
		}
	}

	/**
	 * Builds content://authority/type/name/key/op.
	 */
	public static Uri buildUri(String type, String name, String key, String op) {
		synchronized (MultiProcessPreferencesManager.class) {
			initUri();
			return baseUri.buildUpon().appendPath(type).appendPath(name).appendPath(key).appendPath(op).build();
		}
	}

	public static synchronized int matchUri(Uri uri) {
		return uriMatcher.match(uri);
	}

	@Override
	public final boolean onCreate() {
		// No setup happens here; stores are resolved per request.
		return true;
	}

	@Override
	public final String getType(Uri uri) {
		String auth;
		synchronized (MultiProcessPreferencesManager.class) {
			auth = authority;
		}
		return "vnd.android.cursor.item/vnd." + auth + ".item";
	}

	/**
	 * Writes the given values to the store; a null value removes its key.
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		// Each ContentValues entry becomes one editor call, and a null value removes the key.
		initUri();
		if (matchUri(uri) == MATCHER_CODE) {
			Object store = resolveStore(uri);
			if (store != null) {
				if (store instanceof SharedPreferences) {
					SharedPreferences pref = (SharedPreferences) store;
					SharedPreferences.Editor editor = pref.edit();
					if (values != null) {
						for (Map.Entry<String, Object> set : values.valueSet()) {
							String key = set.getKey();
							Object object = set.getValue();
							if (object == null) {
								editor.remove(key);
							} else if (object instanceof String) {
								editor.putString(key, (String) object);
							} else if (object instanceof byte[]) {
								final Set<String> set2 = parseStringSet((byte[]) object);
								editor.putStringSet(key, set2);
							} else if (object instanceof Boolean) {
								editor.putBoolean(key, (Boolean) object);
							} else if (object instanceof Long) {
								editor.putLong(key, (Long) object);
							} else if (object instanceof Integer) {
								editor.putInt(key, (Integer) object);
							} else if (object instanceof Float) {
								editor.putFloat(key, (Float) object);
							} else {
								// not supported
								return null;
							}
						}
					}
					ObjectUtils.applyEditor(editor);
				} else if (store instanceof CollectFlow) {
					final CollectFlow dataFile = (CollectFlow) store;
					final PreferenceEditor editor = new PreferenceEditor(dataFile);
					if (values != null) {
						for (Map.Entry<String, Object> set : values.valueSet()) {
							String key = set.getKey();
							Object object = set.getValue();
							if (object == null) {
								// In the CollectFlow branch, a removal sets the key to null in the
								// editor's target map under the editor's source lock.
								synchronized (editor.source) {
									((MutableScatterMap<String, Object>) editor.target).set(key, null);
								}
							} else if (object instanceof String) {
								editor.putObject((String) object, key);
							} else if (object instanceof Boolean) {
								editor.putNumber(object, key);
							} else if (object instanceof Long) {
								editor.putNumber(object, key);
							} else if (object instanceof Integer) {
								editor.putNumber(object, key);
							} else if (object instanceof Double) {
								// The CollectFlow branch accepts Double but not Float, the reverse
								// of the SharedPreferences branch.
								editor.putNumber(object, key);
							} else if (object instanceof byte[]) {
								final Set<String> set2 = parseStringSet((byte[]) object);
								// A string set arrives as JSON bytes and is stored as a JSONArray.
								editor.putObject(new JSONArray(set2), key);
							} else {
								return null;
							}
						}
					}
					editor.commit();
				}
			}
		}
		// No row URI is ever returned, even after a successful write.
		return null;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates aren't supported; writes go through insert.
		return 0;
	}

	/**
	 * Clears all the items
	 */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		// The key and op segments are ignored, and the whole store named by the URI is cleared.
		initUri();
		if (matchUri(uri) == MATCHER_CODE) {
			Object store = resolveStore(uri);
			if (store != null) {
				if (store instanceof SharedPreferences) {
					SharedPreferences pref = (SharedPreferences) store;
					SharedPreferences.Editor editor = pref.edit();
					editor.clear();
					ObjectUtils.applyEditor(editor);
					return 1;
				} else if (store instanceof CollectFlow) {
					final CollectFlow dataFile = (CollectFlow) store;
					final PreferenceEditor editor = new PreferenceEditor(dataFile);
					synchronized (editor.source) {
						// The editor is marked dirty under its source lock before commit, with no
						// values put.
						editor.dirty = true;
					}
					editor.commit();
					return 1;
				}
			}
		}

		return 0;
	}

	/**
	 * One MultiProcessPreferences for the fixed name "acs" is built on the first call, using the
	 * application context and a WidgetUpdater(13). Later calls return the cached instance.
	 */
	public static synchronized MultiProcessPreferences getSharedCache(Context context) {
		final String name = "acs";
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		if (providerCache == null) {
			providerCache = new MutableScatterMap<>();
		} else {
			MultiProcessPreferences sm = providerCache.get(name);
			if (sm != null) {
				return sm;
			}
		}
		final WidgetUpdater sLock = new WidgetUpdater(13);
		final MultiProcessPreferences sm = new MultiProcessPreferences(context.getApplicationContext(), sLock);
		providerCache.set(name, sm);
		return sm;
	}

	/**
	 * Records the provider authority and whether this runs in the main
	 * process.
	 * 
	 * @param context {@link Context}
	 * @param info {@link ProviderInfo}
	 */
	@Override
	public final void attachInfo(Context context, ProviderInfo info) {
		// The authority is recorded only if none is set yet. The provider counts as main-process
		// when its process name equals the package name, which is the default process.
		if (context == null || info == null)
			return;
		if (authority == null) {
			boolean isMainProcess = info.processName.equals(context.getPackageName());
			setAuthority(info.authority, isMainProcess);
		}
		super.attachInfo(context, info);
	}

	// helper ----------------------------------------------------------------

	public static ArraySet<String> parseStringSet(byte[] data) {
		if (data == null)
			return null;
		final ArraySet<String> set = new ArraySet<>();
		try {
			final String jsonStr = new String(data, "UTF-8");
			final JSONArray jsonArr = new JSONArray(jsonStr);
			for (int i = 0, Ncount = jsonArr.length(); i < Ncount; ++i) {
				final String elm = jsonArr.optString(i);
				set.add(elm);
			}
		} catch (Exception ex) {
		}
		return set;
	}

	/**
	 * Null input gives null. Items keep the set's iteration order; {"a","b"} becomes the UTF-8
	 * bytes of ["a","b"].
	 */
	public static byte[] toJsonBytes(Set<?> set) {
		if (set == null)
			return null;
		final JSONArray jsonArr = new JSONArray();
		for (final Object item : set) {
			jsonArr.put(item);
		}
		try {
			return jsonArr.toString().getBytes("UTF-8");
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Inserts the values in several batches; String and byte[] values are sent
	 * in batches of limited total length, the others at the end.
	 */
	public static void insertInChunks(ContentResolver resolver, Uri uri, ContentValues values) {
		// Up to 50 entries go in one insert. Beyond that, String and byte[] entries move into
		// batches and are sent whenever their summed length (chars or bytes) reaches 100000. So a
		// batch can pass the limit by one value: three 40000-char strings reach 120000 and are
		// sent together.
		if (values.size() <= 50) {
			resolver.insert(uri, values);
			return;
		}
		final ContentValues batch = new ContentValues(100);
		final Iterator<Map.Entry<String, Object>> iterator = values.valueSet().iterator();
		int batchLength = 0;
		while (iterator.hasNext()) {
			final Map.Entry<String, Object> entry = iterator.next();
			if (entry == null)
				continue;
			final Object value = entry.getValue();
			final boolean isString = value instanceof String;
			if (!isString && !(value instanceof byte[]))
				continue;
			final String key = entry.getKey();
			int length;
			if (isString) {
				final String str = (String) value;
				length = str.length();
				batch.put(key, str);
			} else {
				final byte[] data = (byte[]) value;
				length = data.length;
				batch.put(key, data);
			}
			if (length >= 100000) {
				// a single value already reaches the batch limit
				final String largeKey = entry.getKey();
			}
			batchLength += length;
			// The entry is removed from values through the set view, so the final insert sends
			// only entries that were skipped.
			iterator.remove();
			if (batchLength >= 100000) {
				resolver.insert(uri, batch);
				batch.clear();
				batchLength = 0;
			}
		}
		if (batch.size() > 0) {
			resolver.insert(uri, batch);
			batch.clear();
		}
		// At this point values holds only entries that are neither String nor byte[].
		if (values.size() > 0) {
			resolver.insert(uri, values);
		}
	}

	// helper ----------------------------------------------------------------

	public static synchronized SharedPrefsManager getSharedManager(Context context, String name) {
		return getOrCreateManager(context, name);
	}

	/**
	 * An empty name gives null. Each name gets one SharedPrefsManager, built with the application
	 * context and a Helper(14), then cached for later calls.
	 */
	public static synchronized SharedPrefsManager getOrCreateManager(Context context,
			String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		if (managerCache == null) {
			managerCache = new MutableScatterMap<>();
		} else {
			SharedPrefsManager sm = managerCache.get(name);
			if (sm != null) {
				return sm;
			}
		}
		final Helper sLock = new Helper(14);
		final SharedPrefsManager sm = new SharedPrefsManager(context.getApplicationContext(), name, sLock);
		managerCache.set(name, sm);
		return sm;
	}

	/**
	 * @return the {@link SharedPreferences} or {@link CollectFlow} addressed by the uri
	 */
	public final Object resolveStore(Uri uri) {
		// Only four-segment URIs resolve, and segment 1 names the store. Type "j" goes to
		// CacheHolder.getPreferences; any other type opens a private SharedPreferences file of
		// that name.
		if (uri == null) {
			return null;
		}

		String name;
		List<String> segments = uri.getPathSegments();
		if (segments != null && segments.size() == 4) {
			name = segments.get(1);
			if (TextUtils.isEmpty(name))
				return null;
			String type = segments.get(0);
			if ("j".equals(type))
				return CacheHolder.getPreferences(getContext(), name);
			else
				return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		}

		return null;
	}
}
