/*
 * Backs an expandable list of SybHelpKnowledge entries: each group row shows an entry's question,
 * and its single child row shows the same entry's answer. The group at position expandedGroup is
 * drawn with the footer layout and shows no question. Group rows are inflated anew on every call,
 * while child rows reuse convertView.
 */
package com.evtanix.android.fundtrade.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.obj.SybHelpKnowledge;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

public final class GroupedListAdapter extends BaseExpandableListAdapter
{
  private List groups = null;
  private LayoutInflater inflater = null;
  /**
   * Position of the group that gets the footer layout; it is set once, in the constructor.
   */
  private int expandedGroup = 0;

  public GroupedListAdapter(Activity activity, List groups, int expandedGroup)
  {
    this.groups = groups;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.expandedGroup = expandedGroup;
  }

  /**
   * Returns the group's own entry, because the answer lives on it; childPosition can only be 0
   * here.
   */
  public final Object getChild(int groupPosition, int childPosition)
  {
    return groups.get(groupPosition);
  }

  public final long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    SybHelpKnowledge info = (SybHelpKnowledge) getChild(groupPosition, childPosition);

    if (convertView == null)
    {
      // A reused child row keeps its structure, so only its answer text is replaced.
      convertView = inflater.inflate(LayoutIds.ftItemContentSybKnowledge, null);
    }

    ((TextView) convertView.findViewById(ResourceIds.ftSybKnowledgeContent)).setText(info.getAnswer());

    return convertView;
  }

  // every group has exactly one child holding its answer
  public final int getChildrenCount(int groupPosition)
  {
    return 1;
  }

  public final Object getGroup(int groupPosition)
  {
    return groups.get(groupPosition);
  }

  public final int getGroupCount()
  {
    return groups.size();
  }

  public final long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    SybHelpKnowledge info = (SybHelpKnowledge) getGroup(groupPosition);
    View groupView;

    // the group at this position shows the footer layout instead of a question
    if (groupPosition == expandedGroup)
    {
      // The footer row gets no holder or arrow, and isExpanded has no effect on it.
      groupView = inflater.inflate(LayoutIds.ftSybHelpFoot, null);
    }
    else
    {
      groupView = inflater.inflate(LayoutIds.ftItemGroupSybKnowledge, null);

      GroupHolder holder = new GroupHolder(this, (byte) 0);
      holder.titleView = (TextView) groupView.findViewById(ResourceIds.ftSybKnowledgeGroupTitle);
      holder.arrowView = (ImageView) groupView.findViewById(ResourceIds.ftSybKnowledgeIndicator);
      groupView.setTag(holder);
      holder.titleView.setText(info.getQuestion());

      // Change the graphic.
      if (isExpanded)
      {
        // A down arrow marks an open group and a right arrow marks a closed one.
        holder.arrowView.setImageResource(DrawableIds.ftKnowledgeArrowDown);
      }
      else
      {
        holder.arrowView.setImageResource(DrawableIds.ftKnowledgeArrowRight);
      }
    }

    return groupView;
  }

  public final boolean hasStableIds()
  {
    // Ids equal positions, so they stay stable only while the groups list keeps its order.
    return true;
  }

  public final boolean isChildSelectable(int groupPosition, int childPosition)
  {
    // Answer rows do not respond to selection.
    return false;
  }
}
