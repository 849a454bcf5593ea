/*
 * Stand-in for dramerex.bg3, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class bg3 {
    public static Object A;
    public static Object B;
    public static Object C;
    public static Object D;
    public static Object E;
    public static Object F;
    public static Object G;
    public static Object H;
    public static Object I;
    public static Object J;
    public static Object K;
    public static Object L;
    public static Object M;
    public static Object N;
    public static Object O;
    public static Object P;
    public static Object Q;
    public static Object R;
    public static Object S;
    public static Object T;
    public static Object U;
    public static Object V;
    public static Object W;
    public static Object X;
    public static Object Y;
    public static Object Z;
    public static Object a;
    public static Object a0;
    public static Object b;
    public static Object b0;
    public static Object c;
    public static Object c0;
    public static Object d;
    public static Object d0;
    public static Object e;
    public static Object e0;
    public static Object f;
    public static Object f0;
    public static Object g;
    public static Object g0;
    public static Object h;
    public static Object h0;
    public static Object i;
    public static Object i0;
    public static Object j;
    public static Object j0;
    public static Object k;
    public static Object k0;
    public static Object l;
    public static Object l0;
    public static Object m;
    public static Object m0;
    public static Object n;
    public static Object n0;
    public static Object o;
    public static Object p;
    public static Object q;
    public static Object r;
    public static Object s;
    public static Object t;
    public static Object u;
    public static Object v;
    public static Object w;
    public static Object x;
    public static Object y;
    public static Object z;
}
