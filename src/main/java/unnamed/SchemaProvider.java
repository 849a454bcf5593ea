package unnamed;

public final class SchemaProvider implements cb {
    /**
     * A stateless singleton whose method always returns EmptyContext2.INSTANCE.
     */
    public static final SchemaProvider INSTANCE = new SchemaProvider();

    @Override
    public final bez 釂() {
        return EmptyContext2.INSTANCE;
    }
}
