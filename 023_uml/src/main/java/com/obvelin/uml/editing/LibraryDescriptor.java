package com.obvelin.uml.editing;

import com.obvelin.uml.project.properties.LibraryKind;

import java.util.Properties;

/**
 * The public fields and the setters write the same state; subclasses supply only the type.
 */
public abstract class LibraryDescriptor
{
	//	The name as it appears in the UI.
	//
	public			String			name;

	//	The logical url for this library.
	//
	public			String			url;

	//	The logical id for this library.
	//
	public			String			id;

	//	The library version or library file version.
	//
	public			String			version;

	//	The library provider as it appears in the UI.
	//
	public			String			provider;
	
	//	The path of the library icon on the file system.
	//
	public			String			iconPath;
	
	public	boolean		enabled;
	
	public	LibraryKind	libraryKind = LibraryKind.DEFAULT;
	
	public LibraryDescriptor ()
	{
	}

	public abstract String getType ();

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName ()
	{
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            The name to set
	 */
	public void setName (String name)
	{
		this.name = name;
	}

	/**
	 * Returns the url.
	 * 
	 * @return String
	 */
	public String getUrl ()
	{
		return url;
	}

	/**
	 * Sets the url.
	 * 
	 * @param url
	 *            The url to set
	 */
	public void setUrl (String url)
	{
		this.url = url;
	}

	/**
	 * Returns the provider.
	 * 
	 * @return String
	 */
	public String getProvider ()
	{
		return provider;
	}

	/**
	 * Sets the provider.
	 * 
	 * @param provider
	 *            The provider to set
	 */
	public void setProvider (String provider)
	{
		this.provider = provider;
	}

	/**
	 * Returns the version.
	 * 
	 * @return String
	 */
	public String getVersion ()
	{
		return version;
	}

	/**
	 * Sets the version.
	 * 
	 * @param version
	 *            The version to set
	 */
	public void setVersion (String version)
	{
		this.version = version;
	}

	/**
	 * Returns the iconPath.
	 * @return String
	 */
	public String getIconPath ()
	{
		return iconPath;
	}

	/**
	 * Sets the iconPath.
	 * @param iconPath The iconPath to set
	 */
	public void setIconPath (String iconPath)
	{
		this.iconPath = iconPath;
	}

	public String getDisplayName ()
	{
		// "Lib" with version "1.0" gives "Lib [1.0]"; a null version gives "Lib", and a null name
		// prints "null".
		return name + (version == null ? "" : " [" + version + "]");
	}

	public String getId ()
	{
		return id;
	}
	
	public void setId (String id)
	{
		this.id = id;
	}
	
	/**
	 * Every field read here is overwritten, so absent keys become null; the icon path uses key
	 * "icon". enabled and libraryKind keep their values.
	 */
	public void load (Properties p)
	{
		id = p.getProperty ("id");
		url = p.getProperty ("url");
		name = p.getProperty ("name");
		iconPath = p.getProperty ("icon");
		version = p.getProperty ("version");
		provider = p.getProperty ("provider");
	}
	
	/**
	 * Type, id and url are always written, null as "null"; other fields only when set. Each entry
	 * ends with a comma, e.g. "type=T,id=a,url=u,version=1,". Keys match those read by load.
	 */
	public String toString ()
	{
		StringBuffer buffer = new StringBuffer ();
		buffer.append ("type"); //$NON-NLS-1$
		buffer.append ("="); //$NON-NLS-1$
		buffer.append (getType ());
		buffer.append (","); //$NON-NLS-1$
		buffer.append ("id"); //$NON-NLS-1$
		buffer.append ("="); //$NON-NLS-1$
		buffer.append (id);
		buffer.append (","); //$NON-NLS-1$
		buffer.append ("url"); //$NON-NLS-1$
		buffer.append ("="); //$NON-NLS-1$
		buffer.append (url);
		buffer.append (","); //$NON-NLS-1$

		if (name != null)
		{
			buffer.append ("name"); //$NON-NLS-1$
			buffer.append ("="); //$NON-NLS-1$
			buffer.append (name);
			buffer.append (","); //$NON-NLS-1$
		}
		if (iconPath != null)
		{
			buffer.append ("icon"); //$NON-NLS-1$
			buffer.append ("="); //$NON-NLS-1$
			buffer.append (iconPath);
			buffer.append (","); //$NON-NLS-1$
		}
		if (provider != null)
		{
			buffer.append ("provider"); //$NON-NLS-1$
			buffer.append ("="); //$NON-NLS-1$
			buffer.append (provider);
			buffer.append (","); //$NON-NLS-1$
		}
		if (version != null)
		{
			buffer.append ("version"); //$NON-NLS-1$
			buffer.append ("="); //$NON-NLS-1$
			buffer.append (version);
			buffer.append (","); //$NON-NLS-1$
		}
		return buffer.toString ();
	}

	public boolean isEnabled ()
	{
		return enabled;
	}

	public void setEnabled (boolean enabled)
	{
		this.enabled = enabled;
	}

	public LibraryKind getLibraryKind ()
	{
		return libraryKind;
	}

	public void setLibraryKind (LibraryKind libraryKind)
	{
		this.libraryKind = libraryKind;
	}
}
