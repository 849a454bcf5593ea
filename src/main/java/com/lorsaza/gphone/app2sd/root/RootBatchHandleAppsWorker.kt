/*
 * Runs one root batch operation, chosen by the integer "cmd" in the work input, as background
 * work. It keeps a count of running workers and, on exit, cancels notification 101. The companion
 * object holds shared state and helpers. showNotification posts stage-specific progress under that
 * same id, and parseError pulls the reason out of command failure text. listIntEntries lists the
 * numeric entries of a directory through su, and initKeys decodes a set of key names once.
 */
package com.lorsaza.gphone.app2sd.root

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkerParameters
import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AppCrashHandler
import unnamed.Base64Codec
import unnamed.FreezeAppsCoroutine
import unnamed.MiscHelpers
import unnamed.AppContext
import unnamed.RootActivateAppsCoroutine
import unnamed.RootBatchUninstallContinuation
import unnamed.RootClearAllCacheCoroutine
import unnamed.RootMoveAppsCoroutine
import unnamed.RootUtils
import unnamed.SuspendInvoker
import unnamed.WorkDataKey
import unnamed.WorkerResultSuspendLambda

class RootBatchHandleAppsWorker(context: Context, parameters: WorkerParameters)
  : blBaseCoroutineWorker(context, parameters) {

  override suspend fun doWorkImpl(): Result {
    // 取得工作信息
    val data = inputData
    // The work id is the key handed to the lambda to find this job's stored data.
    val key = this.id
    val cmd = data.getInt("cmd", 0)

    // The count rises before the try, and the finally block lowers it on every exit path,
    // including the failure return for an unknown cmd.
    runningCount.incrementAndGet()

    val context = applicationContext
    try {
      // A missing cmd reads as 0 and gives failure, as does any value outside 1..5.
      // Each body gets the JSON that the scheduler stored under this work's id.
      val job: SuspendInvoker = when (cmd) {
        1 -> RootMoveAppsCoroutine(cmd, null, context, this@RootBatchHandleAppsWorker)
        2 -> RootBatchUninstallContinuation(cmd, null, context, this@RootBatchHandleAppsWorker)
        3 -> FreezeAppsCoroutine(cmd, null, context, this@RootBatchHandleAppsWorker)
        4 -> RootActivateAppsCoroutine(cmd, null, context, this@RootBatchHandleAppsWorker)
        5 -> RootClearAllCacheCoroutine(cmd, null, context, this@RootBatchHandleAppsWorker)
        else -> return Result.failure()
      }
      // Runs under the work lock that the size calculation's worker also holds, one at a time.
      return WorkDataKey.DEFAULT_PRIORITY.execute(WorkerResultSuspendLambda(job, key, null)) as Result
    } finally {
      runningCount.decrementAndGet()
      try {
        // Notification 101 is the id showNotification posts under, so the progress notification
        // goes away when the worker ends; errors here are swallowed so they cannot replace the
        // result.
        val notyMan = context.getSystemService(NotificationManager::class.java)
        notyMan?.cancel(101)
      } catch (e: Exception) {
      }
    }
  }

  companion object {
    @JvmField val runningCount = AtomicInteger(0)
    @JvmField val activeCount = AtomicInteger(0)
    @JvmField val pendingJobs = LinkedHashMap<Any, Any?>()
    @JvmField var lastKeyName: String? = null
    @JvmField var secondaryKeyName: String? = null
    @JvmField var primaryKeyName: String? = null
    @JvmField var extraKeyName: String? = null
    @JvmField var altKeyName: String? = null
    @JvmField var rootAvailable: Boolean? = null
    @JvmField var reflectMethod: Method? = null

    @JvmStatic
    fun showNotification(context: Context, stage: Int, errMsg: String?, current: Int, total: Int) {
      // An unknown stage returns without posting anything; stages 4 and 5 share one title.
      val titleId = when (stage) {
        1 -> R.string.moving_apps
        3 -> R.string.freezing_apps
        4, 5 -> R.string.activating_apps
        2 -> R.string.uninstalling_apps
        else -> return
      }
      val textId = when (stage) {
        1 -> R.string.is_moving_to_phone
        3 -> R.string.is_freezing
        4 -> R.string.is_activating
        5 -> R.string.is_clearing
        2 -> R.string.is_uninstalling_app
        else -> return
      }
      // Stage 5's text is read without a format argument, while every other stage puts errMsg into
      // its text.
      val hasMsg = stage != 5
      // The notification is posted under id 101 with the current/total progress.
      MiscHelpers.showLowBatteryNotification(
        context,
        101,
        context.getString(titleId),
        if (hasMsg) {
          context.getString(textId, errMsg)
        } else {
          context.getString(textId)
        },
        current,
        total
      )
    }

    @JvmStatic
    fun parseError(err: StringBuilder): String {//解析错误
      AppCrashHandler.isFeatureEnabled(
        AppContext.getInstance(),
        "root func err:$err$"
      )
      // With "Failure [ABC]": errBeg=0, errBeg2=9, errEnd=12, so the result is "ABC". For "Failure
      // []", errEnd=9 is not past errBeg2, so the later patterns are tried.
      val errBeg = err.indexOf("Failure [")
      // lastIndexOf takes the final ']' in the whole text, so trailing output containing ']'
      // widens the slice.
      val errEnd = err.lastIndexOf("]")
      if (errBeg >= 0 && errEnd >= 0) {
        val errBeg2 = errBeg + 9
        if (errEnd > errBeg2) {
          // 裁剪错误
          return err.substring(errBeg2, errEnd)
        }
      }
      val errBeg3 = err.indexOf("Failure - ")
      if (errBeg3 >= 0) {
        // With "Failure - no space" the result is "no space"; the prefix is 10 characters.
        return err.substring(errBeg3 + 10)
      }
      val errBeg43 = err.indexOf("Error: ")
      if (errBeg43 >= 0) {
        return err.substring(errBeg43 + 7)
      }
      return "unknown error"
    }

    @JvmStatic
    fun listIntEntries(dir: String): ArrayList<Int>? {//列出数字结构
      val log = StringBuilder()
      // Parsing continues only when su returns 0 and the command produced output.
      if (RootUtils.runSuWithContext(
          "ls $dir",
          log
        ) == 0 && log.isNotEmpty()) {
        val dirs = ArrayList<Int>()
        // Only trailing empty pieces are dropped; blank lines in the middle fail toInt and are
        // skipped.
        val lines = log.toString().split("\n").dropLastWhile { it.isEmpty() }

        for (it in lines) {
          try {
            val trimmed = it.trim()
            // Non-numeric and negative lines are skipped, so "10\nabc\n0\n" gives [10, 0].
            val n = trimmed.toInt()
            if (n >= 0) {
              dirs.add(n)
            }
          } catch (e: NumberFormatException) {
          }
        }
        // A failed command and a listing with no numbers both return null, never an empty list.
        if (dirs.isNotEmpty()) {
          return dirs
        }
      }

      return null
    }

    @JvmStatic
    fun initKeys() {//初始化
      // Only primaryKeyName is checked as the guard; all five names are decoded together in one
      // pass below.
      if (primaryKeyName != null) {
        return
      }

      val clsName = String::class.java.name
      primaryKeyName = Base64Codec
        .decode(
          "GgxWFEAFDx0TTz8YUkwd",
          clsName
        )
      secondaryKeyName = Base64Codec
        .decode(
          "GgxWDEEaBEMXTzAfEw4LR08SVkRd",
          clsName
        )
      extraKeyName = Base64Codec
        .decode(
          "GgxWCEAfFQ8LQnNZAEwdR0dEFUELHw",
          clsName
        )
      altKeyName = Base64Codec
        .decode("GgxWFVwFDEMETzAcFxpOQhk", clsName)
      lastKeyName = Base64Codec
        .decode("CwxWB0EeAgtKXScbAklLFA", clsName)
    }
  }
}
