package unnamed;

public final class DefaultState extends Job2 implements TaskHandle {
        public DefaultState() {
            super(true);
            // The job is attached with a null parent while it is being constructed.
            attachParent(null);
        }
    }
