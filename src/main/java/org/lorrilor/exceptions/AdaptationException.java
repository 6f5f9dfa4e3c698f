/*
 * Unchecked exception with a message and an optional cause, signalling that adaptation to the
 * requested type failed.
 */
package org.lorrilor.exceptions;

/**
 * Thrown when an object cannot be adapted to the type asked for.
 */
public class AdaptationException extends RuntimeException {

  public AdaptationException(final String string) {
    super(string);
  }

  public AdaptationException(final String string, final Throwable cause) {
    super(string, cause);
  }
}
