// Stand-in for the billing flow's product parameters.
package billing;

public final class ProductParams {
    public ProductParams(ProductParamsBuilder builder) {
    }
}
