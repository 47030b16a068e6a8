package com.obvelin.uml.ui;

import org.osgi.framework.Version;

/**
 * An entry with a name, a weight and an optional version.
 * 
 */
public class VersionedEntry
{

	/**
	 * The weight of this entry
	 */
	private int weight;

	/**
	 * The name of this entry
	 */
	private String name;

	/**
	 * The version of this entry
	 */
	private Version version;

	/**
	 * Constructor for the VersionedEntry class.
	 * 
	 * @param entryName
	 *            the name of this entry
	 * @param entryWeight
	 *            the weight of this entry
	 */
	public VersionedEntry(String entryName, int entryWeight)
	{
		// With this constructor the version stays null, so callers of getVersion must handle a
		// null result.
		this(entryName, entryWeight, null);
	}

	/**
	 * Constructor for the VersionedEntry class.
	 * 
	 * @param entryName
	 *            the name of this entry
	 * @param entryWeight
	 *            the weight of this entry
	 * @param entryVersion
	 *            the version of this entry
	 */
	public VersionedEntry(String entryName, int entryWeight, Version entryVersion)
	{
		// Fields are set only here and there are no setters, so an entry never changes after
		// construction.
		this.name = entryName;
		this.weight = entryWeight;
		this.version = entryVersion;
	}

	/**
	 * Returns the name of this entry
	 * 
	 * @return name This entry's name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the weight of this entry
	 * 
	 * @return weight This entry's weight
	 */
	public int getWeight()
	{
		return weight;
	}

	/**
	 * Returns the version of this entry
	 * 
	 * @return version This entry's version
	 */
	public Version getVersion()
	{
		return version;
	}
}
