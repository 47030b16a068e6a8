/*
 * Splits a one-line attribute spec into type, multiplicity, bounds, name and value strings; parse
 * builds a fresh instance and fills its fields once, and the getters then read them. A colon
 * placed before any '(' divides a type part, read by parseTypePart, from a default part, read by
 * parseDefault. Without such a colon the whole text goes to one of the two, chosen by whether it
 * holds a non-empty bracket pair. Fields that no branch reaches stay null.
 */
package com.obvelin.uml.diagram;

public class AttributeSpecParser
{
    private String value = null;

    private String type = null;

    private String multiplicity = null;

    private String bounds = null;

    private String name = null;

    public static AttributeSpecParser parse(String spec)
    {
        AttributeSpecParser result = new AttributeSpecParser();
        // The spec must not be null, since it is trimmed before parsing.
        result.parseSpec(spec.trim());
        return result;
    }

    private void parseSpec(String spec)
    {
        int index = findSeparator(spec);

        if (index != -1)
        {
            // Example: "int : x = 5" splits at the colon into type "int" and the default part "x =
            // 5", which gives name "x" and value "5".
            parseTypePart(spec.substring(0, index).trim());
            parseDefault(spec.substring(index + 1).trim());
        }
        else if (hasMultiplicity(spec))
        {
            parseTypePart(spec);
        }
        else
        {
            parseDefault(spec);
        }
    }

    private int findSeparator(String spec)
    {
        int lpIndex = spec.indexOf('(');
        int colonIndex = spec.indexOf(':');

        // A colon after an opening parenthesis is not taken as a separator.
        if ((colonIndex == -1) || ((lpIndex != -1) && (colonIndex > lpIndex)))
        {
            return -1;
        }

        int eqIndex = spec.indexOf('=');
        if (eqIndex == -1)
        {
            return colonIndex;

        }
        else
        {
            // Only blanks between colon and '=' mean a ":=" assignment, so "x := 5" returns -1 and
            // parseDefault later strips the colon, giving name "x" and value "5".
            return spec.substring(colonIndex + 1, eqIndex).trim().equals("") ? -1
                    : colonIndex;
        }
    }

    private void parseDefault(String spec)
    {
        int index = spec.indexOf('=');
        if (index != -1)
        {
            String result = spec.substring(0, index).trim();
            if (result.endsWith(":"))
            {
                result = result.substring(0, result.length() - 1).trim();
            }
            // name is set only when an '=' is present; otherwise the whole text becomes the value.
            name = result;
            spec = spec.substring(index + 1).trim();
        }
        value = spec.trim();
    }

    private void parseTypePart(String spec)
    {
        int index = spec.indexOf(' ');
        if (index == -1)
        {
            index = spec.indexOf('[');
        }

        if (index == -1)
        {
            type = spec.trim();
            return;
        }
        else if (index > 0)
        {
            type = spec.substring(0, index).trim();
        }

        int end = spec.indexOf(']');
        if (end == -1)
        {
            return;
        }

        int start = spec.lastIndexOf('[', end);

        int toSign = spec.indexOf('*');
        if (toSign != -1)
        {
            // With a '*' inside or after the first pair, that pair is the multiplicity and the
            // next pair the bounds: "int [1..*] [*]" gives type "int", multiplicity "1..*" and
            // bounds "*".
            if (toSign > start)
            {
                // [..]..[..]
                multiplicity = spec.substring(start + 1, end);
                end = spec.indexOf(']', end + 1);
                if (end == -1)
                {
                    return;
                }

                start = spec.lastIndexOf('[', end);
            }
            bounds = spec.substring(start + 1, end);
        }
        else
        {
            // Without any '*' the first pair is the multiplicity: "int[0..5]" gives type "int" and
            // multiplicity "0..5".
            multiplicity = spec.substring(start + 1, end);
        }
    }

    /**
     * Tells whether the spec contains a non-empty bracket pair.
     */
    private boolean hasMultiplicity(String spec)
    {
        int end = spec.indexOf(']');
        if (end == -1)
        {
            return false;
        }
        int start = spec.lastIndexOf('[', end);

        // An empty pair "[]" counts as none, so parseSpec sends such text to parseDefault.
        return (start + 1 != end);
    }

    /**
     *
     * @return multiplicity (1-5 or 6-*).
     */
    public String getMultiplicity()
    {
        return multiplicity;
    }

    /**
     *
     * @return bounds (* ONLY).
     */
    public String getBounds()
    {
        return bounds;
    }

    /**
     * Get the value
     *
     * @return the value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Get the name
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Get the type
     *
     * @return the type
     */
    public String getType()
    {
        return type;
    }
}
