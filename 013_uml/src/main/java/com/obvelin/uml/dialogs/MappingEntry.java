package com.obvelin.uml.dialogs;

/**
 * Mapping list entry
 */
class MappingEntry
{
	/**
	 * Constructor.
	 */
	public MappingEntry(MappingDialog dialog, String id, String module)
	{
		this.owner = dialog;
		this.key = id;
		this.value = module;
	}

	/**
	 * Holds the display label, not the mapping key. saveResults converts it through labelToKey.
	 * The entry is mutable so that edits apply in place.
	 */
	private String key;

	private String value;

	/*
	 * Returns the key.
	 */
	public String getKey()
	{
		return key;
	}

	/*
	 * Returns the value.
	 */
	public String getValue()
	{
		return value;
	}

	/*
	 * Sets the key to value.
	 */
	public void setKey(String id)
	{
		this.key = id;
	}

	/*
	 * Sets the value to value.
	 */
	public void setValue(String module)
	{
		this.value = module;
	}

	final MappingDialog owner;
}
