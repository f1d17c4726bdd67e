// Stand-in for the billing product-parameters builder: the product and its offer token.
package util;

public final class ValueHolder {
    public Object first;
    public String second;

    public ValueHolder(int kind, boolean flag) {
    }
}
