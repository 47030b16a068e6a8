package org.obvelin.tools.modeling.project.config;

/**
 * A model type, given as the URI of its EClass, that a rule or a resource of the explorer
 * extension shows as children.
 */
public class Target {

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

}
