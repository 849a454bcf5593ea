/*
 * Groups static helpers that each throw one kind of exception, plus small accessors for newer
 * Android platform classes and fields. The sneakyThrow helper lets checked exceptions such as
 * GeneralSecurityException and IOException leave methods that declare no throws clause.
 */
package unnamed;

import dramerex.vb1;

import android.app.ApplicationExitInfo;
import android.app.LocaleManager;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.graphics.Insets;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class ThrowHelpers implements ThrowingHelper {
    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwLengthTooLarge(int field, int length) {
        // Field and length are joined with no separator: field 3 and length 12 give "Length too
        // large: 312".
        throw new IllegalArgumentException("Length too large: " + field + length);
    }

    public static void throwArrayIndexFormatted(String format, Object[] values) {
        // String.format runs first, so a format that does not match values throws
        // IllegalFormatException instead.
        throw new ArrayIndexOutOfBoundsException(String.format(format, values));
    }

    public static void throwUtf8LengthOverflow(long encodedLength) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + encodedLength);
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwAssertionError(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwCheckedException() throws InvalidWireTypeException {
        throw new InvalidWireTypeException();
    }

    public static void throwWrapped(String message) {
        vb1 exception = new vb1(message);
        // sneakyThrow never returns; the throw in front of it only tells the compiler that the
        // method ends here.
        throw sneakyThrow(exception);
    }

    public static void throwCustomRuntime() {
        // This method has no throws clause, so CodedException must be an unchecked exception type.
        throw new CodedException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwGeneralSecurity(String message) {
        GeneralSecurityException exception = new GeneralSecurityException(message);
        throw sneakyThrow(exception);
    }

    /**
     * These accessors reference LocaleManager, ApplicationExitInfo, SigningInfo, the Insets fields
     * and Configuration.fontWeightAdjustment, which exist only on newer Android API levels, so
     * calling one on an older release fails at run time.
     */
    public static Class getLocaleManagerClass() {
        return LocaleManager.class;
    }

    public static LocaleManager castToLocaleManager(Object service) {
        // A null service passes through the cast as null; any other type throws
        // ClassCastException.
        return (LocaleManager) service;
    }

    public static ApplicationExitInfo castToExitInfo(Object service) {
        return (ApplicationExitInfo) service;
    }

    public static SigningInfo getSigningInfo(PackageInfo info) {
        SigningInfo result = info.signingInfo;
        return result;
    }

    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    public static void throwIllegalStateJoined(String prefix, Object first, Object second) {
        // The parts are joined with no separators: prefix "x=", then 1 and 2, give "x=12".
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIOException(String message) {
        try {
            // The IOException is caught at once and rethrown through sneakyThrow, so it escapes
            // even though the method declares no IOException.
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original exception object is thrown unchanged.
        throw (T) thrown;
    }
}
