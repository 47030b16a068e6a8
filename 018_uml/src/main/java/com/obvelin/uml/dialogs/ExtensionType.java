package com.obvelin.uml.dialogs;

import java.util.Properties;

/**
 * A library or profile entry of a project category. Its string form is one entry of the list
 * ProfileEntryParser reads back: "type=kind" then each set attribute as "key=value", joined by
 * ArchitectConstants.LIST_SEPARATOR, for example "type=profile,url=profiles/a.uml,exported=false".
 */
public abstract class ExtensionType implements ArchitectConstants {

	protected String url;
	protected String name;
	protected String version;
	protected String provider;
	protected String icon;
	protected String id;
	protected boolean exported;

	/**
	 * @return the value of the type attribute that marks this kind of entry.
	 */
	protected abstract String getKind();

	public void setUrl(String url) {
		this.url = url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	/**
	 * Reads the attributes written by toString; a missing attribute reads as null, and a missing
	 * exported flag as false.
	 */
	public void load(Properties properties) {
		setUrl(properties.getProperty(URL_ATTRIBUTE));
		setName(properties.getProperty(NAME_ATTRIBUTE));
		setVersion(properties.getProperty(VERSION_ATTRIBUTE));
		setProvider(properties.getProperty(PROVIDER_ATTRIBUTE));
		setIcon(properties.getProperty(ICON_ATTRIBUTE));
		setId(properties.getProperty(ID_ATTRIBUTE));
		setExported(Boolean.valueOf(properties.getProperty(EXPORTED_ATTRIBUTE)).booleanValue());
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		append(buffer, TYPE_ATTRIBUTE, getKind());
		append(buffer, URL_ATTRIBUTE, url);
		append(buffer, NAME_ATTRIBUTE, name);
		append(buffer, VERSION_ATTRIBUTE, version);
		append(buffer, PROVIDER_ATTRIBUTE, provider);
		append(buffer, ICON_ATTRIBUTE, icon);
		append(buffer, ID_ATTRIBUTE, id);
		append(buffer, EXPORTED_ATTRIBUTE, String.valueOf(exported));
		return buffer.toString();
	}

	private static void append(StringBuffer buffer, String key, String value) {
		if (value == null) {
			return;
		}
		if (buffer.length() > 0) {
			buffer.append(LIST_SEPARATOR);
		}
		buffer.append(key).append('=').append(value);
	}
}
