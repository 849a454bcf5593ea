package unnamed;

import java.util.Arrays;

/** Holds either a value or an error. */
public final class Outcome {
  /** Available value (or <pre>null</pre>). */
  public final Object value;

  /** Error in case {@link Outcome} is an error. */
  public final Throwable error;

  /** Creates {@link Outcome} from the value. */
  public Outcome(Object value) {
    // Only one of value and error is set; the other stays null.
    this.value = value;
    error = null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Outcome)) {
      return false;
    }
    Outcome other = (Outcome) o;
    Object value = this.value;
    // Values are compared with the value's own equals. A null value never matches here, so
    // outcomes without a value fall through to the error check.
    if (value != null && value.equals(other.value)) {
      return true;
    }
    Throwable error = this.error;
    if (error != null && other.error != null) {
      // Errors compare by their toString text, so different throwable instances with the same
      // class and message are equal.
      return error.toString().equals(other.error.toString());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {value, error == null ? null : error.toString()});
  }

  /** Creates {@link Outcome} from the error. */
  public Outcome(Throwable error) {
    this.error = error;
    value = null;
  }
}
