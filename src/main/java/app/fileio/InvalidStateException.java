package app.fileio;

/** Thrown on an invalid state. */
public class InvalidStateException extends IllegalStateException {

  /**
   * This is unchecked. Handlers for IllegalStateException also catch it.
   */
  public InvalidStateException(String message) {
    super(message);
  }

  public InvalidStateException(Throwable cause) {
    super(cause);
  }
}
