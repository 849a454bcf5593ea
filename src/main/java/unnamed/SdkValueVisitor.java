/*
 * Visitor contract with one callback per kind of value: int, long and boolean primitives, nine
 * library-typed overloads of visit, an empty case and a BaseRequest. The overload is chosen at
 * compile time by static type, and each callback returns the implementer's Object result.
 */
package unnamed;

import dramerex.h1;
import dramerex.ha1;
import dramerex.hf2;
import dramerex.ij2;
import dramerex.s42;
import dramerex.tp2;
import dramerex.u6;
import dramerex.vh2;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface SdkValueVisitor {
    Object visitInt(int value);

    Object visitLong(long value);

    Object visitBoolean(boolean value);

    Object visit(h1 value);

    Object visit(ij2 value);

    Object visit(vh2 value);

    Object visit(s42 value);

    Object visit(dramerex.ft value);

    Object visit(tp2 value);

    Object visit(ha1 value);

    Object visit(hf2 value);

    Object visit(u6 value);

    Object visitEmpty();

    Object visitRequest(BaseRequest request);
}
