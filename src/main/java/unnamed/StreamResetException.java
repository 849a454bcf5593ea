/*
 * An IOException that carries the ErrorCode of a reset stream; its message comes from
 * ObjectUtils.withPrefix applied to the code and "stream was reset: ".
 */
package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {

  public final ErrorCode stream;

  public StreamResetException(ErrorCode errorCode) {
    super(ObjectUtils.withPrefix(errorCode,
        "stream was reset: "));
    stream = errorCode;
  }
}
