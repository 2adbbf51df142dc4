package ar.edu.utn.frvm.autogestion.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
