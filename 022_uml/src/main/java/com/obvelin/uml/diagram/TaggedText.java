/*
 * Splits a comment string into plain text and a list of @-tags, each with a name and an optional
 * value, and can rebuild the comment with chosen tags left out. A brace-wrapped tag such as {@link
 * ...} is removed from the text, and a link leaves its label behind. A bare tag runs up to the
 * next '@' that is not directly preceded by '{'. Rebuilding writes the stripped text followed by
 * each kept tag in parse order.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaggedText {
    /**
     * Holds the comment with every tag removed.
     */
    private String text;
    private ArrayList<Tag> parts = new ArrayList<Tag>();
    private char tagChar = '@';
    private char separatorChar = ' ';
    private char openChar = '{';
    private char closeChar = '}';
    
    public TaggedText(String commentString) {
        this.parseText(commentString);
    }
    public String getText() {
        return this.text;
    }
    
    public String getFullText() {
        return getTextExcluding(null);
    }

    /**
     * Cuts just after the first '.', keeping the dot: "Gets a type. More." gives "Gets a type.".
     * Text with no dot is returned whole.
     */
    public String getBaseName() {
        String result = text;
        int idx = text.indexOf('.');
        if (idx > -1 && idx < text.length()) {
            result = text.substring(0, idx + 1);
        }
        return result;
    }
    
    /**
     * Builds a version of the comment text where some tags are not present.
     * To build the original full text use method {@linkplain #getFullText()}.
     * 
     * @param suppressedTagNames Tags not to be included in the returned text
     * @return The full text, except the tags with the given names.
     */
    public String getTextExcluding(String[] suppressedTagNames) {
        // A null array keeps every tag, and names must match exactly. Block tag values keep their
        // trailing newline from parsing, and that newline separates the tags when the text is
        // rebuilt.
        List<String> suppressedTagList = null;
        if (suppressedTagNames != null) {
            suppressedTagList = Arrays.asList(suppressedTagNames);
        }
        StringBuffer result = new StringBuffer();
        result.append(getText());
        for (Tag tag : parts) {
            if (suppressedTagList == null || !suppressedTagList.contains(tag.getName())) {
                result.append(tag.toString());
            }
        }
        return result.toString();
    }
    public void setText(String newText) {
        this.text = newText;
    }
    public void appendText(String additionalText) {
        addText(additionalText, null);
    }
    /**
     * parseText replaces the text but appends the newly parsed tags to parts, so tags parsed
     * earlier remain.
     */
    public void addText(String additionalText, String[] suppressedTagNames) {
        ArrayList<Tag> tagsToKeep = collectTags(suppressedTagNames);
        parseText(additionalText);
        parts.addAll(tagsToKeep);
    }

    private ArrayList<Tag> collectTags(String[] tagNames) {
        ArrayList<Tag> result = new ArrayList<Tag>();
        List<String> tagList = null;
        if (tagNames != null) {
            tagList = Arrays.asList(tagNames);
            }
        if (parts == null) {
            for (Tag tag : parts) {
                if (tagList != null && tagList.contains(tag.getName())) {
                    result.add(tag);
            }
        }
            }
        return result;
    }

    /**
     * Each name appears once, in the order it was first seen.
     */
    public String[] getTagNames() {
        ArrayList<String> tagNames = new ArrayList<String>();
        for (Tag tag : parts) {
            String tn = tag.getName();
            if (!tagNames.contains(tn)) {
                tagNames.add(tn);
            }
        }
        return tagNames.toArray(new String[tagNames.size()]);

    }
    /**
     * Collects the values of every tag with exactly this name, in order; a tag without a value
     * contributes null.
     */
    public String[] getTagValues(String tagName) {
        ArrayList<String> tagValues = new ArrayList<String>();
        for (Tag tag : parts) {
            String tn = tag.getName();
            if (tn.equals(tagName)) {
                tagValues.add(tag.getValue());
            }
        }
        return tagValues.toArray(new String[tagValues.size()]);
    }

    /**
     * Null becomes empty text. Text without '@' is kept verbatim and adds no tags.
     */
    private void parseText(String txt) {
        if (txt == null) {
            text = "";
        } else if (txt.indexOf(tagChar) == -1) {
            text = txt;
        } else {
            StringBuffer sb = new StringBuffer();
            parseSegment(txt, sb);
            text = sb.toString();
        }
    }
    private void parseSegment(String txt, StringBuffer sb) {
        if (txt == null || txt.equals("")) {
            return;
        }
        int start = txt.indexOf(tagChar);
        int start2 = txt.indexOf(openChar);
        int end2 = txt.indexOf(closeChar, start2);
        if (start2 > -1 && start2 == start - 1 && end2 > -1) {
            sb.append(txt.substring(0, start2));
            parseTag(txt.substring(start + 1, end2), sb, true);
            parseSegment(txt.substring(end2 + 1), sb);
        } else if (start > -1) {
            sb.append(txt.substring(0, start));
            int next = txt.indexOf(tagChar, start + 1);
            // an inline tag such as {@link ...} stays in this tag's value
            while (next > -1 && txt.charAt(next - 1) == openChar) {
                next = txt.indexOf(tagChar, next + 1);
            }
            int end = next > -1 ? next : txt.length();
            parseTag(txt.substring(start + 1, end), sb, false);
            parseSegment(txt.substring(end), sb);
        } else {
            sb.append(txt);
        }
    }

    /**
     * The name runs up to the first separator and the value is the rest, or null. For a closed
     * link tag, the label after the target is kept in the text, or the target when there is no
     * label. For example, "link #getType(int) getType(int)" appends "getType(int)".
     */
    private void parseTag(String tagText, StringBuffer sb, boolean closed) {
        int idx = tagText.indexOf(separatorChar);
        String tn = tagText;
        String tv = null;
        if (idx > -1) {
            tn = tagText.substring(0, idx);
            tv = tagText.substring(idx + 1);
        }
        if (parts == null) {
            parts = new ArrayList<Tag>();
        }
        parts.add(new Tag(tn, tv));
        // Only closed link tags put anything into the text; every other tag is removed from it
        // completely.
        if (closed && tn.equals("link") && tv != null) {
            int idx2 = tv.indexOf(separatorChar);
            if (idx2 > -1) {
                sb.append(tv.substring(idx2 + 1));
            } else {
                sb.append(tv);
            }
        }
    }

    public String toString() {
        return getFullText();
    }
    private static class Tag {
        private String name;
        private String value;
        Tag(String n, String v) {
            this.name = n;
            this.value = v;
        }
        public String getName() {
            return this.name;
        }
        public String getValue() {
            return this.value;
        }
        public void setValue(String newValue) {
            this.value = newValue;
        }
        public String toString() {
            // A tag renders as "@name" or "@name value" with no braces, so a rebuilt link appears
            // as a plain "@link ..." after the text.
            return new StringBuilder(String.valueOf('@')).append(this.name).append(this.value == null ? "" : " " + this.value).toString();
        }
    }
     
    /**
     * Parses a sample comment and prints the input next to the text with its tags stripped.
     */
    public static void main(String[] args) {
        String commentString = "Look up an attribute's type by XML 1.0 qualified name.\n" //$NON-NLS-1$
        + "<p>See {@link #getType(int) getType(int)} for a description\n" //$NON-NLS-1$
        + "of the possible types.</p>\n" //$NON-NLS-1$
        + "@param qname The XML 1.0 qualified name.\n" + "@return The attribute type as a string, or null if the\n" + "attribute is not in the list or if qualified names\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "are not available."; //$NON-NLS-1$
        System.out.println("Input:"); //$NON-NLS-1$
        System.out.println(commentString);
        System.out.println("-------------------------------------------------------------------------------------"); //$NON-NLS-1$
        TaggedText ct = new TaggedText(commentString);
        String result = ct.getText();
        System.out.println("Output:"); //$NON-NLS-1$
        System.out.println(result);
        System.out.println("-------------------------------------------------------------------------------------"); //$NON-NLS-1$
    }
}
