/*
 * Adds each string it is given to the owner's selectedPkgs and returns null.
 */
package unnamed;

public final class StringCollector implements UnaryFunction {
    public final BatchClearCacheWnd owner;
    public final int mode;

    public StringCollector(BatchClearCacheWnd batchClearCacheWnd, int mode) {
        this.mode = mode;
        this.owner = batchClearCacheWnd;
    }

    @Override
    public final Object invoke(Object object) {
        // Mode 0 and every other mode run the same add, so the mode value does not change the
        // behaviour.
        switch (this.mode) {
            case 0: {
                String string = (String)object;
                this.owner.selectedPkgs.add(string);
                return null;
            }
        }
        String string = (String)object;
        this.owner.selectedPkgs.add(string);
        return null;
    }
}
