/*
 * Library lambdas that R8 merged into DefaultValueSupplier and that no app code creates: material3's
 * default colour scheme (ids 5 and 6), compose-runtime 1.8's composition error context local (7),
 * Crashlytics' worker-thread checks (14 to 16) and an initializer that takes the application (every
 * other id; release names cqp and StaticConfig). material3 and compose-runtime 1.8 are not on the class
 * path, and the Crashlytics checks are private in the served firebase-crashlytics, so the build leaves
 * this file out; the served libraries do this work themselves.
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.util.Random;

public final class LibraryDefaultValues implements ResultSupplier {
	public final int switchId;

	public LibraryDefaultValues(int index) {
		this.switchId = index;
	}

	@Override
	public final Object invoke() {
		switch (this.switchId) {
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

			case 14: {
				return CrashlyticsWorkers.Companion.髍();
			}

			case 15: {
				return CrashlyticsWorkers.Companion.case_();
			}

			case 16: {
				return CrashlyticsWorkers.Companion.虆();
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
