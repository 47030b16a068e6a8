/*
 * Extension point id plus the element and attribute names that ExplorerSetting reads from
 * contributions. Some names serve two roles: ROOT is both the root element and the segment
 * attribute naming a root id, and TYPE is read on rules and targets alike.
 */
package org.obvelin.tools.modeling.project.config;

public interface IExplorerConstants {
	public static final String EXTENSION_ID = "org.obvelin.tools.modeling.Explorer";

	public static final String NATURE = "nature";
    /**
     * Attribute on root elements; its value is the key that segments use to find the root.
     */
    public static final String ROOT_ID = "id";

    public static final String PROJECT = "project";
    public static final String FILTER = "filter";

    public static final String TYPE = "type";
    /**
     * Attribute holding the class of a rule's optional NodeResolver.
     */
    public static final String FINDER = "resolver";
    public static final String PROVIDER = "provider";

    public static final String RESOURCE = "resource";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "image";
    public static final String TARGET = "target";
    public static final String RULE = "rule";
    public static final String ROOT = "root";
    public static final String LABEL_PROVIDER = "labelProvider";
    public static final String EXTENSION = "extension";
    public static final String FILE = "file";

    public static final String SEGMENT = "segment";

}
