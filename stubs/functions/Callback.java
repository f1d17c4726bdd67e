// Stand-in for Kotlin's Function0 (a back callback's enabled-changed hook); only its type is used.
package functions;

public interface Callback {
}
