/*
 * Common contract for import and export tools: an identifier, a name, a description, an icon, file
 * extensions, an enabled flag and an option setting. Every property except the enabled flag and
 * the filter extensions has a setter.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.swt.graphics.Image;

public interface IExchangeTool {
	public String getId();

	public void setId(String id);

	public String getDescription();

	public void setDescription(String description);

	public String getName();

	public void setName(String name);

	public String[] getExtensions();

	public String[] getFilterExtensions();

	public void setExtensions(String[] extensions);

	public boolean isEnable();

	public Image getIcon();

	public void setIcon(Image icon);

	public IOptionSetting getSetting();

	public void setSetting(IOptionSetting setting);
}
