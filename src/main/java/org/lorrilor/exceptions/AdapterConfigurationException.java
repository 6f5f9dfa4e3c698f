package org.lorrilor.exceptions;

/**
 * When an {@link org.lorrilor.Adapter} is not properly configured, this
 * exception will be thrown.
 */
public class AdapterConfigurationException extends RuntimeException {

  /**
   * Carries only a message; being unchecked, callers need not declare or catch it.
   */
  public AdapterConfigurationException(final String string) {
    super(string);
  }
}
