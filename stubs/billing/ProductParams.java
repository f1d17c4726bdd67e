// Stand-in for the billing flow's product parameters.
package billing;

import util.ValueHolder;

public final class ProductParams {
    public ProductParams(ValueHolder builder) {
    }
}
