package unnamed;

import java.util.Random;

/**
 * Default values and lazy initializers, picked by switchId. Ids 20 and 21, and every id without a
 * body, return null.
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
		switch (this.switchId) {
			case 0: {
				RandomDoubleGenerator randomDoubleGenerator = RandomSource.instance;
				// nextInt(2147418112) yields 0..2147418111, so the result spans 65536..2147483647.
				// Values below 65536 never occur.
				return RandomSource.instance.getRandom().nextInt(2147418112) + 65536;
			}

			case 2: {
				Random random = BaseApplication2.random;
				BaseApplication2 app = NetworkUtils.getInstance();
				return new BatchTaskerCache(app);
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

			// Ids without a body of their own give no value.
			default: {
				return null;
			}
		}
	}
}
