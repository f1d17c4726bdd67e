// Stand-in for ArraySet's index-based iterator.
package collection;

import java.util.Iterator;
import java.util.List;

/**
 * Past the end this throws IndexOutOfBoundsException, not NoSuchElementException.
 */
public class SetIterator implements Iterator {
    public final List list;
    public int index;

    public SetIterator(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
