package unnamed;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
    public final ListHolder state = new ListHolder();
    public int count;

}
