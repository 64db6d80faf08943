/*
 * Builds a dialog from the ftItemsDialog layout and swaps its message area for a single-choice
 * list. setItems inflates the list layout, puts it in place of the message views, and wires a
 * SingleChoiceAdapter and a ListDialogItemClickListener that marks the tapped row and reports its
 * position. The item listener does not dismiss the dialog itself.
 */
package com.evtanix.android.fundtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.resources.StyleAndViewIds;

public final class ListDialogBuilder
{
  Dialog dialog;
  Context context;
  public int status;
  
  private ListDialogBuilder(final Context context)
  {
    Dialog dlg = new Dialog(context, StyleAndViewIds.dialog);
    dlg.setContentView(LayoutIds.ftItemsDialog);
    
    this.dialog = dlg;
    this.context = context;
    
    status = 0;
  }

  public ListDialogBuilder(Context context, byte unused)
  {
    this(context);
  }

  private View findView(int id)
  {
    return dialog.findViewById(id);
  }

  public final Dialog getDialog()
  {
    return dialog;
  }
  
  /**
   * An Integer title is looked up as a string resource and a String is used as is; any other value
   * leaves the text null.
   */
  public final ListDialogBuilder setTitle(Object title)
  {
    TextView textView = (TextView) findView(ResourceIds.title);
    String text = null;

    if (title instanceof Integer)
    {
      text = context.getString((Integer) title);
    }
    else if (title instanceof String)
    {
      text = title.toString();
    }

    textView.setText(text);
    return this;
  }
  
  public final ListDialogBuilder setItems(List items, DialogItemListener callback)
  {
    int listResId = LayoutIds.ftItemsDialogListView;

    ViewGroup messageLayout = (ViewGroup) findView(ResourceIds.messageLayout);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Passing the parent with attachToRoot false lets the list take its layout parameters from
    // messageLayout without adding it there yet.
    View messageView = inflater.inflate(listResId, messageLayout, false);

    // replace the message area with the list
    messageLayout = (ViewGroup) findView(ResourceIds.messageLayout);
    messageLayout.removeAllViews();
    messageLayout.addView(messageView);
    
    // populate listview
    ListView listView = (ListView) findView(android.R.id.list);
    // The inflated list layout must contain a ListView with id android.R.id.list, which is found
    // through the dialog once it is attached. The adapter starts with the first item selected.
    SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, context, items);
    // set adapter
    listView.setAdapter(adapter);

    // register item click listener
    listView.setOnItemClickListener(new ListDialogItemClickListener(this, adapter, callback));
    
    return this;
  }
}
