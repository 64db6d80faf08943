package com.evtanix.android.bank.widget;

/**
 * A title, a subtitle and an index, which serves as the item's id.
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

	public final void setIndex(int index)
	{
		this.index = index;
	}

}
