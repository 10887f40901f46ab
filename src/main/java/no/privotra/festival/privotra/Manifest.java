package no.privotra.festival.privotra;

/**
 * Permission name strings, each built on the application id declared in BuildConfig.
 */
public final class Manifest {
  public static final class permission {
    /** Permission required to use Google Cloud Messaging */
    public static final String C2D_MESSAGE="no.privotra.festival.Landsfestivalen.permission.C2D_MESSAGE";
    /** Required to enable using Google Maps inside the app */
    public static final String MAPS_RECEIVE="no.privotra.festival.Landsfestivalen.permission.MAPS_RECEIVE";
  }
}
