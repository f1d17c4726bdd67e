// Stand-in for the Play services version the app asks for.
package playservices;

public class ServicesVersion {
    public static final int VERSION_CODE = 1;
}
