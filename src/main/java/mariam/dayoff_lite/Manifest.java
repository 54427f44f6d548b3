/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package mariam.dayoff_lite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.dayoff_lite.permission.C2D_MESSAGE";
    }
}
