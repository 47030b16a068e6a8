/*
 * Pairs a name with an optional display label; getDisplayName falls back to the name when no label
 * was given.
 */
package com.obvelin.uml.diagram;

public class NamedLabel
{
    public String name;
    public String label;
    public NamedLabel(String name)
    {
        this.name = name;
    }
    public NamedLabel(String name, String label)
    {
        this.name = name;
        this.label = label;
    }
    public String getDisplayName()
    {
        if (label == null)
            return getName();
        return label;
    }
    public String getName()
    {
        return name;
    }
}
