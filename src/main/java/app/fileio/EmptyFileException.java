package app.fileio;

/** Thrown when the supplied file is empty. */
public class EmptyFileException extends IllegalArgumentException {

  /**
   * This is unchecked. Handlers for IllegalArgumentException also catch it.
   */
  public EmptyFileException() {
    super("The supplied file was empty (zero bytes long)");
  }
}
