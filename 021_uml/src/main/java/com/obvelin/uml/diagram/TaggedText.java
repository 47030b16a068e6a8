package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

public class TaggedText {
    private String text; // text with the tags expanded

    private ArrayList<Part> parts = new ArrayList<Part>(); // all the tagged parts

    private char tagChar = '@';

    private char separatorChar = ' ';

    private char openChar = '{';

    private char closeChar = '}';

    private static class Part {
        private String name;

        private String value;

        /**
         * Constructor
         *
         * @param name
         * @param value
         */
        Part(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Method gets
         *
         * @return Returns the name.
         */
        public String getName() {
            return name;
        }

        /**
         * Method gets
         *
         * @return Returns the value.
         */
        public String getValue() {
            return value;
        }

        /**
         * Method setValue.
         *
         * @param value The value to set.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // Always prints '@', and a space before a value, whatever tagChar and separatorChar
            // hold. A null value prints as "@name".
            return new StringBuffer(String.valueOf('@')).append(name).append(value == null ? "" : " " + value).toString();
        }
    }

    /**
     * Constructor
     *
     * @param text
     */
    public TaggedText(String text) {
        parseText(text);
    }

    /**
     * Returns the text only excluding any associated parts.
     *
     * @return String
     */
    public String getText() {
        return this.text;
    }

    /**
     * Returns the visible text excluding any associated parts.
     *
     * @return String
     */
    public String getVisibleText() {
        return getTextExcluding(null);
    }

    /**
     * Returns the text up to and including the first '.', so "a.b.C" gives "a.". Text without a
     * dot is returned whole.
     */
    public String getPackagePrefix() {
        String prefix = this.text;
        int pos = this.text.indexOf('.');
        // A found position is always below the length, so only the pos > -1 test decides.
        if ((pos > -1) && (pos < this.text.length())) {
            prefix = this.text.substring(0, pos + 1);
        }
        return prefix;
    }

    /**
     * Returns text excluding the specified part names.
     *
     * @param excludedParts
     * @return String
     */
    public String getTextExcluding(String[] excludedParts) {
        // A null array excludes nothing. Kept parts are appended right after the text, in list
        // order, with no separator.
        List<String> excludeNames = null;
        if (excludedParts != null) {
            excludeNames = java.util.Arrays.asList(excludedParts);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(getText());
        for (Part part : this.parts) {
            if (excludeNames == null || excludeNames.contains(part.getName()) == false) {
                sb.append(part.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Sets the given text.
     *
     * @param text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Replaces the text with the given one, parsing its tags.
     *
     * @param text
     */
    public void append(String text) {
        appendText(text, null);
    }

    /**
     * Replaces the text with the given one, parsing its tags and keeping the
     * parts of the specified names.
     *
     * @param text
     * @param excludedParts
     */
    public void appendText(String text, String[] excludedParts) {

        // remember any occurrances of the specified parts
        ArrayList<Part> foundParts = collectPartsNamed(excludedParts);

        // now re-parse the new text
        this.parts.clear();
        parseText(text);

        // re-insert the the saved parts, where applicable
        this.parts.addAll(foundParts);
    }

    /**
     * Returns parts having any of the specified names.
     *
     * @param partNames
     * @return ArrayList
     */
    private ArrayList<Part> collectPartsNamed(String[] partNames) {
        ArrayList<Part> foundParts = new ArrayList<Part>();
        // A null name array matches no part.
        List<String> names = null;
        if (partNames != null) {
            names = java.util.Arrays.asList(partNames);
        }
        if (this.parts != null) {
            for (Part part : this.parts) {
                if (names != null && names.contains(part.getName()))
                    foundParts.add(part);
            }
            return foundParts;
        }
        return foundParts;
    }

    /**
     * Returns tagged part names.
     *
     * @return String[] of the distinct part names
     */
    public String[] getPartNames() {
        // Keeps the order in which names first appear and drops repeats.
        ArrayList<String> names = new ArrayList<String>();
        for (Part part : this.parts) {
            String partName = part.getName();
            if (names.contains(partName) == false)
                names.add(partName);
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Returns tagged part values for the specified part name.
     *
     * @return String[]
     */
    public String[] getPartValues(String named) {
        // A null name never matches, so the result is then empty.
        ArrayList<String> values = new ArrayList<String>();
        for (Part part : this.parts) {
            if ((part.getName().equals(named)))
                values.add(part.getValue());
        }
        return values.toArray(new String[values.size()]);
    }

    /**
     * Method parseText.
     *
     * @param text
     */
    private void parseText(String text) {
        // Null becomes an empty string. Text without the tag character is stored as-is, without
        // scanning.
        if (text == null) {
            this.text = "";
        } else if (text.indexOf(tagChar) == -1) {
            this.text = text;
        } else {
            StringBuffer sb = new StringBuffer();
            expandTags(text, sb);
            this.text = sb.toString();
        }

    }

    /**
     * Method expandTags.
     *
     * @param source
     * @param sb
     */
    private void expandTags(String source, StringBuffer sb) {
        // Example: "a {@link #x y} b" expands to "a y b".
        if (source == null || source.equals(""))
            return;
        int tagCharPos = source.indexOf(this.tagChar);
        int beginCharPos = source.indexOf(this.openChar);
        int endCharPos = source.indexOf(this.closeChar, beginCharPos);
        // The brace form applies only when '{' sits directly before the first '@' and a '}'
        // follows it. Otherwise the first '@' is treated as a bare tag.
        if (beginCharPos > -1 && beginCharPos == tagCharPos - 1 && endCharPos > -1) {
            sb.append(source.substring(0, beginCharPos));
            expandPart(source.substring(tagCharPos + 1, endCharPos), sb, true);
            String tail = source.substring(endCharPos + 1);
            // Recursing on what follows '}' handles several inline tags in one string, left to
            // right.
            expandTags(tail, sb);
        } else if (tagCharPos > -1) {
            // Only the text before a bare tag is kept. Its value runs to the next '@' that opens
            // no inline tag, and later tags are expanded the same way, so "Text.\n@param q x"
            // gives "Text.\n".
            sb.append(source.substring(0, tagCharPos));
            int next = source.indexOf(this.tagChar, tagCharPos + 1);
            // an inline tag such as {@link ...} stays in this tag's value
            while (next > -1 && source.charAt(next - 1) == this.openChar) {
                next = source.indexOf(this.tagChar, next + 1);
            }
            int end = next > -1 ? next : source.length();
            expandPart(source.substring(tagCharPos + 1, end), sb, false);
            expandTags(source.substring(end), sb);
        } else {
            sb.append(source);
        }
    }

    /**
     * Method expandPart.
     *
     * @param found
     * @param sb
     */
    private void expandPart(String found, StringBuffer sb, boolean parentheses) {
        // The name runs to the first separator. Without a separator the tail is null.
        int pos = found.indexOf(separatorChar);
        String name = found;
        String tail = null;
        if (pos > -1) {
            name = found.substring(0, pos);
            tail = found.substring(pos + 1);
        }
        if (this.parts == null) {
            this.parts = new ArrayList<Part>();
        }
        parts.add(new Part(name, tail)); // add on demand
        /*
         * To get the real value, other than output the tag string.
         */
        if (parentheses && name.equals("link") && tail != null) {
            // like:@{link oclstring ModelReview}
            int index = tail.indexOf(separatorChar);
            // The label is whatever follows the first separator in the tail. Without a label the
            // target itself is emitted, so "{@link a b}" adds "b" and "{@link a}" adds "a".
            if (index > -1) {
                sb.append(tail.substring(index + 1));
            } else {
                sb.append(tail);
            }
        }
    }

    /**
     * Method toString.
     *
     * @return String
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getVisibleText();
    }

    /**
     * Used for simple debugging
     *
     * @param args
     */
    public static void runDemo(String[] args) {
        // The sample holds one inline link tag followed by bare @param and @return tags, so the
        // printed output ends just before "@param".
        String in = "Look up an attribute's type by XML 1.0 qualified name.\n" + "<p>See {@link #getType(int) getType(int)} for a description\n"
                + "of the possible types.</p>\n" + "@param qname The XML 1.0 qualified name.\n" + "@return The attribute type as a string, or null if the\n"
                + "attribute is not in the list or if qualified names\n" + "are not available.";
        System.out.println("Input:");
        System.out.println(in);
        System.out.println("-------------------------------------------------------------------------------------");
        TaggedText tt = new TaggedText(in);
        String ot = tt.getText();
        System.out.println("Output:");
        System.out.println(ot);
        System.out.println("-------------------------------------------------------------------------------------");
    }
}
