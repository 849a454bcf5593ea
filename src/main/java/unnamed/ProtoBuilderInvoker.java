/*
 * Fills three slots of the object in builder.b, cast to qb, from a reflective call. Under the
 * builder's lock it first writes the fixed values "E", 0L and "D". It then invokes the given
 * method outside the lock. Finally it relocks and overwrites the same three slots with elements 0,
 * 1 and 2 of the returned array.
 */
package unnamed;

import dramerex.j43;
import dramerex.mw2;
import dramerex.qb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProtoBuilderInvoker extends mw2 {
    public ProtoBuilderInvoker( String packageName, String className, TimestampedBuilder objBuilder, ProtoMessageInfo dynamicShallowDeproto, j43 options) {
        super(packageName, className, objBuilder, dynamicShallowDeproto, options);
    }

    @Override
    public final void a( Method method,  TimestampedBuilder builder)
            throws IllegalAccessException, InvocationTargetException {
        synchronized (builder) {
            builder.b();
            qb msg = (qb) builder.b;
            msg.getClass();
            // Each write ORs a bit into the current mask, so bits already set stay set.
            qb.驖(msg, qb.case_(msg) | 1);
            qb.轞(msg, "E");
            builder.b();
            qb dynamicShallowDeproto = (qb) builder.b;
            qb.欙(dynamicShallowDeproto, qb.虆(dynamicShallowDeproto) | 32);
            qb.鐪(dynamicShallowDeproto, 0L);
            builder.b();
            qb msgParam = (qb) builder.b;
            msgParam.getClass();
            qb.醼(msgParam, qb.髍(msgParam) | 1024);
            qb.鰷(msgParam, "D");
        }
        // A null argument array means no arguments; the "" receiver is ignored when the method is
        // static.
        Object resultObj = method.invoke("", null);
        resultObj.getClass();
        Object[] results = (Object[]) resultObj;
        synchronized (builder) {
            String typeObj = (String) results[0];
            builder.b();
            qb msg = (qb) builder.b;
            msg.getClass();
            typeObj.getClass();
            qb.驖(msg, qb.case_(msg) | 1);
            qb.轞(msg, typeObj);
            // Element 1 must be a non-null Long, since unboxing null throws NullPointerException;
            // an array with fewer than three elements throws ArrayIndexOutOfBoundsException.
            long timestamp = (Long) results[1];
            builder.b();
            qb dynamicShallowDeproto = (qb) builder.b;
            qb.欙(dynamicShallowDeproto, qb.虆(dynamicShallowDeproto) | 32);
            qb.鐪(dynamicShallowDeproto, timestamp);
            String labelObj = (String) results[2];
            builder.b();
            qb msgParam = (qb) builder.b;
            msgParam.getClass();
            labelObj.getClass();
            qb.醼(msgParam, qb.髍(msgParam) | 1024);
            qb.鰷(msgParam, labelObj);
        }
    }
}
