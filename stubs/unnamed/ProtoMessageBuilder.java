/*
 * Stand-in for the builder base of the protobuf copy shaded into the Ads SDK (its messages are the
 * dramerex stand-ins): the tree's message builders extend it. It holds the message being built;
 * b() is where a real builder copies a shared message before the first change, a() hands the
 * message out. The SDK is not served. No ad is ever loaded.
 */
package unnamed;

public class ProtoMessageBuilder {
    public Object b;

    public ProtoMessageBuilder(Object message) {
        this.b = message;
    }

    public final void b() {
    }

    public final Object a() {
        return b;
    }
}
