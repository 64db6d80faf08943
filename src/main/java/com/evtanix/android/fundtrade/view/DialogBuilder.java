/*
 * Builds a styled dialog from the ftDialog layout through chained setters for the title, the
 * message and up to two buttons, then hands it out through getDialog. A text argument may be a
 * string resource id or a String, and resolveText turns either into display text. The button
 * setters record primaryButton and attach listeners that dismiss the dialog before reporting a
 * button index. Call every setter before getDialog, because getDialog is where the empty button
 * row is dropped.
 */
package com.evtanix.android.fundtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.resources.StyleAndViewIds;

public final class DialogBuilder
{
  Dialog dialog;
  Context context;
  public int status;
  Button primaryButton;
  
  private DialogBuilder(final Context context)
  {
    Dialog dlg = new Dialog(context, StyleAndViewIds.dialog);
    dlg.setContentView(LayoutIds.ftDialog);
    
    this.dialog = dlg;
    this.context = context;
    
    status = 0;
  }

  public DialogBuilder(Context context, byte unused)
  {
    this(context);
  }

  private View findView(int id)
  {
    return dialog.findViewById(id);
  }

  /**
   * An Integer is looked up as a string resource and a String is returned as is; anything else,
   * null included, yields null.
   */
  private String resolveText(Object text)
  {
    if (text instanceof Integer)
    {
      return context.getString((Integer) text);
    }
    else if (text instanceof String)
    {
      return text.toString();
    }
    else
    {
      return null;
    }
  }

  public final Dialog getDialog()
  {
    // primaryButton stays null unless a button setter ran, so only dialogs without buttons lose
    // the button row.
    if (primaryButton == null)
    {
      // remove buttons
      ViewGroup buttonsGrp = (ViewGroup) findView(ResourceIds.btnsLayout);
      ((ViewGroup) findView(ResourceIds.root)).removeView(buttonsGrp);
    }
    
    return dialog;
  }
  
  public final DialogBuilder setTitle(Object title)
  {
    TextView textView = (TextView) findView(ResourceIds.title);
    ImageView imageView = (ImageView)findView(ResourceIds.dialogLine);
    textView.setText(resolveText(title));
    textView.setVisibility(View.VISIBLE);
    imageView.setVisibility(View.VISIBLE);
    return this;
  }
  
  public final DialogBuilder setMessage(Object message)
  {
    ((TextView) findView(ResourceIds.message)).setText(resolveText(message));
    return this;
  }
  
  public final DialogBuilder setPositiveButton(Object label, DialogButtonListener callback)
  {
    // The single button is the right-hand one and reports index 0; the left one is hidden.
    Button btn = (Button) findView(ResourceIds.right);
    btn.setText(resolveText(label));
    btn.setOnClickListener(new SingleButtonListener(this, callback));
    primaryButton = btn;
    
    ((Button) findView(ResourceIds.left)).setVisibility(View.GONE);
    
    return this;
  }
  
  public final DialogBuilder setButtons(Object title1, Object title2, DialogButtonListener callback)
  {
    Button btn = (Button) findView(ResourceIds.left);
    btn.setText(resolveText(title1));
    // The shared callback tells the buttons apart by index: 0 for the left button and 1 for the
    // right.
    btn.setOnClickListener(new DualButtonFirstListener(this, callback));
    primaryButton = btn;
    
    btn = (Button) findView(ResourceIds.right);
    btn.setText(resolveText(title2));
    btn.setOnClickListener(new DualButtonSecondListener(this, callback));
    
    return this;
  }
  
}
