/*
 * Stand-in for dramerex.vl0, a message of the release build's copy of the Ads SDK internals (the
 * default value of one of its protobuf-backed data stores), which is not served and not in the
 * tree: only the members that the app's files use, without behaviour of their own. No ad is ever
 * loaded.
 */
package dramerex;

import unnamed.ProtoMessageBuilder;

public class vl0 {
    public static ProtoMessageBuilder w() {
        return new ProtoMessageBuilder(new vl0());
    }

    public static int case_(vl0 a0) {
        return 0;
    }

    public static void 籩(vl0 a0, int a1) {
    }

    public static void 襹(vl0 a0) {
    }
}
