/*
 * Interface extending DescribedItem that declares display name and description getters.
 */
package com.obvelin.uml.contextmenu;

public interface NamedItem extends DescribedItem {

	String getDisplayName();

	String getDescription();

}
