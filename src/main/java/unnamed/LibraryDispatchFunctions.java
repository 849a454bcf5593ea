/*
 * Library lambdas that R8 merged into DispatchFunction and that no app code creates: work's Data and
 * DataStore's Preferences string forms, DataStore's file storage coordinator and corruption handler,
 * the Compose snapshot observers, Glance's layout selection and package-replaced request, Room's
 * configuration check and its invalidated-table read. They read private members of the served
 * datastore, compose-runtime, glance-appwidget and room-runtime, or their generated protos, so the build
 * leaves this file out; the served libraries do this work themselves.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.glance.GlanceModifier;
import androidx.sqlite.SQLiteStatement;
import java.io.File;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.SingleProcessCoordinator;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.glance.appwidget.LayoutSelectionKt;
import androidx.glance.appwidget.MyPackageReplacedReceiver;
import androidx.glance.appwidget.proto.LayoutProto$AsyncRequest;
import androidx.glance.appwidget.protobuf.GeneratedMessageLite;
import androidx.room.DatabaseConfiguration;
import androidx.work.Data;
import com.google.firebase.datastorage.JavaDataStorage;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class LibraryDispatchFunctions implements UnaryFunction {
    public final int selector;

    public LibraryDispatchFunctions(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            // Formats an entry as its key, " : " and the value; an Object[] value shows its
            // elements through Arrays.toString instead of the array's identity.
            case 12: {
                Map.Entry entry = (Map.Entry) object;
                Data empty = Data.虆;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                return Outlines.start(key, " : ")
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value)
                        .toString();
            }
            case 13: {
                File file = (File) object;
                LinkedHashSet files = FileStorage.籩;
                // getCanonicalFile can throw IOException, which invoke cannot declare; rethrow
                // passes the same exception on unwrapped.
                try {
                    file.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    throw rethrow(e);
                }
                return new SingleProcessCoordinator();
            }
            case 15: {
                // Calls every observer in list order while holding the lock; size is read once, so
                // observers added during the loop are not called.
                synchronized (SnapshotKt.髍) {
                    List observers = SnapshotKt.灚;
                    int size = observers.size();
                    for (int index = 0; index < size; index++) {
                        ((UnaryFunction) observers.get(index)).invoke(object);
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Whatever the corruption, the result is a new MutablePreferences.
            case 16: {
                CorruptionException exception = (CorruptionException) object;
                Object[] delegatedProperties = JavaDataStorage.籩;
                ReflectionFactoryHolder.reflectionOf(JavaDataStorage.class).getSimpleName();
                android.os.Process.myPid();
                return new MutablePreferences(true);
            }
            // Every element gives TRUE, whatever its type.
            case 17: {
                GlanceModifier.Element element = (GlanceModifier.Element) object;
                Map layouts = LayoutSelectionKt.case_;
                return Boolean.TRUE;
            }
            case 18: {
                Map.Entry entry = (Map.Entry) object;
                Object value = entry.getValue();
                String text;
                // A byte[] is printed element by element, since String.valueOf would give only the
                // array's identity: bytes {1, -2} give "[1, -2]", and an empty array gives "[]".
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    StringBuilder builder = new StringBuilder();
                    builder.append((CharSequence) "[");
                    int count = 0;
                    for (int index = 0; index < bytes.length; index++) {
                        byte b = bytes[index];
                        // count reaches 2 at the second element, so ", " goes only between
                        // elements, never before the first.
                        if (++count > 1) {
                            builder.append((CharSequence) ", ");
                        }
                        builder.append((CharSequence) String.valueOf(b));
                    }
                    builder.append((CharSequence) "]");
                    text = builder.toString();
                } else {
                    text = String.valueOf(entry.getValue());
                }
                // Each entry becomes one line: two spaces of indent, the key's name, " = " and the
                // text.
                return Outlines.join(new StringBuilder("  "), ((Preferences.Key) entry.getKey()).case_, " = ", text);
            }
            case 19: {
                // Builds a package-replaced message and stores it in the request held by the
                // builder.
                GeneratedMessageLite.Builder builder = (LayoutProto$AsyncRequest.Builder) object;
                int receiverState = MyPackageReplacedReceiver.case_;
                LayoutProto$AsyncRequest.MyPackageReplaced replaced = (LayoutProto$AsyncRequest.MyPackageReplaced) LayoutProto$AsyncRequest.MyPackageReplaced.鼷()
                        .case_();
                builder.髍();
                LayoutProto$AsyncRequest.ص((LayoutProto$AsyncRequest) builder.轝, replaced);
                return UnitValue.INSTANCE;
            }
            // This selector throws for every input and never returns.
            case 20: {
                throw Outlines.unexpected(object);
            }
            // Every configuration is rejected with a ConfigurationException.
            case 25: {
                DatabaseConfiguration configuration = (DatabaseConfiguration) object;
                throw new ConfigurationException();
            }
            // Returns Unit and leaves the id set untouched.
            case 26: {
                SnapshotIdSet idSet = (SnapshotIdSet) object;
                DispatchFunction observer = SnapshotKt.case_;
                return UnitValue.INSTANCE;
            }
            default: {
                // Reads column 0 of each row until step returns false; the cast keeps only the low
                // 32 bits, so 4294967297 reads as 1, and a query with no rows gives a list with no
                // values.
                SQLiteStatement statement = (SQLiteStatement) object;
                IntValueList values = new IntValueList();
                while (statement.step()) {
                    values.add((int) statement.getLong(0));
                }
                return ListUtil.build(values);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the checked exception is thrown as it
        // is; the RuntimeException return type lets callers write throw rethrow(e) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
