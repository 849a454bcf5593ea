/*
 * Function applied to a SQLiteConnection that hands the stored WorkSpec to one of two members of
 * the WorkSpecDao_Impl, then returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

public final class WorkSpecWriter implements UnaryFunction {
  public final int kind;
  public final WorkSpecDao_Impl dao;
  public final WorkSpec workSpec;

  public WorkSpecWriter(WorkSpecDao_Impl wsDao, WorkSpec record, int i) {
    this.kind = i;
    this.dao = wsDao;
    this.workSpec = record;
  }

  @Override
  public final Object invoke(Object obj) {
    UnitValue unit = UnitValue.INSTANCE;
    WorkSpec worker = this.workSpec;
    WorkSpecDao_Impl action = this.dao;
    SQLiteConnection db = (SQLiteConnection) obj;
    // kind 0 uses the dao's 虆 member and any other kind uses its 髍 member, each through its 髍
    // method with the connection and the work spec.
    switch (kind) {
      case 0:
        action.虆.髍(db, worker);
        return unit;
      default:
        action.髍.髍(db, worker);
        return unit;
    }
  }
}
