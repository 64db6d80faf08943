/*
 * Runnable that shows the captured message as a toast over the fragment's activity.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.Toast;

final class BaseFragmentToastTask
  implements Runnable
{
  final BaseFragment fragment;
  private final boolean longDuration;
  private final String message;

  BaseFragmentToastTask(BaseFragment paramBaseFragment, String paramString)
  {
    this.fragment = paramBaseFragment;
    this.message = paramString;
    // Always false, so toasts from this task use LENGTH_SHORT.
    this.longDuration = false;
  }

  @Override
  public final void run()
  {
    // A detached fragment has no activity, so the toast is skipped.
    if (this.fragment.getActivity() != null)
      Toast.makeText(this.fragment.getActivity(), this.message, this.longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
  }
}
