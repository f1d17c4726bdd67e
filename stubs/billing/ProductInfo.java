// Stand-in for the billing product details of an in-app product (no subscription offers).
package billing;

public final class ProductInfo {
    public Object subscriptionOffers;
    public final OfferDetails offer = new OfferDetails();

    public ProductInfo(String id) {
        offer.offerToken = id;
    }

    public OfferDetails getOfferDetails() {
        return offer;
    }

    public static final class OfferDetails {
        public String offerToken;
    }
}
