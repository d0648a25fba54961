package allen.com.rntestproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission string scoped to the application id, used to restrict push message broadcasts.
     */
    public static final String JPUSH_MESSAGE = "com.tc168.yyh61.permission.JPUSH_MESSAGE";
  }
}
