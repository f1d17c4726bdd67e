// Stand-in for the consent SDK's form error: its message.
package consent;

public final class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }
}
