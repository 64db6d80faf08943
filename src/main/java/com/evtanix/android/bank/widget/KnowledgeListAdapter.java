/*
 * Backs an expandable list of finance knowledge entries, where each group is one PageItemInfo. The
 * group row shows the item's title with an arrow that reflects its expanded state. Its single
 * child row shows the subtitle of the same item. Items come from the constructor or from setItems,
 * which notifies observers so the list redraws.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

import java.util.List;

/**
 * 理财知识列表adapter
 *
 */
public final class KnowledgeListAdapter extends BaseExpandableListAdapter {

    /**
     * 知识数据
     */
    private List items = null;

    /**
     * 视图加载器
     */
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param contenxt
     *            上下文
     * @param items
     *            理财知识数据
     */
    public KnowledgeListAdapter(Context contenxt, List items) {
        // items must not be null, since getGroupCount and getGroup use it directly.
        this.items = items;
        inflater = (LayoutInflater) contenxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置数据
     *
     * @param items
     *            理财知识数据
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: each group has exactly one child, and that child is the
        // group's own item.
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 in practice, because getChildrenCount returns 1.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Items must be PageItemInfo instances, or this cast throws ClassCastException.
        PageItemInfo child = (PageItemInfo) getChild(groupPosition, childPosition);
        View view = null;
        if (convertView == null) {
            // Child rows keep no holder, so the content view is looked up again on every bind.
            view = inflater.inflate(R.layout.item_content_financing_knowledge, null);
        }
        else {
            view = convertView;
        }
        TextView textView = (TextView) view.findViewById(R.id.content);
        textView.setText(child.getSubtitle());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A fixed single child per group, which getChild and getChildId depend on.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds() returns true, so getIndex() must be unique and unchanging per item; items
        // must hold PageItemInfo or this cast throws.
        PageItemInfo group = (PageItemInfo) items.get(groupPosition);
        return group.getIndex();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        PageItemInfo group = (PageItemInfo) getGroup(groupPosition);
        View view = null;
        GroupViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_group_financing_knowledge, null);
            holder = new GroupViewHolder();
            holder.groupTitle = (TextView) view.findViewById(R.id.group_title);
            holder.indicator = (ImageView) view.findViewById(R.id.indicator);
            // Storing the holder as the tag lets recycled group rows skip the findViewById
            // lookups.
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        holder.groupTitle.setText(group.getTitle());
        // A down arrow marks an expanded group and a right arrow a collapsed one; the arrow is set
        // on every bind because recycled rows may carry the other state.
        if (isExpanded) {
            holder.indicator.setImageResource(R.drawable.knowledge_arrow_down);
        }
        else {
            holder.indicator.setImageResource(R.drawable.knowledge_arrow_right);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }
    
}
