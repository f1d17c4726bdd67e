// Stand-in for Material's pager-adapter observer; the pages never change, so it is never notified.
package pager;

import tabs.TabMediator;

public class AdapterObserver {
    public final TabMediator mediator;

    public AdapterObserver(TabMediator mediator) {
        this.mediator = mediator;
    }
}
