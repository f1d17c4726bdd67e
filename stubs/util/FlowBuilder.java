// Stand-in for the billing flow parameters builder.
package util;

import billing.FlowParams;

import java.util.ArrayList;

public final class FlowBuilder {
    public Object updateParams;
    public ArrayList productParams;

    public FlowParams build() {
        return new FlowParams();
    }
}
