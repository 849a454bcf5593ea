package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.glance.appwidget.CompositionLocalsKt;
import androidx.glance.color.DynamicThemeColorProviders;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Ids 9, 10 and 12 throw IllegalStateException instead of returning a default. Ids 7, 11, 20, 21
 * and 23 return null.
 */
public final class DefaultValueSupplier implements ResultSupplier {
	public final int switchId;

	public DefaultValueSupplier(int index) {
		this.switchId = index;
	}

	/**
	 * obj is ignored. Only index is kept.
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
				// nextInt(2147418112) yields 0..2147418111, so the result spans 65536..2147483647.
				// Values below 65536 never occur.
				return RandomSource.instance.getRandom().nextInt(2147418112) + 65536;
			}

			case 1: {
				return AppUseCountAdRule.INSTANCE.cacheInterval;
			}

			case 2: {
				Random random = BaseApplication2.random;
				BaseApplication2 app = NetworkUtils.getInstance();
				return new BatchTaskerCache(app);
			}

			case 3: {
				return AppSizeCalc.isRunning();
			}

			case 4: {
				return AppSizeCalc.isRunning();
			}

			case 5: {
				return ColorSchemeKt.虆(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
						0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
			}

			case 6: {
				int value = ColorSchemeKt.case_;
				return Boolean.TRUE;
			}

			case 7: {
				StaticProvidableCompositionLocal local = CompositionErrorContextKt.case_;
				return null;
			}

			case 8: {
				DynamicProvidableCompositionLocal local = CompositionLocalsKt.case_;
				return new Bundle();
			}

			case 9: {
				StaticProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.case_;
				throw new IllegalStateException("No default size");
			}

			case 10: {
				StaticProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.case_;
				throw new IllegalStateException("No default context");
			}

			case 11: {
				StaticProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.case_;
				return null;
			}

			case 12: {
				StaticProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.case_;
				throw new IllegalStateException("No default glance id");
			}

			case 13: {
				StaticProvidableCompositionLocal local = androidx.glance.CompositionLocalsKt.case_;
				return DynamicThemeColorProviders.欒;
			}

			case 14: {
				return CrashlyticsWorkers.Companion.髍();
			}

			case 15: {
				return CrashlyticsWorkers.Companion.case_();
			}

			case 16: {
				return CrashlyticsWorkers.Companion.虆();
			}

			case 17: {
				String[] settings = FrameworkSQLiteDatabase.轝;
				try {
					// Any reflection failure leaves method null, so callers must accept a null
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
					String[] settings = FrameworkSQLiteDatabase.轝;
					Method value = (Method) FrameworkSQLiteDatabase.驖.getValue();
					if (value != null) {
						Class<?> returnType = value.getReturnType();
						if (returnType != null) {
							// The result stays null if 驖 holds no method, its return type lacks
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
				StaticProvidableCompositionLocal local = InspectionTablesKt.case_;
				return null;
			}

			case 24: {
				// nanoTime suits measuring intervals only, not wall-clock time.
				return System.nanoTime();
			}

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

			// Every id outside 0..28 lands here.
			default: {
				int mode = StaticConfig.mode;
				Random random = BaseApplication2.random;
				return cqp.髍(NetworkUtils.getInstance());
			}
		}
	}
}
