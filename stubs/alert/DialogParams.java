// Stand-in for AppCompat's alert parameters under a second name; the fields are in compat.DialogParams.
package alert;

public class DialogParams extends compat.DialogParams {
}
