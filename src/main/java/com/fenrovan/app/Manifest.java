/*
 * Exposes one custom permission name as a string constant for other code to reference.
 */
package com.fenrovan.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenrovan.app.permission.JPUSH_MESSAGE";
  }
}
