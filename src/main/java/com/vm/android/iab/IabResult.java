/*
 * Pairs a billing response code with a readable message, and code 0 counts as success.
 */
package com.vm.android.iab;

public final class IabResult {
  String message;
  int responseCode;

  public IabResult(int response, String message) {
    this.responseCode = response;
    // A null or blank message becomes just the response description. Otherwise the description is
    // appended, so "x" becomes "x (response: " plus the description plus ")".
    if (message == null || message.trim().length() == 0)
      this.message = IabHelper.getResponseDesc(response);
    else this.message = message + " (response: "
        + IabHelper.getResponseDesc(response) + ")";
  }

  public final boolean isSuccess() {
    return responseCode == 0;
  }

  @Override
  public final String  toString() {
    return "IabResult: " + message;
  }
}
