package unnamed;

import dramerex.k11;

// Switch lookup table over the ordinals of k11.
public abstract class AdsSwitchMap {
	public static final int[] $SwitchMap$dramerex$k11;

	static {
		// Sized by k11's constant count. Ordinal 2 maps to case 1 and ordinal 1 to case 2; all
		// other ordinals stay 0.
		int[] map = new int[k11.values().length];
		try {
			map[2] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$dramerex$k11 = map;
	}
}
