/*
 * Mutable record of a token: text, label, kind, an index and an inclusive start..end range. Each
 * constructor first sets index, start and end to -1 and kind to 0. The LocalType constructor then
 * fills these from a local-variable entry and derives end from the start and the length.
 */
package com.obvelin.uml.core;

public class SourceToken
{

	public SourceToken()
	{
		this.index = -1;
		this.kind = 0;
		this.start = -1;
		this.end = -1;
	}

	public SourceToken(LocalType lt)
	{
		this.index = -1;
		this.kind = 0;
		this.start = -1;
		this.end = -1;
		this.text = lt.getName();
		this.label = lt.getDescriptor();
		this.index = lt.getIndex();
		this.start = lt.getStartPc();
		// For example, start 4 and length 10 give end 14, so covers accepts positions 4 through 14
		// for the matching index.
		this.end = this.start + lt.getLength();
	}

	public SourceToken(String text, String label, int kind)
	{
		this.index = -1;
		this.kind = 0;
		this.start = -1;
		this.end = -1;
		this.text = text;
		this.label = label;
		this.kind = kind;
	}

	public void assign(String text, String label, int kind)
	{
		this.text = text;
		this.label = label;
		this.kind = kind;
	}

	public void assignWithIndex(String text, String label, int kind, int index)
	{
		this.text = text;
		this.label = label;
		this.kind = kind;
		this.index = index;
	}

	/**
	 * start and end are not copied, so this token keeps its own range.
	 */
	public void copyFrom(SourceToken token)
	{
		text = token.text;
		label = token.label;
		kind = token.kind;
		index = token.index;
	}

	/**
	 * With the default range of -1..-1, only position -1 matches.
	 */
	public final boolean covers(int index, int position)
	{
		return index == this.index && position >= start && position <= end;
	}

	public String getText()
	{
		return text;
	}

	public int getKind()
	{
		return kind;
	}

	public String getLabel()
	{
		return label;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String text;
	public String label;
	public int index;
	public int kind;
	public int start;
	public int end;
}
