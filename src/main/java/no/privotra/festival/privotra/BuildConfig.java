package no.privotra.festival.privotra;

/** Fields from the variant currently being built. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "no.privotra.festival.Landsfestivalen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavorLandsfestivalen";
  public static final int VERSION_CODE = 156;
  public static final String VERSION_NAME = "2.0b156";
}
