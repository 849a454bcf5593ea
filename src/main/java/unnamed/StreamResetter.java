package unnamed;

/** Resets a stream with a "refused stream" error. */
public final class StreamResetter extends EventHandler {
  /**
   * Refuses the stream with REFUSED_STREAM, deferred rather than immediate.
   */
  @Override
  public final void handle(Http2Stream stream) {
    stream.closeLater(ErrorCode.REFUSED_STREAM, null);
  }
}
