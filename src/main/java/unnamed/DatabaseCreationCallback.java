/*
 * Room database callback whose onCreate hook does nothing when the database is first created.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseCreationCallback extends RoomDatabase.Callback {
  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
  }
}
