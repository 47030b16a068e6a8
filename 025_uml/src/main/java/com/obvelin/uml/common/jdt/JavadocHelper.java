/*
 * Holds a Javadoc comment as free text plus an ordered list of tags, where each tag carries either
 * a plain value or attributes written as name="value". setContent parses a JDT Javadoc, or text
 * converted through CommentHelper, into tags; it clears the free text, and setTagValue splits each
 * tag's text into attributes or keeps it whole as a value. getContent and getDescription rebuild
 * text from these parts, and the description drops tags named in AnnotationNames.UML_TAGS.
 * Mutators first call check, which throws while the error flag is set and no parse is running.
 */
package com.obvelin.uml.common.jdt;

import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;

public class JavadocHelper {

	/**
	 * True only while setContent runs parse, which lets check pass for tag setters called
	 * mid-parse.
	 */
	private boolean parsing;

	private boolean parsingError;

	/**
	 * Tags in creation or parse order, which is also the order of output and of getTags.
	 */
	private List tagOrder = new java.util.ArrayList();

	/**
	 * Free text written before the tags. It is null after setContent.
	 */
	private String comment;

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public boolean isOnParsingError() {
		return parsingError;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		check();
		this.comment = comment;
	}

	// ensure that we do not work with blocked object
	public void check() {
		// Calls are blocked only when the error flag is set outside a parse. During parsing every
		// setter passes.
		if (parsingError && (!parsing))
			throw new IllegalStateException("Forbidden call, object is in error state");
	}

	public String getDescription() {
		return computeContent(false);
	}

	public String getContent() {
		return computeContent(true);
	}

	// include UML tags when includeUMLTags is true
	private String computeContent(boolean includeUMLTags) {
		check();
		// An unchanged parsed tag reproduces its original text. Otherwise its plain value is used,
		// or its attributes one per line as name = "value", with a tab before the first and three
		// tabs before later ones. A tag with neither becomes "@name" on its own line. E.g.
		// attributes a=1 and b=2 give "@x\ta = "1"", then "\t\t\tb = "2"".
		StringBuffer sb = new StringBuffer(200);
		// The free text is appended as is, with no separator before the first tag.
		if (comment != null)
			sb.append(comment);
		Iterator it = tagOrder.iterator();
		while (it.hasNext()) {
			Tag tag = (Tag) it.next();
			if (!includeUMLTags && isUMLTag(tag.getName()))
				continue;
			sb.append('@').append(tag.getName());
			if (!(tag.isModified()) && (tag.getOriginalString() != null)) {
				sb.append(' ').append(tag.getOriginalString()).append(StringUtil.END_LINE);
				continue;
			}
			if (tag.getValue() != null) {
				sb.append(' ').append(tag.getValue()).append(StringUtil.END_LINE);
				continue;
			}
			java.util.List attributeList = tag.getAttributeNames();
			int attrSize = attributeList.size();
			for (int i = 0; i < attrSize; i++) {
				String name = (String) attributeList.get(i);
				String value = tag.getAttributeValue(name);
				if (i == 0) {
					sb.append('\t').append(name).append(" = \"").append(value).append(
							new StringBuilder("\"").append(StringUtil.END_LINE).toString());
				} else {
					sb.append('\t').append('\t').append('\t').append(name).append(" = \"").append(value).append(
							new StringBuilder("\"")
									.append(StringUtil.END_LINE).toString());
				}
			}
			if (attrSize == 0) {
				sb.append(StringUtil.END_LINE);
			}
		}
		return sb.toString();
	}

	/**
	 * Appends an empty tag to the end of tagOrder and returns it for the caller to fill. Attribute
	 * names keep first-set order in nameOrder, with their values in name2value. Setting a value or
	 * an attribute marks the tag modified, so output stops using the original string. A non-null
	 * value takes priority over attributes in output.
	 */
	public Tag createTag(final String tagName) {
		check();
		Tag tag = new Tag() {
			private String name, value, originalString;

			private List nameOrder = new java.util.ArrayList();

			private HashMap name2value = new HashMap();

			private boolean modified = false;

			private JavadocHelper parent = JavadocHelper.this;

			public String getOriginalString() {
				return originalString;
			}

			public boolean isModified() {
				return modified;
			}

			public void setOriginalString(String s) {
				modified = false;
				originalString = s;
			}

			public String getName() {
				return name;
			}
			{
				name = tagName;
			}

			public List getAttributeNames() {
				return new java.util.ArrayList(nameOrder);
			}

			public Map getAttributes() {
				return (Map) name2value.clone();
			}

			public String getAttributeValue(String name) {
				return (String) name2value.get(name);
			}

			public void removeAllAttributes() {
				parent.check();
				nameOrder.clear();
				name2value.clear();
			}

			public void removeAttribute(String name) {
				parent.check();
				nameOrder.remove(name);
				name2value.remove(name);
			}

			public void setAttributeValue(String name, String value) {
				parent.check();
				if (value == null) {
					throw new IllegalArgumentException("value is null.");
				}
				// Setting an existing name again replaces its value but keeps its position.
				if (nameOrder.indexOf(name) == -1)
					nameOrder.add(name);
				name2value.put(name, value);
				modified = true;
			}

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				parent.check();
				if (value != null && "".equals(value)) {
					value = null;
				}
				this.value = value;
				modified = true;
			}

			// Attributes are written as tab, name, space, value, with no '=' or quotes, unlike
			// computeContent.
			public void toString(StringBuffer sb) {
				sb.append('@');
				sb.append(name);
				if (value == null) {
					Iterator it = nameOrder.iterator();
					while (it.hasNext()) {
						String name = (String) it.next();
						sb.append('\t');
						sb.append(name).append(' ');
						sb.append(name2value.get(name));
					}
				} else {
					sb.append(' ').append(value);
				}
			}
		};
		tagOrder.add(tag);
		return tag;
	}

	/**
	 * Tags are compared with equals, which for these anonymous tags is identity, so only the very
	 * same tag objects survive.
	 */
	public void retainAll(List tagOrder) {
		check();
		this.tagOrder.retainAll(tagOrder);
	}

	public void removeTag(Tag tag) {
		check();
		tagOrder.remove(tag);
	}

	/**
	 * @return Return the javadoc tags in a list; list iteration order is
	 *         guaranteed to be javadoc tag citation order
	 * 
	 * @see Tag
	 */
	public List getTags() {
		// Returns a copy, so the caller can reorder or drop entries without changing this helper.
		return new java.util.ArrayList(tagOrder);
	}

	/**
	 * A class that represents a tag in a javadoc comment
	 * 
	 */
	public static interface Tag {

		/*
		 * @return Return true when the tag was changed by setValue or
		 * setAttributeValue and false after setOriginalString(String
		 * originalString)
		 */
		public boolean isModified();

		public String getOriginalString();

		/*
		 * Set originalString as unchanged one and set isModified() to return
		 * false
		 */
		public void setOriginalString(String originalString);

		/**
		 * @return Return the short name of the tag
		 */
		public String getName();

		/**
		 * Retrieves all attribute names, in the order of their citation
		 * 
		 * @return A list of string objects
		 * @see #getAttributes
		 */
		public List getAttributeNames();

		/**
		 * @return Retrieves a copy of all attributes for the current tag as a
		 *         Map mapping the attribute name (a string) to the attribute
		 *         value
		 * @see #getAttributeValue
		 */
		public java.util.Map getAttributes();

		public String getAttributeValue(String attrName);

		/**
		 * Remove all attributes. An attribute has atrName="atrValue" notation.
		 */
		public void removeAllAttributes();

		/**
		 * @param attrName
		 *            the attribute name
		 */
		public void removeAttribute(String attrName);

		/**
		 * The implementations here throw IllegalArgumentException for a null value.
		 */
		public void setAttributeValue(String attrName, String string);

		public String getValue();

		/**
		 * Set the plain value of the tag, written as @name value; an empty
		 * string is treated as null
		 */
		public void setValue(String value);

		/**
		 * Append string representation of the tag to the buffer
		 */
		public void toString(StringBuffer sb);
	}

	/**
	 * Parse the given comment text
	 * 
	 * @param comment
	 *            the comment to parse
	 */
	public void setContent(String comment) {
		setContent(CommentHelper.getJavadoc(CommentHelper.toJavadocString(comment)));
	}

	/**
	 * Parse the comment
	 * 
	 * @param javadoc
	 *            the comment to parse
	 */
	public void setContent(Javadoc javadoc) {
		// The error flag, free text and tags are reset first. The finally block clears parsing
		// even if parse throws. A null javadoc leaves the helper empty.
		parsingError = false;
		this.comment = null;
		tagOrder.clear();
		try {
			parsing = true;
			if (javadoc != null) {
				parse(javadoc);
			}
		} finally {
			parsing = false;
		}
	}

	private void parse(Javadoc javadoc) {
		List tags = javadoc.tags();
		for (Iterator it = tags.iterator(); it.hasNext();) {
			TagElement elm = (TagElement) it.next();
			createTag(elm);
		}
	}

	private void createTag(TagElement tagElement) {
		String tagName = tagElement.getTagName();
		// Nested inline tags are skipped, and so is the leading description element, whose tag
		// name is null. The leading '@' is dropped from the name.
		if ((tagElement.isNested()) || (tagName == null))
			return;
		final String simpleName = tagName.substring(1);

		Tag tag = new Tag() {
			private String name, value, originalString;

			private List nameOrder = new java.util.ArrayList();

			private HashMap name2value = new HashMap();

			private boolean modified = false;

			private JavadocHelper parent = JavadocHelper.this;

			public String getOriginalString() {
				return originalString;
			}

			public boolean isModified() {
				return modified;
			}

			public void setOriginalString(String s) {
				modified = false;
				originalString = s;
			}

			public String getName() {
				return name;
			}
			{
				name = simpleName;
			}

			public List getAttributeNames() {
				return new java.util.ArrayList(nameOrder);
			}

			public Map getAttributes() {
				return (Map) name2value.clone();
			}

			public String getAttributeValue(String name) {
				return (String) name2value.get(name);
			}

			public void removeAllAttributes() {
				parent.check();
				nameOrder.clear();
				name2value.clear();
			}

			public void removeAttribute(String name) {
				parent.check();
				nameOrder.remove(name);
				name2value.remove(name);
			}

			public void setAttributeValue(String name, String value) {
				parent.check();
				if (value == null) {
					throw new IllegalArgumentException("value is null.");
				}
				if (nameOrder.indexOf(name) == -1)
					nameOrder.add(name);
				name2value.put(name, value);
				modified = true;
			}

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				parent.check();
				if (value != null && "".equals(value)) {
					value = null;
				}
				this.value = value;
				modified = true;
			}

			public void toString(StringBuffer sb) {
				sb.append('@');
				sb.append(name);
				if (value == null) {
					Iterator it = nameOrder.iterator();
					while (it.hasNext()) {
						String name = (String) it.next();
						sb.append('\t');
						sb.append(name).append(' ');
						sb.append(name2value.get(name));
					}
				} else {
					sb.append(' ').append(value);
				}
			}
		};
		// The tag is added before its text is parsed. Only TextElement fragments are kept, each
		// followed by a space, so names, links and other fragment kinds are left out of the value.
		tagOrder.add(tag);
		StringBuffer sb = new StringBuffer();

		List list = tagElement.fragments();
		for (Iterator it1 = list.iterator(); it1.hasNext();) {
			Object object = it1.next();
			if (object instanceof TextElement) {
				TextElement textElement = (TextElement) object;
				sb.append(textElement.getText()).append(" ");
			}
		}
		setTagValue(tag, sb.toString());
	}

	private void setTagValue(Tag tag, String tagValue) {
		// Reads name[=]value pairs. A name runs to '=' or whitespace, and the '=' is optional. A
		// value opening with a double quote, single quote, '[', '(' or '{' runs to the matching
		// closer. Otherwise it runs to the next whitespace. E.g. name="Foo Bar" kind=[a] gives
		// name→Foo Bar and kind→[a]. Plain prose also splits: "returns the count" gives
		// returns→the and count→"". On success setOriginalString clears modified, so output
		// repeats the text as parsed.
		int i = 0;
		int len = 0;
		len = tagValue.length();
		i = 0;
		int startIdx = 0;
		char closeValueChar = 0;
		String attrName;
		StringBuffer sb = new StringBuffer();
		startIdx = 0;
		while (i < len) {
			i = skipWhitespace(tagValue, i);
			if (i >= tagValue.length()) {
				break;
			}
			startIdx = i;
			while ((i < tagValue.length()) && (tagValue.charAt(i) != '=') && !Character.isWhitespace(tagValue.charAt(i)))
				i++;

			attrName = tagValue.substring(startIdx, i);

			i = skipWhitespace(tagValue, i);
			if ((i < tagValue.length()) && (tagValue.charAt(i) == '='))
				i++;
			i = skipWhitespace(tagValue, i);

			closeValueChar = 0;
			char firstValueChar = 0;
			if (i < tagValue.length()) {
				firstValueChar = tagValue.charAt(i);
				switch (tagValue.charAt(i)) {
				case '"':
					closeValueChar = '"';
					i++;
					break;
				case '\'':
					closeValueChar = '\'';
					i++;
					break;
				case '[':
					closeValueChar = ']';
					i++;
					break;
				case '(':
					closeValueChar = ')';
					i++;
					break;
				case '{':
					closeValueChar = '}';
					i++;
					break;
				default:
					break;
				}

				if (closeValueChar != 0) {
					for (; i < tagValue.length(); i++) {
						if (tagValue.charAt(i) == closeValueChar) {
							// An escaped closer replaces its backslash, e.g. "a\"b" is read as
							// a"b.
							if (tagValue.charAt(i - 1) == '\\') {
								sb.delete(sb.length() - 1, sb.length());
							} else {
								// A closer followed directly by non-whitespace, or a missing
								// closer below, makes the whole text the tag's plain value. The
								// attributes are dropped and the tag stays modified, with no
								// original string.
								if ((i + 1 < tagValue.length())
										&& !Character.isWhitespace(tagValue.charAt(i + 1))) {
									tag.removeAllAttributes();
									tag.setValue(tagValue);
									return;
								}
								break;
							}
						}
						sb.append(tagValue.charAt(i));
					}
					if ((i >= tagValue.length()) || (tagValue.charAt(i) != closeValueChar)) {
						tag.removeAllAttributes();
						tag.setValue(tagValue);
						return;
					}
					i++;
				} else {
					for (; (i < tagValue.length()) && !Character.isWhitespace(tagValue.charAt(i)); i++) {
						sb.append(tagValue.charAt(i));
					}
				}
			}
			// Only double quotes are stripped. Other bracketed values keep their opening and
			// closing characters.
			if ((closeValueChar == '"') || (closeValueChar == 0)) {
				tag.setAttributeValue(attrName, sb.toString());
			} else {
				tag.setAttributeValue(attrName, firstValueChar + sb.toString() + closeValueChar);
			}
			attrName = null;
			sb.delete(0, sb.length());
		}

		tag.setOriginalString(tagValue);
	}

	/**
	 * Returns the index of the first non-whitespace char at or after from, or s.length() if none.
	 */
	private static int skipWhitespace(String s, int from) {
		while ((from < s.length()) && Character.isWhitespace(s.charAt(from)))
			from++;
		return from;
	}

	@SuppressWarnings("unused")
	private static char getFirstNonWhitespaceCharacter(String s) {
		int j = 0;
		char c = '\0';
		int x = 0;
		do {
			if (!(Character.isWhitespace(s.charAt(x)))) {
				c = s.charAt(x);
				break;
			}
			x++;
		} while (x < s.length());
		j = x;
		return c;
	}

	@SuppressWarnings("unused")
	private int countQuote(String s) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '"') {
				count++;
			}
		}
		return count;
	}

	/**
	 * Arrays.sort(UML_TAGS) execute before using binarySearch()
	 */
	static {
		// The shared array is sorted in place once at class load, so every reader of UML_TAGS sees
		// it sorted.
		Arrays.sort(AnnotationNames.UML_TAGS);
	}

	/**
	 * Keeps the helper's UML tags in tag order.
	 */
	public static List getUMLTags(JavadocHelper helper) {
		ArrayList<Tag> list = new ArrayList<Tag>();
		for (Tag tag : (List<Tag>) helper.getTags()) {
			if (isUMLTag(tag.getName())) {
				list.add(tag);
			}
		}
		return list;
	}

	public static boolean isUMLTag(String name) {
		// binarySearch returns an index of 0 or more only for an exact name match. Otherwise it
		// returns a negative insertion point.
		int index = Arrays.binarySearch(AnnotationNames.UML_TAGS, name);
		if (index > -1) {
			return true;
		}
		return false;
	}

	/**
	 * Joins each tag's text with END_LINE between entries and none after the last. Every element
	 * must be a Tag.
	 */
	public static String toString(List content) {
		StringBuffer sb = new StringBuffer(120);
		for (Iterator iterator = content.iterator(); iterator.hasNext();) {
			JavadocHelper.Tag element = (JavadocHelper.Tag) iterator.next();
			element.toString(sb);
			if (iterator.hasNext())
				sb.append(StringUtil.END_LINE);
		}
		return sb.toString();
	}
}
