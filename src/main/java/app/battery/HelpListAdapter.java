/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * texts, one view per row. Positions index the groups list, and the title at that position is the
 * key into childrenByGroup, so every title in groups needs an entry in the map.
 */
package app.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrero.bateryhelp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class HelpListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final ArrayList groups;
    public final LinkedHashMap childrenByGroup;

    public HelpListAdapter(Context context, ArrayList groups, LinkedHashMap childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        Object group = this.groups.get(groupPosition);
        Object children = this.childrenByGroup.get(group);
        // A title with no entry in the map fails here with a NullPointerException instead of
        // returning null.
        Objects.requireNonNull(children);
        return ((List) children).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String text = (String) getChild(groupPosition, childPosition);
        View view = convertView;
        // A recycled row is reused as is. Only a new row is inflated, and without a parent, so it
        // is not attached here.
        if (view == null) {
            Object systemService = this.context.getSystemService("layout_inflater");
            view = ((LayoutInflater) systemService).inflate(R.layout.list_item, null);
        }
        View textView = view.findViewById(R.id.list_item_view);
        ((TextView) textView).setText(text);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Counts the child list of the title at that position; entries built by
        // HelpFragment.addHelpEntry have one child each.
        Object group = this.groups.get(groupPosition);
        Object children = this.childrenByGroup.get(group);
        Objects.requireNonNull(children);
        return ((List) children).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String header = (String) this.groups.get(groupPosition);
        View view = convertView;
        if (view == null) {
            Object systemService = this.context.getSystemService("layout_inflater");
            view = ((LayoutInflater) systemService).inflate(R.layout.list_group, null);
        }
        View textView = view.findViewById(R.id.lbl_list_header);
        ((TextView) textView).setTypeface(null, 1);
        ((TextView) textView).setText(header);
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // ExpandableListView delivers child clicks, such as the one CodeCopyClickListener handles,
        // only for selectable children.
        return true;
    }
}
