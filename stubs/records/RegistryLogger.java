// Stand-in for the billing acknowledge parameters.
package records;

public final class RegistryLogger {
    public String token;
}
