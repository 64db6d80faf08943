/*
 * Watches the text field tied to highCheckBox in WarningActivity. Any text ticks the box, clearing
 * the field unticks it, and input is held to at most four characters after the decimal point.
 */
package com.evtanix.android.bank.ifund.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class WarningHighTextWatcher
  implements TextWatcher
{
  final WarningActivity activity;

  WarningHighTextWatcher(WarningActivity warningactivity)
  {
    super();
    activity = warningactivity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
      if(editable.toString() != null && editable.toString().length() > 0)
      {
          activity.highCheckBox.setChecked(true);
          String s = editable.toString();
          int i = s.indexOf(".");
          if(i != -1)
          {
              String s1 = s.substring(i + 1);
            // With more than four characters after the first dot, the final character is deleted,
            // so "1.23456" becomes "1.2345"; editing the Editable here triggers afterTextChanged
            // again.
            if(s1 != null && s1.length() > 4)
              editable.delete(s.length() - 1, s.length());
          }
      } else
      {
          activity.highCheckBox.setChecked(false);
      }
  }



  @Override
  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
  {}

  @Override
  public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
  {
  }
}
