package fenvarel.cosmos3dlivewallpaperhd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fenvarel.cosmos3dlivewallpaperhd";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.40";
}
