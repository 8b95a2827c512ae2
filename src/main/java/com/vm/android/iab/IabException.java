/*
 * A checked exception that carries an IabResult built from the billing response code and the
 * message.
 */
package com.vm.android.iab;

public final class IabException extends Exception {
  private final IabResult result;

  IabException(int response, String message) {
    super(message);
    result = new IabResult(response, message);
  }

  public IabResult getResult() {
    return result;
  }
}
