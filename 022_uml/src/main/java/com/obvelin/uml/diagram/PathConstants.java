/*
 * Shared string constants for platform resource and plugin URIs, the default package and diagram
 * names, and tree labels. Several are composed from others at compile time; DEFAULT_DIAGRAM_FILE,
 * for example, is "(default package).ucd".
 */
package com.obvelin.uml.diagram;

public interface PathConstants {
    
    String RESOURCE_FOLDER = "resource";

    String RESOURCE_PATH = "/" + RESOURCE_FOLDER;

    /**
     * For example, RESOURCE_URI evaluates to "platform:/resource" and PLUGIN_URI to
     * "platform:/plugin".
     */
    String RESOURCE_URI = "platform:" + RESOURCE_PATH;
    
    String PLUGIN_FOLDER = "plugin";

    String PLUGIN_PATH = "/" + PLUGIN_FOLDER;

    String PLUGIN_URI = "platform:" + PLUGIN_PATH;

    /**
     * Name of the default package.
     */
    String DEFAULT_PACKAGE_NAME = "(default package)";
    
    /**
     * Name of the default diagram.
     */
    String DEFAULT_DIAGRAM_NAME = "default diagram";
    
    /**
     * File name of the default diagram.
     */
    String DEFAULT_DIAGRAM_FILE = DEFAULT_PACKAGE_NAME + ".ucd";
       
    /**
     * The labels below are plain literals and do not depend on the path constants.
     */
    String DIAGRAM_LABEL = "Diagram";

    String DEPENDENCIES_LABEL = "Dependencies";

    String ASSOCIATIONS_LABEL = "Associations";

    String GENERALIZATIONS_LABEL = "Generalizations";

    String CIRCULARITIES_LABEL = "Circularities";

}
