package com.norrerel.eye.doctor.kids.fun;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
