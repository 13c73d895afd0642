/*
 * Tests code points for identifiers: ASCII letters or underscore start one, and later characters
 * may also be digits.
 */
package com.obretra.yesstevemodel;

final class CharClassifier {
  private CharClassifier() {
  }

  public static boolean isDigit(final int n) {
    // Accepts any Unicode digit, not only 0-9.
    return Character.isDigit(n);
  }

  public static boolean isIdentStart(final int n) {
    return ('a' <= n && n <= 'z') || ('A' <= n && n <= 'Z') || n == 95;
  }

  public static boolean isIdentPart(final int n) {
    return isIdentStart(n) || isDigit(n);
  }
}
