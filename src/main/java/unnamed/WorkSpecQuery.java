/*
 * Holds one string argument and runs one of 25 operations on it, chosen by the type set at
 * construction. Most operations prepare a SQL statement on the SQLiteConnection passed to invoke,
 * bind the argument as its only parameter, step it and close it in a finally block. When no row
 * matches, reads return null, false or an empty list. Writes return either UnitValue.INSTANCE or
 * the connection's total changed-row count. Three types take other inputs instead: a semantics
 * receiver, a WorkDatabase, or a string joined with the argument.
 */
package unnamed;

import androidx.glance.semantics.SemanticsConfiguration;
import androidx.glance.semantics.SemanticsProperties;
import androidx.glance.semantics.SemanticsPropertyReceiver;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Query and update lambdas selected by type, each bound to a single string argument.
 */
public final class WorkSpecQuery implements UnaryFunction {
        /**
         * Picks the branch in invoke; any value outside 0 to 23, negatives included, runs the
         * worktag delete in the default branch.
         */
        public final int type;
        /**
         * Bound as the single ? parameter in every SQL branch; type 5 uses it as the content
         * description, and type 8 as the prefix or the length-compared fallback.
         */
        public final String argument;

        /**
         * The string comes first and the type second, so the two arguments are easy to swap by
         * mistake at call sites.
         */
        public WorkSpecQuery(String g, int type) {
            this.type = type;
            argument = g;
        }

        /**
         * What p must be depends on type: a SQLiteConnection for the SQL branches, a
         * SemanticsConfiguration receiver for 5, a WorkDatabase for 7 and a String for 8; anything
         * else fails the cast with ClassCastException.
         */
        @Override
        public Object invoke(Object p) {
            // Every case returns from inside its own block, so no case falls through into the
            // next.
            switch (type) {
                // Finds at most one group by exact name. Column indexes are looked up by name
                // before stepping, so a table missing any of these columns throws even when no row
                // would match.
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT * FROM _group WHERE group_name = ? LIMIT 1";
                    // The statement is prepared before the try, so a failure here throws without
                    // any close being attempted; once prepared, the finally block always closes
                    // it.
                    var cu = connection.prepare(e);
                    try {
                        // SQLite parameters are numbered from 1, so the single ? is index 1.
                        cu.bindText(1, argument);
                        int groupNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "group_name");
                        int userCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "user_created");
                        int pinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "pin");
                        int filterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "filter");
                        int gidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "gid");
                        // With no matching row the result is null. The integer flag columns are
                        // read as longs, narrowed to int and compared with zero, so any non-zero
                        // value such as 2 becomes true.
                        return (!cu.step()) ? null
                                : new AppGroup(cu.getText(groupNameIndex),
                                (int) cu.getLong(userCreatedIndex) != 0,
                                (int) cu.getLong(pinIndex) != 0,
                                (int) cu.getLong(filterIndex),
                                cu.getLong(gidIndex));
                    } finally {
                        // Closing in finally releases the statement on the normal return and on
                        // any exception from binding, lookup or reading; every branch below
                        // follows the same pattern.
                        cu.close();
                    }
                }
                // Finds at most one package row by exact pkg_name; as with groups, all nine column
                // indexes are resolved before stepping, and no match yields null.
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT * FROM _pkg WHERE pkg_name = ? LIMIT 1";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        int pkgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "pkg_name");
                        int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "app_name");
                        int verCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "ver_code");
                        int verNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "ver_name");
                        int uptTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "upt_time");
                        int insTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "ins_time");
                        int aiFlagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "ai_flags");
                        int installedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "installed");
                        int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "pid");
                        // ai_flags is narrowed to int and installed becomes true for any non-zero
                        // value; ver_code, the two time columns and pid stay as longs.
                        return (!cu.step()) ? null
                                : new AppPackage(cu.getText(pkgNameIndex),
                                cu.getText(appNameIndex),
                                cu.getLong(verCodeIndex),
                                cu.getText(verNameIndex),
                                cu.getLong(uptTimeIndex),
                                cu.getLong(insTimeIndex),
                                (int) cu.getLong(aiFlagsIndex),
                                (int) cu.getLong(installedIndex) != 0,
                                cu.getLong(pidIndex));
                    } finally {
                        cu.close();
                    }
                }
                // An aggregate with no GROUP BY always yields exactly one row, so the step check
                // only guards against a failed step. Two dependency rows give COUNT(*)>0 = 1 and
                // return true; none give 0 and return false.
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        return (!cu.step()) ? false : ((int) cu.getLong(0) != 0);
                    } finally {
                        cu.close();
                    }
                }
                // Collects the work_spec_id of every row that names argument as its prerequisite,
                // in whatever order SQLite returns them; no rows give an empty list.
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var workSpecId = new ArrayList<String>();
                        while (cu.step()) workSpecId.add(cu.getText(0));
                        return workSpecId;
                    } finally {
                        cu.close();
                    }
                }
                // True when no dependency of work spec argument points at a prerequisite whose
                // state is not 2. Example: prerequisites in states 2 and 2 give count 0, so true;
                // one prerequisite in state 1 gives count 1, so false. A spec with no dependency
                // rows also returns true, as do prerequisite ids missing from workspec.
                case 4: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=?" +
                            " AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        return (!cu.step()) ? false : ((int) cu.getLong(0) != 0);
                    } finally {
                        cu.close();
                    }
                }
                // Sets the content description to a one-element list holding argument. The cast
                // requires the receiver to be a SemanticsConfiguration, not just any
                // SemanticsPropertyReceiver.
                case 5: {
                    var receiver = (SemanticsPropertyReceiver) p;
                    var value = Collections.singletonList(argument);
                    ((SemanticsConfiguration) receiver).set(SemanticsProperties.INSTANCE.getContentDescription(), value);
                    return UnitValue.INSTANCE;
                }
                // Returns null both when no Preference row has this key and when the row's
                // long_value is SQL NULL, so the two cases look the same to callers.
                case 6: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT long_value FROM Preference where `key`=?";
                    var cu = connection.prepare(e);
                    try {
                        Long _result;
                        cu.bindText(1, argument);
                        _result = (!cu.step()) ? null : (cu.isNull(0) ? null : cu.getLong(0));
                        return _result;
                    } finally {
                        cu.close();
                    }
                }
                case 7: {
                    // Here p is the WorkDatabase itself rather than a connection, and the DAO must
                    // be a WorkSpecDao_Impl for the cast to succeed.
                    WorkDatabase _db = (WorkDatabase) p;
                    var arrayConverter = WorkSpec.WORK_INFO_MAPPER;
                    var _dao = (WorkSpecDao_Impl) _db.workSpecDao();
                    // The DAO read runs in its own blocking transaction and its rows are then
                    // converted into the returned list.
                    var _argsList = (List) _dao.getWorkStatusPojoForName(argument);
                    // WORK_INFO_MAPPER converts the DAO's rows for argument, and whatever it
                    // produces is returned cast to List.
                    return (List) arrayConverter.apply(_argsList);
                }
                // When StringTrimmer.isEmpty(ID) is false, the result is argument followed by ID,
                // e.g. "ab" and "cd" give "abcd". Otherwise the longer string is returned, with ID
                // kept on a tie. For example, an argument of length 4 and an ID of length 2 return
                // argument.
                case 8: {
                    String ID = (String) p;
                    if (!StringTrimmer.isEmpty(ID)) return argument.concat(ID);
                    return (ID.length() < argument.length()) ? argument : ID;
                }
                // Deletes every SystemIdInfo row for the work spec id. Matching zero rows is not
                // an error, and the unit value is returned either way.
                case 9: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "DELETE FROM SystemIdInfo where work_spec_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        cu.close();
                    }
                }
                // Lists every name stored in workname for the work spec id; a spec with no names
                // gives an empty list.
                case 10: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT name FROM workname WHERE work_spec_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var name = new ArrayList<String>();
                        while (cu.step()) name.add(cu.getText(0));
                        return name;
                    } finally {
                        cu.close();
                    }
                }
                // Removes all WorkProgress rows for the id and reports no count, only the unit
                // value.
                case 11: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "DELETE from WorkProgress where work_spec_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        cu.close();
                    }
                }
                // Loads the full workspec row for id argument, or null if there is none. All 33
                // column indexes are resolved before stepping, so a schema lacking any one column
                // throws even for an unknown id.
                case 12: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT * FROM workspec WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "id");
                        int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "state");
                        int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "worker_class_name");
                        int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "input_merger_class_name");
                        int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "input");
                        int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "output");
                        int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "initial_delay");
                        int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "interval_duration");
                        int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "flex_duration");
                        int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "run_attempt_count");
                        int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "backoff_policy");
                        int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "backoff_delay_duration");
                        int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "last_enqueue_time");
                        int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "minimum_retention_duration");
                        int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "schedule_requested_at");
                        int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "run_in_foreground");
                        int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "out_of_quota_policy");
                        int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "period_count");
                        int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "generation");
                        int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "next_schedule_time_override_generation");
                        int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "stop_reason");
                        int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "trace_tag");
                        int backoffOnSystemInterruptionsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "backoff_on_system_interruptions");
                        int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "required_network_type");
                        int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "required_network_request");
                        int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "requires_charging");
                        int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "requires_device_idle");
                        int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "requires_battery_not_low");
                        int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "requires_storage_not_low");
                        int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "trigger_content_update_delay");
                        int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "trigger_max_content_delay");
                        int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cu, "content_uri_triggers");
                        // The eight constraint columns and the content-URI trigger blob are
                        // assembled into a Constraints object, passed as the tenth WorkSpec
                        // argument between flex_duration and run_attempt_count. Constructor order
                        // therefore differs from column order. Only trace_tag and
                        // backoff_on_system_interruptions are checked for SQL NULL; the latter
                        // becomes a nullable Boolean that is true for any non-zero value. The
                        // state, backoff policy, network type and out-of-quota columns are
                        // narrowed to int and mapped through WorkTypeConverters.
                        return (!cu.step()) ? null : new WorkSpec(
                                cu.getText(idIndex),
                                WorkTypeConverters.intToState((int) cu.getLong(stateIndex)),
                                cu.getText(workerClassNameIndex), cu.getText(inputMergerClassNameIndex),
                                Data.fromByteArray(cu.getBlob(inputIndex)),
                                Data.fromByteArray(cu.getBlob(outputIndex)),
                                cu.getLong(initialDelayIndex), cu.getLong(intervalDurationIndex),
                                cu.getLong(flexDurationIndex),
                                new Constraints(
                                        WorkTypeConverters.toNetworkRequest$work_runtime_release(cu.getBlob(requiredNetworkRequestIndex)),
                                        WorkTypeConverters.intToNetworkType((int) cu.getLong(requiredNetworkTypeIndex)),
                                        (int) cu.getLong(requiresChargingIndex) != 0,
                                        (int) cu.getLong(requiresDeviceIdleIndex) != 0,
                                        (int) cu.getLong(requiresBatteryNotLowIndex) != 0,
                                        (int) cu.getLong(requiresStorageNotLowIndex) != 0,
                                        cu.getLong(triggerContentUpdateDelayIndex),
                                        cu.getLong(triggerMaxContentDelayIndex),
                                        WorkTypeConverters.byteArrayToSetOfTriggers(cu.getBlob(contentUriTriggersIndex))
                                ),
                                (int) cu.getLong(runAttemptCountIndex),
                                WorkTypeConverters.intToBackoffPolicy((int) cu.getLong(backoffPolicyIndex)),
                                cu.getLong(backoffDelayDurationIndex), cu.getLong(lastEnqueueTimeIndex),
                                cu.getLong(minimumRetentionDurationIndex), cu.getLong(scheduleRequestedAtIndex),
                                (int) cu.getLong(runInForegroundIndex) != 0,
                                WorkTypeConverters.intToOutOfQuotaPolicy((int) cu.getLong(outOfQuotaPolicyIndex)),
                                (int) cu.getLong(periodCountIndex),
                                (int) cu.getLong(generationIndex),
                                cu.getLong(nextScheduleTimeOverrideIndex),
                                (int) cu.getLong(nextScheduleTimeOverrideGenerationIndex),
                                (int) cu.getLong(stopReasonIndex),
                                cu.isNull(traceTagIndex) ? null : cu.getText(traceTagIndex),
                                cu.isNull(backoffOnSystemInterruptionsIndex) ? null
                                        : Boolean.valueOf((int) cu.getLong(backoffOnSystemInterruptionsIndex) != 0));
                    } finally {
                        cu.close();
                    }
                }
                // Returns null at the step check when the id has no row, and also when its state
                // column is NULL. Otherwise the narrowed int goes through intToState.
                case 13: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT state FROM workspec WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        Integer _tmp;
                        cu.bindText(1, argument);
                        if (!cu.step()) return null;
                        _tmp = (cu.isNull(0)) ? null : (int) cu.getLong(0);
                        return (_tmp == null) ? null : WorkTypeConverters.intToState(_tmp);
                    } finally {
                        cu.close();
                    }
                }
                // Ids of work specs linked to name argument through workname, leaving out any spec
                // whose state is 2, 3 or 5; no match gives an empty list.
                case 14: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)" +
                            " AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var id = new ArrayList<String>();
                        while (cu.step()) id.add(cu.getText(0));
                        return id;
                    } finally {
                        cu.close();
                    }
                }
                case 15: {
                    // Sets state to 5 and sets stop_reason to 1 if the row was in state 1,
                    // otherwise to -256. SQLite evaluates every SET expression against the row
                    // before the update, so the CASE sees the old state. For example, state 1
                    // becomes stop_reason 1 and state 5, while state 0 becomes stop_reason -256
                    // and state 5.
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "UPDATE workspec SET stop_reason =" +
                            " CASE WHEN state=1 THEN 1 ELSE -256 END, state=5" +
                            " WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        // Unlike the other writes, this returns what SQLiteConnectionUtil.getTotalChangedRows
                        // reports for the connection after the update, rather than the unit value.
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        cu.close();
                    }
                }
                // Same filter as type 14, but the candidate ids come from worktag rows whose tag
                // equals argument.
                case 16: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)" +
                            " AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var id = new ArrayList<String>();
                        while (cu.step()) id.add(cu.getText(0));
                        return id;
                    } finally {
                        cu.close();
                    }
                }
                // Resets run_attempt_count to 0 for the id. Like type 15, it returns what
                // getTotalChangedRows reports rather than the unit value.
                case 17: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        cu.close();
                    }
                }
                // Adds one to period_count, e.g. 4 becomes 5. Unlike types 17 and 20, it returns
                // only the unit value, so callers cannot tell whether a row matched.
                case 18: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        cu.close();
                    }
                }
                // Decodes each output blob of every prerequisite of the work spec with
                // Data.fromByteArray. The query has no ORDER BY, so the list follows SQLite's row
                // order.
                case 19: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT output FROM workspec WHERE id IN\n" +
                            "             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var data = new ArrayList<Data>();
                        while (cu.step()) data.add(Data.fromByteArray(cu.getBlob(0)));
                        return data;
                    } finally {
                        cu.close();
                    }
                }
                // Adds one to run_attempt_count, e.g. 2 becomes 3, and returns what
                // getTotalChangedRows reports for the connection.
                case 20: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        cu.close();
                    }
                }
                // Deletes the workspec row whose id equals argument; the unit value is returned
                // whether or not such a row existed.
                case 21: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "DELETE FROM workspec WHERE id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        cu.close();
                    }
                }
                // Pairs each id linked to the name with its state converted by intToState. Unlike
                // types 14 and 16, no state is filtered out, so every linked spec appears.
                case 22: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT id, state FROM workspec WHERE id IN " +
                            "(SELECT work_spec_id FROM workname WHERE name=?)";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var idAndState = new ArrayList<WorkSpec.IdAndState>();
                        while (cu.step()) {
                            String työ = cu.getText(0);
                            var laske = WorkTypeConverters.intToState((int) cu.getLong(1));
                            var generalResults = new WorkSpec.IdAndState(työ, laske);
                            idAndState.add(generalResults);
                        }
                        return idAndState;
                    } finally {
                        cu.close();
                    }
                }
                // DISTINCT collapses repeated tags, so a tag stored twice for the same spec
                // appears once in the returned list.
                case 23: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        var tag = new ArrayList<String>();
                        while (cu.step()) tag.add(cu.getText(0));
                        return tag;
                    } finally {
                        cu.close();
                    }
                }
                // Runs for every type outside 0 to 23 and deletes all worktag rows for the work
                // spec id, returning the unit value.
                default: {
                    SQLiteConnection connection = (SQLiteConnection) p;
                    var e = "DELETE FROM worktag WHERE work_spec_id=?";
                    var cu = connection.prepare(e);
                    try {
                        cu.bindText(1, argument);
                        cu.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        cu.close();
                    }
                }
            }
        }
    }
