/*
 * Collects static helpers of several kinds. Most of them decode protocol buffer wire format from a
 * byte array: each reader takes a position and returns the position just past what it consumed,
 * and it passes decoded values out through the shared hi state (a for 32-bit values, b for 64-bit
 * values, c for objects, d for nesting depth). Message and group readers call one another
 * recursively and share the depth counter. The remaining helpers cover analytics user properties,
 * coroutine dispatch and exception handling, and slider snapping.
 */
package unnamed;

import dramerex.g51;
import dramerex.ha3;
import dramerex.hi;
import dramerex.hi1;
import dramerex.n83;
import dramerex.so;

import android.content.Context;
import android.view.animation.Interpolator;

import com.google.android.material.slider.Slider;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result.Failure;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ResultUtils {
    public static final Object lock = new Object();
    public static final ValueFactory cache = new ValueFactory(24);
    public static int counter;
    public static volatile FirebaseAnalytics firebaseAnalytics;
    public static Interpolator interpolator;
    public static CoroutineContext dispatcher;
    public static android.os.Handler handlerRef;

    public static void dispatchEvent(ObjectUtils event) {
        DispatchersHolder dispatchers = LogConfig.dispatchers;
        LogConfig.logEvent(event, 0L);
    }
    
    /**
     * Reads the length prefix, checks that the embedded message fits before limit, then parses
     * exactly that many bytes into message. For example, with a length byte of 5 at pos 10, the
     * message is parsed from 11 to 16 and 16 is returned. A negative length or one running past
     * limit throws. The depth counter d is raised before parsing and lowered afterwards, so 100
     * nested levels end parsing with an error.
     */
    public static int parseMessageField(Object message, Parser parser, byte[] data, int pos, int limit, hi state) {
        int length = data[pos++];
        if (length < 0) {
            // Read multi-byte length
            pos = readVarintSlow(length, data, pos, state);
            length = state.a;
        }
        
        if (length < 0 || length > limit - pos) {
            ThrowHelpers.throwWrapped("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        
        // Parse the embedded message at the specified position
        if (++state.d < 100) {
            int newPos = pos + length;
            parser.parseInto(message, data, pos, newPos, state);
            state.d--;
            state.c = message;
            pos = newPos;
        } else {
            ThrowHelpers.throwWrapped("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            return 0;
        }
        
        return pos;
    }

    /**
     * Because of erasure, the cast to T checks nothing, so any Throwable, including a checked one,
     * propagates without being declared. The RuntimeException return type only lets callers write
     * "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Rethrows the exception carried by a Kotlin Result failure. Any other value, including a
     * plain success value, returns normally.
     */
    public static final void unwrapFailure(Object valueOrFailure) {
        if (valueOrFailure instanceof Failure) {
            throw rethrowUnchecked(((Failure) valueOrFailure).exception);
        }
    }

    /**
     * Reads a varint length, then decodes that many bytes as UTF-8 into state.c. A zero length
     * stores an empty string and returns the position right after the length. A negative length
     * throws.
     */
    public static int readString(byte[] data, int pos, hi state) {
        // Read length
        pos = readRawVarint32(data, pos, state);
        int length = state.a;
        
        if (length < 0) {
            ThrowHelpers.throwWrapped("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        }
        
        String s = "";
        if (length == 0) {
            state.c = "";
            return pos;
        }
        
        // Decode UTF-8 text for length bytes at the specified position
        if (length == 0) {
            Utf8Processor processor = ha3.a;
        } else {
            s = ha3.a.decodeUtf8(data, pos, length);
        }
        
        state.c = s;
        return pos + length;
    }

    /**
     * Assembles four bytes least-significant first. Masking with 255 stops sign extension, so
     * bytes 01 02 03 04 give 0x04030201.
     */
    public static int readLittleEndianInt(int pos, byte[] data) {
        byte b1 = data[pos];
        byte b2 = data[pos + 1];
        byte b3 = data[pos + 2];
        byte b4 = data[pos + 3];
        
        return (b4 & 255) << 24 |
               (b3 & 255) << 16 |
               (b2 & 255) << 8 |
               (b1 & 255);
    }

    /**
     * Same little-endian assembly over eight bytes. The long masks keep every byte in its own
     * 8-bit slot before shifting.
     */
    public static long readLittleEndianLong(int pos, byte[] data) {
        long low = data[pos] & 0xffL | (data[pos + 1] & 0xffL) << 8 | (data[pos + 2] & 0xffL) << 16 | (data[pos + 3] & 0xffL) << 24
                | (data[pos + 4] & 0xffL) << 32 | (data[pos + 5] & 0xffL) << 40 | (data[pos + 6] & 0xffL) << 48;
        return (data[pos + 7] & 0xffL) << 56 | low;
    }

    /**
     * Decodes one field whose tag is not known to the caller and stores its value in unknownFields
     * under the full tag. The low three bits of the tag pick the wire type and the remaining bits
     * hold the field number, which must not be zero. The return value is the position after the
     * field.
     */
    public static int parseFieldInto(int wireTag, byte[] data, int pos, int limit, n83 unknownFields, hi state) {
        if (wireTag >>> 3 == 0) {
            ThrowHelpers.throwWrapped("Protocol message contained an invalid tag (zero).");
            return 0;
        }
        
        switch (wireTag & 7) {
            case 0:
                // Varint wire type
                pos = readRawVarint64(data, pos, state);
                unknownFields.a(wireTag, Long.valueOf(state.b));
                return pos;
            case 1:
                // Fixed64 wire type
                unknownFields.a(wireTag, Long.valueOf(readLittleEndianLong(pos, data)));
                return pos + 8;
            case 2:
                // Length-delimited wire type (string/bytes)
                pos = readRawVarint32(data, pos, state);
                int length = state.a;
                
                if (length < 0) {
                    ThrowHelpers.throwWrapped("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                    return 0;
                }
                if (length > data.length - pos) {
                    ThrowHelpers.throwWrapped("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    return 0;
                }
                
                if (length == 0) {
                    unknownFields.a(wireTag, so.b);
                } else {
                    unknownFields.a(wireTag, so.a(data, pos, length));
                }
                return pos + length;
            case 3:
                // Group wire type
                n83 group = n83.b();
                // The end tag keeps the field number and sets wire type 4. For example, tag 0x0B
                // (field 1, group start) expects 0x0C to close the group.
                int endTag = (wireTag & -8) | 4;
                int tag = 0;
                
                if (++state.d < 100) {
                    while (pos < limit) {
                        pos = readRawVarint32(data, pos, state);
                        tag = state.a;
                        if (tag == endTag) {
                            break;
                        }
                        // Nested fields are collected into a fresh set that is stored as one value
                        // under the group's tag. Reaching limit without the end tag throws.
                        pos = parseFieldInto(tag, data, pos, limit, group, state);
                    }
                    
                    state.d--;
                    if (pos > limit || tag != endTag) {
                        ThrowHelpers.throwWrapped("Failed to parse the message.");
                        return 0;
                    }
                    
                    unknownFields.a(wireTag, group);
                    return pos;
                } else {
                    ThrowHelpers.throwWrapped("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return 0;
                }
            case 4:
                // End group wire type (invalid)
                ThrowHelpers.throwWrapped("Protocol message contained an invalid tag (zero).");
                return 0;
            case 5:
                // Fixed32 wire type
                unknownFields.a(wireTag, Integer.valueOf(readLittleEndianInt(pos, data)));
                return pos + 4;
            default:
                // Invalid wire type
                ThrowHelpers.throwWrapped("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    /**
     * Launches a coroutine on LogConfig.scope that receives the given delay and block. The launch
     * returns at once, without waiting for the block to run.
     */
    public static void postWithDelay(AbstractFieldSet block, long delayMillis) {
        DispatchersHolder dispatchers = LogConfig.dispatchers;
        CoroutineLauncher.launch$default(LogConfig.dispatchers, LogConfig.scope, new ChartUpdateCoroutine(delayMillis, block, null, 2), 2);
    }

    /**
     * On the main thread the event is logged right away with no delay. From other threads it is
     * handed to a coroutine on the deferred scope.
     */
    public static void reportEvent(AbstractFieldSet block) {
        if (ProcessUtil.isMainThread()) {
            DispatchersHolder dispatchers = LogConfig.dispatchers;
            LogConfig.logEvent(block, 0L);
            return;
        }
        CoroutineLauncher.launch$default(LogConfig.dispatchers, LogConfig.deferredScope, new SafeRunCoroutine(block, null, 1), 2);
    }

    /**
     * Like readString, except that the raw bytes go into state.c as a byte-string object. A zero
     * length stores the shared empty value so() .b and no bytes are copied.
     */
    public static int readBytes(byte[] data, int pos, hi state) {
        // Read length
        pos = readRawVarint32(data, pos, state);
        int length = state.a;
        
        if (length < 0) {
            ThrowHelpers.throwWrapped("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        }
        if (length > data.length - pos) {
            ThrowHelpers.throwWrapped("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        
        if (length == 0) {
            state.c = so.b;
            return pos;
        }
        
        // Extract bytes from array for length bytes starting at the specified position
        Object result = so.a(data, pos, length);
        
        state.c = result;
        return pos + length;
    }

    /**
     * Advances past one field without keeping its value, following the same wire-type rules as
     * parseFieldInto. Fixed-width types only move the position by 8 or 4 bytes.
     */
    public static int skipField(int wireTag, byte[] data, int pos, int limit, hi state) {
        if (wireTag >>> 3 == 0) {
            ThrowHelpers.throwWrapped("Protocol message contained an invalid tag (zero).");
            return 0;
        }

        switch (wireTag & 7) {
            case 0:
                // Varint wire type
                return readRawVarint64(data, pos, state);
            case 1:
                // Fixed64 wire type
                return pos + 8;
            case 2:
                // Length-delimited wire type
                return readRawVarint32(data, pos, state) + state.a;
            case 3:
                // Group wire type: skip until the matching end tag
                int endTag = (wireTag & -8) | 4;
                int tag = 0;

                if (++state.d < 100) {
                    while (pos < limit) {
                        pos = readRawVarint32(data, pos, state);
                        tag = state.a;
                        if (tag == endTag) {
                            break;
                        }
                        pos = skipField(tag, data, pos, limit, state);
                    }

                    state.d--;
                    if (pos <= limit && tag == endTag) {
                        return pos;
                    }
                    ThrowHelpers.throwWrapped("Failed to parse the message.");
                    return 0;
                }
                ThrowHelpers.throwWrapped("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return 0;
            case 5:
                // Fixed32 wire type
                return pos + 4;
            default:
                ThrowHelpers.throwWrapped("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    // Lazily creates the analytics instance and refreshes the usage user properties.
    public static FirebaseAnalytics getAnalytics(Context context) {
        // Double-checked locking on the volatile field creates the instance only once. If creation
        // throws, null is returned and the field stays null, so the next call tries again.
        if (firebaseAnalytics == null) {
            synchronized (ResultUtils.class) {
                if (firebaseAnalytics == null) {
                    try {
                        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
        }
        // Each property is a rounded-up bucket. An average session of 45,000 ms gives
        // sess_time_30s "2", and 21 sessions give sess_cnt_20 "2". Averages under 5,000 ms and
        // zero sessions are not reported.
        if (firebaseAnalytics != null) {
            BaseApplication defaultStats = BaseApplication.instance;
            BaseApplication stats = ActivityProvider.getApplication();
            if (stats != null) {
                FirebaseAnalytics analytics = firebaseAnalytics;
                stats.refresh();
                long totalTime = stats.avgSessionMs;
                if (totalTime >= 5000L) {
                    String s = Long.toString((long) Math.ceil(totalTime / 30000.0));
                    analytics.setUserProperty("sess_time_30s", s);
                }
                stats.refresh();
                int sessionCount = stats.sessionCount;
                if (sessionCount >= 1) {
                    String s = Long.toString((long) Math.ceil(sessionCount / 20.0));
                    analytics.setUserProperty("sess_cnt_20", s);
                }
                long installTime = PackageUtils.getFirstInstallTime(stats);
                long zero = 0L;
                if (installTime != 0L) {
                    // Elapsed time is clamped at zero if the clock is earlier than the install
                    // time. Dividing by 6.048E08 ms (one week) and rounding up means 8 days
                    // reports "2". A zero install time skips this property.
                    long currentTimeMillis = System.currentTimeMillis();
                    // Whole weeks since install
                    String s = Long.toString((long) Math.ceil((currentTimeMillis > installTime ? currentTimeMillis - installTime : zero)
                            / 6.048E08));
                    analytics.setUserProperty("install_weeks", s);
                }
            }
        }
        return firebaseAnalytics;
    }

    /**
     * Asks the list for a view sized at twice its current size. An empty list asks for size 0.
     */
    public static ViewableList doubleCapacity(ViewableList list) {
        return list.viewAt(list.size() * 2);
    }

    /**
     * Returns the intercepted form of a ContinuationImpl. Any other continuation, or a null
     * interception result, returns the argument unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl interceptable;
        if (continuation instanceof ContinuationImpl) {
            interceptable = (ContinuationImpl) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            Continuation result = interceptable.intercepted();
            if (result != null) {
                return result;
            }
        }
        return continuation;
    }

    // Snaps the value to the slider's step grid and clamps it to the slider's range.
    public static final void setSliderValue(Slider slider, int value) {
        float stepSize = slider.getStepSize();
        float snapped;
        if (stepSize == 0.0F) {
            snapped = value;
        } else {
            float valueFrom = slider.getValueFrom();
            // The offset is truncated toward zero before scaling back. With valueFrom 10, step 4
            // and value 17: (17-10)/4 = 1.75 → 1 → 14.
            snapped = (int) ((value - valueFrom) / stepSize) * stepSize + valueFrom;
        }
        // Clamping keeps the value within the slider's range even when the snapped result falls
        // outside it. A value below valueFrom truncates upward and is then lifted to valueFrom.
        slider.setValue(Math.min(Math.max(snapped, slider.getValueFrom()), slider.getValueTo()));
    }

    /**
     * A non-negative first byte is a complete one-byte varint. Otherwise the slow reader continues
     * from the next byte, using this byte's low seven bits.
     */
    public static int readRawVarint32(byte[] data, int pos, hi state) {
        int next = pos + 1;
        byte b = data[pos];
        if (b >= 0) {
            state.a = b;
            return next;
        }
        return readVarintSlow(b, data, next, state);
    }

    /**
     * Reads one varint for the field, then keeps reading while the following tag equals tag,
     * adding each value. pos is only advanced after a match, so on a different tag it still points
     * at that tag for the caller to read.
     */
    public static int readPackedInts(int tag, byte[] data, int pos, int limit, ViewableList values, hi state) {
        g51 list = (g51) values;
        pos = readRawVarint32(data, pos, state);
        list.b(state.a);
        
        while (pos < limit) {
            int next = pos + 1;
            int nextTag = data[pos];
            if (nextTag < 0) {
                next = readVarintSlow(nextTag, data, next, state);
            } else {
                state.a = nextTag;
            }
            
            if (tag != state.a) {
                break;
            }
            
            pos = readRawVarint32(data, next, state);
            list.b(state.a);
        }
        
        return pos;
    }

    // True while sizes are being computed or have never been computed, or when a "dt_" flag is set.
    public static boolean hasPendingTransfer(Context context, boolean isEnabled) {
        // A last-calculation time of 0 means sizes were never computed, and that counts as pending
        // just as a running calculation does.
        if (!AppSizeCalc.isRunning() && 0L != AppSizeCalc.getLastCalcTime(context)) {
            if (isEnabled) {
                PrefixedSettings prefs = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
                // With isEnabled set, any "dt_" key stored as true marks a pending transfer. If
                // isEnabled is false, or no such key exists, the result is false.
                Iterator iterator = Collections.unmodifiableCollection(prefs.getKeys(true)).iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.startsWith("dt_") && prefs.getBoolean(key, false)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Same scheme as readRawVarint32, but the result is 64-bit and goes into state.b. For example,
     * bytes AC 02 give 0x2C | (2 << 7) = 300, and the returned position is two bytes on.
     */
    public static int readRawVarint64(byte[] data, int pos, hi state) {
        int next = pos + 1;
        long first = data[pos];
        if (first >= 0L) {
            state.b = first;
            return next;
        }
        int end = pos + 2;
        byte b = data[next];
        // The loop runs while the continuation bit (sign bit) of the latest byte is set, adding
        // seven bits per byte. Its end position is one past the last byte read.
        long result = first & 0x7fL | (long) (b & 0x7f) << 7;
        int shift = 7;
        while (b < 0) {
            b = data[end];
            shift += 7;
            result |= (long) (b & 0x7f) << shift;
            end++;
        }
        state.b = result;
        return end;
    }

    /**
     * Builds and finishes one message per consecutive occurrence of tag, and adds each one to
     * result. The read-ahead tag is only consumed when it matches, so the returned position lands
     * on the first different tag or on endPos.
     */
    public static int parseRepeatedMessage(Parser parser, int tag, byte[] fieldData, int pos, int endPos, ViewableList result, hi state) {
        Continuation builder = parser.newBuilder();
        pos = parseMessageField(builder, parser, fieldData, pos, endPos, state);
        parser.finish(builder);
        state.c = builder;
        result.add(builder);
        
        // Read ahead while enough data and the tag matches
        while (pos < endPos) {
            int newPos = pos + 1;
            byte nextTag = fieldData[pos];
            if (nextTag >= 0) { // Single-byte varint
                state.a = nextTag;
            } else { // Multi-byte varint
                newPos = readVarintSlow(nextTag, fieldData, newPos, state);
            }
            
            // Check if the next tag is the same field
            if (tag != state.a) {
                break;
            }
            
            // Same field repeats; parse the next element
            Continuation nextBuilder = parser.newBuilder();
            pos = parseMessageField(nextBuilder, parser, fieldData, newPos, endPos, state);
            parser.finish(nextBuilder);
            state.c = nextBuilder;
            result.add(nextBuilder);
        }
        
        return pos;
    }

    /**
     * The parser receives the group's tag so it can stop at the matching end. The shared depth
     * counter is raised and lowered around the call, as in parseMessageField.
     */
    public static int parseMessageWithLimit(Object target, Parser parser, byte[] data, int pos, int limit, int tag, hi state) {
        hi1 boundedParser = (hi1) parser;
        if (++state.d < 100) {
            pos = boundedParser.a(target, data, pos, limit, tag, state);
            state.d--;
            state.c = target;
            return pos;
        }
        ThrowHelpers.throwWrapped("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        return 0;
    }

    /**
     * Called after the first byte turned out to be negative, with that byte in current. Each
     * further byte adds seven bits until a byte with a clear top bit ends the varint, and the
     * position after it is returned.
     */
    public static int readVarintSlow(int current, byte[] data, int pos, hi state) {
        int result = current & 0x7f;  // 取 first byte
        int start = pos;
        
        current = data[start++];
        result |= (current & 0x7f) << 7;
        if (current >= 0) {
            state.a = result;
            return start;
        }
        
        current = data[start];
        result |= (current & 0x7f) << 14;
        if (current >= 0) {
            state.a = result;
            return start + 1;
        }
        
        current = data[start + 1];
        result |= (current & 0x7f) << 21;
        if (current >= 0) {
            state.a = result;
            return start + 2;
        }
        
        // The fifth byte's low bits fill the top of the int. Any later bytes are consumed by the
        // loop below without changing result, so only the low 32 bits are kept.
        current = data[start + 2];
        result |= (current & 0x7f) << 28;
        if (current >= 0) {
            state.a = result;
            return start + 3;
        }
        
        // 處理更長的 varint
        for (start += 3; ; start++) {
            if (data[start] >= 0) {
                state.a = result;
                return start + 1;
            }
        }
    }

    /**
     * A DispatcherException is unwrapped to its cause first, so the handler sees the underlying
     * failure.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable th) {
        Throwable exception = th;
        if (exception instanceof DispatcherException) {
            exception = ((DispatcherException) exception).cause;
        }
        
        try {
            
            // Get the coroutine exception handler from the context
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerThrowable) {
            // The handler itself threw
            if (exception != handlerThrowable) {
                // If the handler throws something other than the original exception, a wrapper is
                // reported with the original attached as suppressed. Otherwise the original
                // exception is reported unchanged.
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerThrowable);
                AppUtils.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            ObjectUtils.handleUncaught(context, exception);
            return;
        }
        
        // Fall back to default mechanism
        ObjectUtils.handleUncaught(context, exception);
    }

    /**
     * Reads a byte-length prefix, then decodes varints until the position reaches the end of that
     * span, adding each value to the list.
     */
    public static int readPackedVarints(byte[] data, int pos, ViewableList result, hi state) {
        g51 list = (g51) result;
        
        // Read length delimiter
        pos = readRawVarint32(data, pos, state);
        int length = state.a;
        int p = length + pos;
        
        while (pos < p) {
            // Read one varint value
            int i = pos;
            pos = i + 1;
            if (data[i] >= 0) { // Single-byte varint
                state.a = data[i];
            } else { // Multi-byte varint
                pos = readVarintSlow(data[i], data, pos, state);
            }
            
            list.b(state.a);
        }
        
        // A varint that crosses the end of the declared span leaves pos past p, which is treated
        // as truncated input.
        if (pos == p) {
            return pos;
        }
        ThrowHelpers.throwWrapped("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }
}
