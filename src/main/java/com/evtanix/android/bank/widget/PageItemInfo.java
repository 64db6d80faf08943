package com.evtanix.android.bank.widget;

/**
 * Title and subtitle can be set. Index can only be read.
 */
public final class PageItemInfo
{
	private String title;
	private String subtitle;
	private int index;

	public final String getTitle()
	{
		return this.title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final String getSubtitle()
	{
		return this.subtitle;
	}

	public final void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public final int getIndex()
	{
		return this.index;
	}

}
