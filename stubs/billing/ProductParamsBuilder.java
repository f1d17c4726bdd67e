// Stand-in for the billing product-parameters builder: the product and its offer token.
package billing;

public final class ProductParamsBuilder {
    public ProductInfo productDetails;
    public String offerToken;

    public ProductParamsBuilder(int kind, boolean flag) {
    }
}
