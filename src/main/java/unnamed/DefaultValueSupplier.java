/*
 * Returns a fallback value or a freshly built object chosen by an integer id fixed at
 * construction. Each invoke call computes its value again and nothing is cached here, so a caller
 * that wants one shared instance must keep the result itself. The ids cover a bounded random
 * number, application-level objects, values paired with Glance composition locals, reflective
 * lookups of hidden SQLiteDatabase methods and a timestamp.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.glance.appwidget.CompositionLocalsKt;
import androidx.glance.color.DynamicThemeColorProviders;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Ids 9, 10 and 12 throw IllegalStateException instead of returning a default. Ids 11, 20, 21
 * and 23 return null, and so does every id without a body.
 */
public final class DefaultValueSupplier implements ResultSupplier {
	public final int switchId;

	public DefaultValueSupplier(int index) {
		this.switchId = index;
	}

	/**
	 * The second argument is not stored, so this constructor behaves the same as the one-argument
	 * form.
	 */
	public DefaultValueSupplier(int index, Object obj) {
		this.switchId = index;
	}

	// Default values and lazy initializers, selected by switchId
	@Override
	public final Object invoke() {
		UnitValue unit = UnitValue.INSTANCE;
		Method method = null;
		switch (this.switchId) {
			case 0: {
				RandomDoubleGenerator randomDoubleGenerator = RandomSource.instance;
				// nextInt(2147418112) yields 0 to 2147418111, and adding 65536 shifts the range to
				// 65536 through 2147483647, which is Integer.MAX_VALUE, so the sum never
				// overflows. For example, a draw of 0 gives 65536.
				return RandomSource.instance.getRandom().nextInt(2147418112) + 65536;
			}

			case 1: {
				return AppUseCountAdRule.INSTANCE.getCacheInterval();
			}

			case 2: {
				BgBatchTaskerSrvc.Companion taskerState = BgBatchTaskerSrvc.Companion;
				Random random = BaseApplication2.random;
				BaseApplication2 app = NetworkUtils.getInstance();
				// Builds a new BatchTaskerCache around the application instance on every call.
				return new BatchTaskerCache(app);
			}

			// Ids 3 and 4 return the same AppSizeCalc.isRunning result, read at the time of the
			// call.
			case 3: {
				return AppSizeCalc.isRunning();
			}

			case 4: {
				return AppSizeCalc.isRunning();
			}

			case 8: {
				ProvidableCompositionLocal local = CompositionLocalsKt.getLocalAppWidgetOptions();
				// A new empty Bundle is made on each call, so no two callers receive the same
				// object.
				return new Bundle();
			}

			case 9: {
				ProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.getLocalSize();
				throw new IllegalStateException("No default size");
			}

			case 10: {
				ProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.getLocalContext();
				throw new IllegalStateException("No default context");
			}

			case 11: {
				ProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.getLocalState();
				return null;
			}

			case 12: {
				ProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.getLocalGlanceId();
				throw new IllegalStateException("No default glance id");
			}

			case 13: {
				ProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.getLocalColors();
				return DynamicThemeColorProviders.INSTANCE;
			}

			case 17: {
				FrameworkSQLiteDatabase.Companion settings = FrameworkSQLiteDatabase.Companion;
				try {
					// Looks up the hidden SQLiteDatabase.getThreadSession method by reflection.
					// Any failure leaves method null, so callers of this id must handle a null
					// result.
					Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
					declaredMethod.setAccessible(true);
					method = declaredMethod;
				}
				catch (Throwable throwable) {
				}
				return method;
			}

			case 18: {
				try {
					FrameworkSQLiteDatabase.Companion settings = FrameworkSQLiteDatabase.Companion;
					// Reuses id 17 to find getThreadSession, then searches that method's return
					// type for the four-argument beginTransaction overload.
					Method value = (Method) new DefaultValueSupplier(17).invoke();
					if (value != null) {
						Class<?> returnType = value.getReturnType();
						if (returnType != null) {
							// The result stays null if kind 17 gives no method, its return type lacks
							// this overload, or the lookup throws.
							method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE,
									SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
						}
					}
				}
				catch (Throwable throwable) {
				}
				return method;
			}

			// Ids 19, 22, 27 and 28 all return the application instance from
			// NetworkUtils.getInstance.
			case 19: {
				Random random = BaseApplication2.random;
				return NetworkUtils.getInstance();
			}

			case 20:
			case 21: {
				return null;
			}

			case 22: {
				Random random = BaseApplication2.random;
				return NetworkUtils.getInstance();
			}

			case 23: {
				ProvidableCompositionLocal local = InspectionTablesKt.getLocalInspectionTables();
				return null;
			}

			case 24: {
				// Returns a boxed System.nanoTime value, which is only meaningful for measuring
				// elapsed time, not wall-clock time.
				return System.nanoTime();
			}

			// Ids 25 and 26 both return the shared UnitValue.INSTANCE.
			case 25:
			case 26: {
				return unit;
			}

			case 27: {
				Random random = BaseApplication2.random;
				return NetworkUtils.getInstance();
			}

			case 28: {
				Random random = BaseApplication2.random;
				return NetworkUtils.getInstance();
			}

			// Ids without a body of their own give no value.
			default: {
				return null;
			}
		}
	}
}
