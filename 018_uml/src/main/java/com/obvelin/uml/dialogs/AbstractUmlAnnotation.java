/*
 * Holds the model-side state of a UML annotation on a Java element: description, tagged values,
 * stereotypes, dependencies and free "uml" attributes, loaded lazily from an IJavaBinding and from
 * parsed javadoc tags, and written back out as javadoc tag text. parseTags creates a temporary
 * AnnotationContext, sends each tag by name to a parse method, then replaces the dependency list
 * with the ones the context collected and drops the context. Mutators set a dirty flag, and
 * appendString serializes the state while leaving out the names in tagsToRemove. createWorkingCopy
 * makes a deep copy that remembers the root original, and subclasses hook in through the empty
 * parse and append methods and updateJavaAnnotation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;
import com.obvelin.uml.common.jdt.AnnotationNames;
import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.jdt.JavadocHelper;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Instances are cloned by createWorkingCopy, so every field must either be safe to share or be
 * deep-copied in copyTo.
 */
public abstract class AbstractUmlAnnotation implements IModelAnnotation, AnnotationNames, Cloneable {
	
	/** flag that keeps track whether we have been altered */
	private boolean dirty = false;

	/** tag that represents the class documentation */
	private String description;

	/** the UML annotation text of the binding */
	private String umlDescription;

	/** tag that contains a collection of key-value pairs */
	private Properties taggedValues = new Properties();

	/** tag that contains a collection stereotypes */
	private LinkedHashMap stereotypes = new LinkedHashMap();

	/** collection of alternative UML attributes that should be placed on the uml tag. */
	private HashMap umlAttributes = null;

	/**
	 * Source of the description, UML text, project and tagged element; while it is null
	 * ensureLoaded does nothing.
	 */
	private IJavaBinding javaBinding;

	/** tag that contains a collection of dependencies */
	private ArrayList dependences = new ArrayList();

	/**
	 * Tries the binding first, then the root original of a working copy, then the parent, and
	 * returns null if none of them yields a project.
	 */
	public IProject getProject() {
		IProject ifile = null;

		IJavaBinding binding = getJavaBinding();
		if (binding != null) {
			ifile = binding.getProject();
		}
		if (ifile == null && original != null) {

			ifile = original.getProject();
		}
		if (ifile == null && parent != null) {

			ifile = parent.getProject();
		}
		return ifile;
	}
	
	
	/**
	 * Used here only as the last fallback in getProject.
	 */
	protected IModelAnnotation parent;
	protected static String lineSeparator = System.getProperty("line.separator");
	/**
	 * Makes loadFromBinding run at most once per binding; setJavaBinding clears it to force a
	 * reload.
	 */
	private boolean initialized = false;
	

	/**
	 * Set only on working copies and always points at the root annotation, never at an
	 * intermediate copy.
	 */
	private IModelAnnotation original;
	/**
	 * Non-null only between initBuilder and applyDependences, which is the only window in which
	 * parseDependency may run.
	 */
	private AnnotationContext builder;
	
	/**
	 * Nothing is read from the binding here; loading waits for the first ensureLoaded call.
	 */
	public AbstractUmlAnnotation(IModelAnnotation parent, IJavaBinding binding) {
		this.parent = parent;
		if (binding != null) {
			this.javaBinding = binding;
		}
	}
	

	/**
	 * With a null binding the flag stays false, so a binding set later still gets loaded.
	 */
	protected final void ensureLoaded() {
		if (!initialized && javaBinding != null) {
			loadFromBinding();
			initialized = true;
		}
	}

	/**
	 * Overwrites description and umlDescription with the binding's values.
	 */
	protected void loadFromBinding() {
		this.description = this.javaBinding.getDescription();
		this.umlDescription = this.javaBinding.getUMLAnnotation();
	}

	/**
	 * Parsed stereotypes are merged into the existing ones through putStereotypeTag, but the
	 * dependency list is replaced as a whole by the dependency tags in this list.
	 */
	public void merge(List tags) {
		parseTags(tags);
	}

	/**
	 * Parses the given javadoc tags into this annotation.
	 *
	 * @param tags
	 *            list of tags
	 */
	public void parseTags(List tags) {
		// An empty list only loads from the binding and leaves the dependencies untouched.
		int length = tags.size();
		if (length > 0) {
			// The context must exist before any parseTag call, because dependency tags look up
			// stereotypes and dependencies in it.
			initBuilder(tags);
			for (int i = 0; i < length; ++i) {
				parseTag((JavadocHelper.Tag) tags.get(i));
			}
			// Replaces the whole dependency list with what this call collected, marks the
			// annotation dirty and discards the context.
			applyDependences();
		} else {
			ensureLoaded();
		}
	}

	/**
	 * Loads first so values parsed from the tags are applied after the binding's values rather
	 * than being overwritten by them.
	 */
	protected void initBuilder(List tags) {
		ensureLoaded();
		builder = new AnnotationContext(this, tags);
	}

	/**
	 * Precondition: initBuilder has run, since the builder is read here and then cleared.
	 */
	protected void applyDependences() {
		setDependences(builder.dependencesByKey.values());
		builder = null;
	}

	/**
	 * Any name that matches no branch falls through to parseUmlTag, which keeps only "uml";
	 * uml.dependencyStereotype tags are already consumed by the AnnotationContext.
	 */
	protected void parseTag(JavadocHelper.Tag tag) {
		String name = tag.getName();
		if (name.equals(getStereotypeTagName())) {
			parseStereotypeTag(tag);
		} else if (name.equals("uml.property")) {
			parseProperty(tag);
		} else if (name.equals("uml.association")) {
			parseAssociation(tag);
		} else if (name.equals("uml.associationEnd")) {
			parseAssociationEnd(tag);
		} else if (name.equals("uml.dependency")) {
			parseDependency(tag);
		} else {
			parseUmlTag(tag);
		}
	}

	protected void parseUmlTag(JavadocHelper.Tag tag) {
		// Each "uml" tag replaces the attribute map wholesale, so a later uml tag discards the
		// attributes of an earlier one.
		if (tag.getName().equals("uml")) {
			umlAttributes = new HashMap();
			umlAttributes.putAll(tag.getAttributes());
		}
	}

	protected void parseAssociation(JavadocHelper.Tag tag) {
	}

	protected void parseAssociationEnd(JavadocHelper.Tag tag) {
	}

	/**
	 * A tag without a supplier is ignored and a missing kind means Usage; tags with the same kind
	 * and supplier share one DependencyAnnotation, so their stereotypes accumulate.
	 */
	protected void parseDependency(JavadocHelper.Tag tag) {
		final String supplier = tag.getAttributeValue("supplier");
		if (supplier == null) {
			return;
		}
		String kindString = tag.getAttributeValue("kind");
		DependencyKind kind = DependencyKind.Usage;
		if (kindString != null) {
			kind = DependencyKind.lookup(kindString);
		}
		DependencyAnnotation dependency = builder.getDependency(kind, supplier);
		String stereotypes = tag.getAttributeValue("stereotypes");
		if (stereotypes != null) {
			// Splits on double quotes and commas, then trims quote characters from each token; for
			// a value such as a,'b c' the tokens are a and 'b c'.
			final StringTokenizer st = new StringTokenizer(stereotypes, "\",");
			while (st.hasMoreTokens()) {
				String stereotype = StringUtil.trimToken(st.nextToken(), "'\"");
				// A stereotype already on this dependency is not added twice.
				if (dependency.findStereotype(stereotype) == null) {
					// Prefers the instance built from a uml.dependencyStereotype tag, which
					// carries properties, and falls back to a bare stereotype with only an id.
					IStereotypeAnnotation ann = builder.findStereotype(stereotype);
					if (ann == null) {
						ann = new StereotypeAnnotation(stereotype);
					}
					dependency.addStereotypes(ann);
				}
			}
		}
	}

	protected void parseProperty(JavadocHelper.Tag tag) {
	}


	/**
	 * Stores or merges the stereotype under its uml_id; for the id "tagged" the attributes other
	 * than "name" also replace all tagged values, while the stereotype itself stays in the map.
	 */
	protected void parseStereotypeTag(JavadocHelper.Tag tag) {
		putStereotypeTag(tag, stereotypes);

		Map attributes = tag.getAttributes();
		String name = tag.getAttributeValue("uml_id");

		if ("tagged".equals(name)) {
			taggedValues.clear();
			for (Iterator i = attributes.keySet().iterator(); i.hasNext();) {
				name = (String) i.next();
				if (!"name".equals(name)) {
					taggedValues.put(name, (String)attributes.get(name));
				}
			}
		}
	}

	/**
	 * Merges a stereotype tag into the map keyed by uml_id: attributes of the new tag win and old
	 * properties fill only the keys it lacks. For example, old {a=1, b=2} plus a new tag {b=3}
	 * stores {a=1, b=3}.
	 */
	protected static void putStereotypeTag(final JavadocHelper.Tag tag, final Map stereotypes) {
		final Map attributes = tag.getAttributes();
		final String id = tag.getAttributeValue("uml_id");
		if (id != null) {
			// The id is the map key, so it is kept out of the stored properties.
			attributes.remove("uml_id");
		}
		final IStereotypeAnnotation oldAnnotation = (IStereotypeAnnotation)stereotypes.get(id);
		if (oldAnnotation != null) {
			final Map oldProperty = oldAnnotation.getProperty();
			if (oldProperty != null) {
				final Iterator i = oldProperty.keySet().iterator();
				while (i.hasNext()) {
					final Object key = i.next();
					if (attributes.containsKey(key))
					 {
						continue;
					}
					attributes.put(key, oldProperty.get(key));
				}
			}
			// Removing before putting moves the entry to the end when the map keeps insertion
			// order.
			stereotypes.remove(id);
		}
		final StereotypeAnnotation sa = new StereotypeAnnotation(id);
		sa.setProperty(copyMap(attributes));
		stereotypes.put(id, sa);
	}


	/**
	 * Splits on whitespace outside double quotes and strips one leading and one trailing quote
	 * from each token. For example, ' a "b c" d' yields a, b c and d; an empty or all-whitespace
	 * value adds nothing.
	 */
	protected void tokenizeValues(String value, List result) {
		int startName = 0;
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length && Character.isWhitespace(chars[i]); i++) {
			startName = i + 1;
		}
		boolean isLooking = false;
		for (int i = startName; i < chars.length; i++) {
			// A quote preceded by a backslash does not toggle quoting, and the backslash stays in
			// the token.
			if (chars[i] == '"' && (i == 0 || chars[i - 1] != '\\')) {
				isLooking = !isLooking;
			}

			if (Character.isWhitespace(chars[i]) && !isLooking) {
				// A whitespace character at the token start only moves the start, so runs of
				// whitespace produce no empty tokens.
				if (i == startName) {
					// skip consecutive whitespace
					startName = i + 1;
				} else {
					if (chars[startName] == '"') {
						startName++;
					}
					int endName = i;
					if (endName > 0 && chars[endName - 1] == '"') {
						endName--;
					}
					result.add(value.substring(startName, endName));
					startName = i + 1;
				}
			} else if (i == chars.length - 1) {
				// last token, ended by the end of the value
				if (chars[startName] == '"') {
					startName++;
				}
				// The final token ends at the last character, which is inclusive here, hence
				// endName + 1 in the substring after an optional closing quote is dropped.
				int endName = i;
				if (chars[endName] == '"') {
					endName--;
				}
				result.add(value.substring(startName, endName + 1));
			}
		}
	}

	/**
	 * Only tagged values and stereotype maps are compared; description, dependencies, uml
	 * attributes and binding do not affect equality.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}

		if (other instanceof AbstractUmlAnnotation == false) {
			return false;
		}
		AbstractUmlAnnotation exceptedAnnotation = (AbstractUmlAnnotation) other;
		// check tagged values
		Properties tags = exceptedAnnotation.getTaggedValues();
		// Comparing sizes first lets the loop below check keys in one direction only.
		if (tags.size() != taggedValues.size()) {
			return false;
		}

		// check stereotypes
		if (!exceptedAnnotation.stereotypes.equals(stereotypes)) {
			return false;
		}

		Iterator iterator = tags.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String exceptedValue = taggedValues.get(key);
			String actualValue = tags.get(key);
			if (exceptedValue == null && actualValue != null) {
				return false;
			}
			if (!exceptedValue.equals(actualValue)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a new ordered map of new StereotypeAnnotations with copied property maps, so changes
	 * to the result do not reach this annotation.
	 */
	public Map getStereotypes() {
		Map result = new LinkedHashMap();
		Iterator itor = stereotypes.keySet().iterator();
		while (itor.hasNext()) {
			Object key = itor.next();

			StereotypeAnnotation sa = (StereotypeAnnotation)stereotypes.get(key);
			StereotypeAnnotation sa2 = new StereotypeAnnotation((String)key);
			sa2.setProperty(copyMap(sa.getProperty()));
			result.put(key, sa2);
		}
		return result;
	}

	/**
	 * @return Returns the list of keys of hashtable stereotypes.
	 */
	public List getStereotypeNames() {
		return new ArrayList(stereotypes.keySet());
	}

	/**
	 * Removes the specific stereotype type from the list. If the
	 * stereotypes list is empty or specific tag is not contained,
	 * operation will be ignored.
	 *
	 * @param stereotype
	 *            stereotype key
	 * @return Returns the previous value associated with key, or null if there
	 *         was no mapping for key. (A null return can also indicate that the
	 *         map previously associated null with key, if the implementation
	 *         supports null values.)
	 */

	public IStereotypeAnnotation removeStereotype(String stereotype) {
		// An absent key returns null and leaves the dirty flag unchanged.
		if (stereotypes.containsKey(stereotype) == false) {
			return null;
		}
		IStereotypeAnnotation old = (IStereotypeAnnotation)stereotypes.remove(stereotype);
		// The dirty flag becomes whether a non-null stereotype was actually removed.
		setDirty(old != null);
		if (null != old) {
			// The removed annotation's properties are cleared, so anyone still holding it sees an
			// empty property map.
			old.clearProperty();
		}
		return old;
	}

	/**
	 * Adds a new stereotype tag and its value to the stereotypes list.
	 *
	 * @param key
	 *            stereotype name
	 * @param value
	 *            the stereotype value
	 */
	public void addStereotype(String key, Map value) {
		// An existing key is left as it is and the flag is not set; the given property map is
		// stored as a copy.
		if (stereotypes.containsKey(key)) {
			return;
		}
		setDirty(true);
		StereotypeAnnotation sa = new StereotypeAnnotation(key);
		sa.setProperty(copyMap(value));
		stereotypes.put(key, sa);
	}

	public void addStereotypeName(String stereotypeName) {
		if (stereotypes.containsKey(stereotypeName)) {
			return;
		}
		setDirty(true);
		StereotypeAnnotation annotation = new StereotypeAnnotation(stereotypeName);
		stereotypes.put(stereotypeName, annotation);
	}

	public void resetStereotypes() {
		if (stereotypes.isEmpty()) {
			return;
		}
		// Each stereotype's properties are cleared before the map is, so other holders of those
		// objects see them emptied.
		setDirty(true);
		Collection c = stereotypes.values();
		for (Iterator iterator = c.iterator(); iterator.hasNext();) {
			IStereotypeAnnotation old = (IStereotypeAnnotation) iterator.next();
			old.clearProperty();
		}
		stereotypes.clear();
	}

	/**
	 * Delegates each key, which must be a String, to removeStereotype, so absent keys are skipped.
	 */
	public void removeAllStereotypes(Collection collection) {
		if (stereotypes.isEmpty()) {
			return;
		}
		String key;
		for (Iterator i = collection.iterator(); i.hasNext();) {
			key = (String) i.next();

			removeStereotype(key);

		}
	}

	/**
	 * @return Returns the taggedValues.
	 */
	public Properties getTaggedValues() {
		// Returns the live object, so changes made through it bypass the dirty flag.
		return taggedValues;
	}

	/**
	 * Removes user tagged value.
	 *
	 * @param tag
	 *            tag key
	 */
	public void removeTaggedValue(String tag) {
		if (taggedValues.containsKey(tag) == false) {
			return;
		}
		setDirty(taggedValues.remove(tag) != null);
	}

	/** Adds a user tagged value. */
	public void putTaggedValue(String tag, String value) {
		// Never overwrites an existing value; remove the tag first to change it.
		if (taggedValues.containsKey(tag)) {
			return;
		} else {
			setDirty(true);
			taggedValues.put(tag, value);
		}
	}

	/** Gets the value for the given tag. */
	public String getTaggedValue(String tag) {
		return taggedValues.get(tag);
	}

	public void removeAllTaggedValue() {
		if (taggedValues.isEmpty()) {
			return;
		}
		setDirty(true);
		taggedValues.clear();
	}

	/**
	 * Writes this annotation back into the compilation unit through the modifier, leaving out the
	 * given tags.
	 */
	public abstract boolean updateJavaAnnotation(ICompilationUnitModifier modifier, Set tagsToRemove, IProgressMonitor monitor) throws JavaModelException;

	protected void appendLineSeparator(StringBuffer result) {
		result.append(lineSeparator);
	}

	/**
	 * Returns an empty string when the tagged element is null or no longer exists.
	 */
	protected String getTaggedOriginalSource() {
		IJavaElement javaElement = getJavaBinding().getTaggedElement();
		if (javaElement == null || !javaElement.exists()) {
			return "";
		}
		return JavaModelHelper.getOriginalSource(javaElement);
	}

	/**
	 * Returns the source of the tagged element, or an empty string.
	 *
	 * @return source
	 */
	protected String getTaggedSource() {
		// Unlike getTaggedOriginalSource, this does not check whether the element still exists.
		IJavaElement javaElement = getJavaBinding().getTaggedElement();
		if (javaElement == null) {
			return "";
		}
		return JavaModelHelper.getSource(javaElement);
	}

	/**
	 * Returns the javadoc of the tagged element, or an empty string.
	 *
	 * @return javadoc
	 */
	protected String getTaggedJavadoc() {
		IJavaElement javaElement = getJavaBinding().getTaggedElement();
		if (javaElement == null) {
			return "";
		}
		return CommentHelper.getJavadoc(javaElement).toString();
	}

	public String getDefaultComment() {
		String source = getTaggedSource();
		if (source.length() == 0) {
			source = getTaggedOriginalSource();
		}
		String indent = (source.length() == 0) ? "" : StringUtil.getIndentString(source, CommentHelper.getTabSizeOption());
		return indent + "/**" + lineSeparator + indent + " * " + lineSeparator + indent + " */" + lineSeparator;
	}

	/**
	 * Subclass tags always come after the stereotype, dependency and uml tags.
	 */
	public final void appendString(final StringBuffer result, Set tagsToRemove) {
		appendStereotypeTags(result, tagsToRemove);
		appendExtraTags(result, tagsToRemove);
	}

	protected void appendStereotypeTags(StringBuffer result, Set tagsToRemove) {
		// Side effect: the tagged values are stored in the stereotypes map as a "tagged"
		// stereotype so that they are written out with the other stereotypes and read back by
		// parseStereotypeTag.
		if (taggedValues.size() != 0 && !tagsToRemove.contains("tagged")) {
			Map attributes = new HashMap();
			for (Object key : taggedValues.keySet()) {
				attributes.put(key, taggedValues.get((String) key));
			}

			StereotypeAnnotation sa = new StereotypeAnnotation("tagged");
			sa.setProperty(copyMap(attributes));
			stereotypes.put("tagged", sa);
		}

		// A key mapped to null is written as a bare tag carrying only its uml_id.
		if (!stereotypes.isEmpty() && !tagsToRemove.contains(getStereotypeTagName())) {
			for (Object key : stereotypes.keySet()) {
				IStereotypeAnnotation sa = getStereotype((String)key);
				if (sa != null) {
					appendStereotype(result, getStereotypeTagName(), sa);
				} else {
					StringUtil.appendNewLineAsNeeded(result);
					StringUtil.appendSpaceAsNeeded(result);
					result.append('@').append(getStereotypeTagName()).append(' ');
					result.append("uml_id").append("=\"").append((String) key).append("\" ");
				}
			}
		}

		// Kind is written only when it differs from Usage, matching the default in
		// parseDependency; stereotype names containing whitespace are wrapped in single quotes,
		// for example supplier="X" stereotypes="a,'b c'".
		if (!dependences.isEmpty() && !tagsToRemove.contains("uml.dependency")) {
			// Ids whose properties were already written; each dependency stereotype's property tag
			// is emitted at most once across all dependencies, and only when it has properties.
			final Set dependencyStereotypesToDumpIfNotEmpty = new HashSet();
			for (Iterator iterator = dependences.iterator(); iterator.hasNext();) {
				IDependencyAnnotation dependency = (IDependencyAnnotation)iterator.next();

				StringUtil.appendNewLineAsNeeded(result);
				StringUtil.appendSpaceAsNeeded(result);
				result.append('@').append("uml.dependency").append(' ');
				result.append("supplier");
				result.append("=\"");
				result.append(dependency.getSupplier());
				result.append("\"");
				DependencyKind kind = dependency.getKind();
				if (kind != DependencyKind.Usage) {
					StringUtil.appendSpaceAsNeeded(result);
					result.append("kind");
					result.append("=\"");
					result.append(kind.getName());
					result.append("\"");
				}
				IStereotypeAnnotation[] stereotypes = dependency.stereotypesToArray();
				if (stereotypes.length > 0) {
					StringUtil.appendSpaceAsNeeded(result);
					result.append("stereotypes").append("=\"");
					for (int i = 0; i < stereotypes.length; i++) {
						if (i != 0) {
							result.append(',');
						}
						String stereotypeName = stereotypes[i].getId();

						if (StringUtil.containsWhitespaces(stereotypeName)) {
							result.append('\'').append(stereotypeName).append('\'');
						} else {
							result.append(stereotypeName);
						}
					}
					result.append('"');
					for (int i = 0; i < stereotypes.length; i++) {
						IStereotypeAnnotation stereotype = stereotypes[i];
						String stereotypeId = stereotype.getId();
						if (!dependencyStereotypesToDumpIfNotEmpty.contains(stereotypeId)) {
							if (!stereotype.getProperty().isEmpty()) {
								appendStereotype(result, "uml.dependencyStereotype", stereotypes[i]);
							}
						}
						dependencyStereotypesToDumpIfNotEmpty.add(stereotypeId);
					}
				}
			}
		}
		// Keys are sorted so the output order is stable; individual keys named in tagsToRemove are
		// skipped.
		if (umlAttributes != null && !umlAttributes.isEmpty() && !tagsToRemove.contains("uml")) {
			StringUtil.appendNewLineAsNeeded(result);
			StringUtil.appendSpaceAsNeeded(result);
			result.append('@').append("uml");
			Object[] keys = umlAttributes.keySet().toArray();
			Arrays.sort(keys);
			for (int i = 0; i < keys.length; ++i) {
				if (!tagsToRemove.contains(keys[i])) {

					StringUtil.appendSpaceAsNeeded(result);
					result.append(keys[i]);
					result.append("=\"" + (String) umlAttributes.get(keys[i]));
					result.append('"');
				}
			}
		}
	}

	protected void appendExtraTags(StringBuffer result, Set tagsToRemove) {
	}

	/**
	 * Writes the uml_id first, then each property that is neither null, empty nor uml_id, then
	 * StringUtil.END_LINE.
	 */
	protected void appendStereotype(StringBuffer result, String tag, IStereotypeAnnotation sa) {
		StringUtil.appendNewLineAsNeeded(result);
		StringUtil.appendSpaceAsNeeded(result);
		result.append('@').append(tag).append(' ');

		result.append("uml_id").append("=\"").append(sa.getId()).append("\" ");

		Map attributes = sa.getProperty();
		for (Iterator iter = attributes.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			Object value = attributes.get(key);
			if (value != null && !"".equals(value) && !key.equals("uml_id") ) {
				result.append(key).append("=\"").append(value).append("\" ");
			}
		}
		result.append(StringUtil.END_LINE);
	}

	/**
	 * Subclasses may override this; parseTag and appendStereotypeTags both read it, so parsing and
	 * writing stay consistent.
	 */
	protected String getStereotypeTagName() {
		return "uml.stereotype";
	}

	/**
	 * Returns the annotation text, leaving out the given tags.
	 *
	 * @param tagsToRemove
	 */
	public String toAnnotationString(Set tagsToRemove) {
		StringBuffer result = new StringBuffer();
		appendString(result, tagsToRemove);
		return result.toString();
	}

	public String toString(Set tagsToRemove) {
		return toAnnotationString(tagsToRemove);
	}

	/**
	 * @return Returns the dirty.
	 */
	public boolean isDirty() {
		return dirty;
	}

	protected static final boolean equalsOrBothNull(Object a, Object b) {
		return (a == null && b == null) || (a != null && a.equals(b));
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Walks up the parents of the bound element and returns null when no package fragment is
	 * found; precondition: a binding is set.
	 */
	public IPackageFragment getPackageFragment() {
		IJavaElement element = this.getJavaBinding().getElement();
		if (element == null) {
			return null;
		}
		while (element != null && element.getElementType() != IJavaElement.PACKAGE_FRAGMENT) {
			element = element.getParent();
		}
		return (IPackageFragment)element;
	}

	/**
	 * Dependencies and description are not considered, and a uml attribute map counts even when it
	 * is empty.
	 */
	public boolean isEmpty() {
		if (taggedValues.isEmpty() && stereotypes.isEmpty() && umlAttributes == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dependencies and uml attributes are kept, and the flag is set even if nothing was removed.
	 */
	public void clear() {
		taggedValues.clear();
		resetStereotypes();
		setDirty(true);
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/**
	 * True only when the binding supplied non-empty UML annotation text.
	 */
	public boolean isExistingAnnotation() {
		String s = getUMLDescription();
		if (s != null && s.length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return Returns the umlDescription.
	 */
	public String getUMLDescription() {
		return umlDescription;
	}

	/**
	 * Requires both a non-null description and existing UML text.
	 */
	public boolean hasUMLDescription() {
		if (description == null) {
			return false;
		}
		return isExistingAnnotation();
	}

	/** @param description
	 *            the description to set */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param taggedValues
	 *            The taggedValues to set.
	 */
	public void setTaggedValues(Properties taggedValues) {
		// Stores the given object itself, so later changes to it show up here.
		this.taggedValues = taggedValues;
		setDirty(true);
	}

	/**
	 * @return the binding
	 */
	public IJavaBinding getJavaBinding() {
		return javaBinding;
	}

	/**
	 * @param binding
	 *            the binding to set
	 */
	public void setJavaBinding(IJavaBinding binding) {
		// Reloads description and UML text at once; with a null binding the old values stay.
		javaBinding = binding;
		initialized = false;
		ensureLoaded();
	}

	/**
	 * Shallow copy into a HashMap, so key order is not kept; null throws, and a map equal to the
	 * empty map is returned as the same object.
	 */
	private static Map copyMap(final Map src) {
		if (src == null) {
			throw new IllegalArgumentException("null argument");
		}

		if (src.equals(Collections.EMPTY_MAP)) {
			return src;
		}

		final Map map = new HashMap(src.size());
		Iterator i = src.keySet().iterator();
		while (i.hasNext()) {
			Object key = i.next();
			map.put(key, src.get(key));
		}

		return map;
	}

	/**
	 * Rejects duplicates by equals and does not set the dirty flag.
	 */
	public boolean addDependences(IDependencyAnnotation dependence) {
		if (!dependences.contains(dependence)) {
			return dependences.add(dependence);
		}
		return false;
	}

	public void clearDependences() {
		dependences.clear();
		setDirty(true);
	}

	public void clearStereotypes() {
		stereotypes.clear();
		setDirty(true);
	}

	public boolean containsAllDependences(Collection c) {
		return dependences.containsAll(c);
	}

	public boolean containsDependences(IDependencyAnnotation dependence) {
		return dependences.contains(dependence);
	}

	/**
	 * A live iterator; removing through it bypasses the dirty flag.
	 */
	public Iterator dependencesIterator() {
		return dependences.iterator();
	}

	public int dependencesSize() {
		return dependences.size();
	}

	public IDependencyAnnotation[] dependencesToArray() {
		return (IDependencyAnnotation[]) dependences.toArray(new IDependencyAnnotation[dependences.size()]);
	}


	public IStereotypeAnnotation getStereotype(String stereotype) {
		return (IStereotypeAnnotation)stereotypes.get(stereotype);
	}

	public boolean isDependencesEmpty() {
		return dependences.isEmpty();
	}

	/**
	 * Replacing an existing key keeps its position in the ordered map; the annotation is marked
	 * dirty in every case.
	 */
	public IStereotypeAnnotation putStereotype(String key, IStereotypeAnnotation value) {
		setDirty(true);
		return (IStereotypeAnnotation) stereotypes.put(key, value);
	}

	public boolean removeDependences(IDependencyAnnotation o) {
		boolean r = dependences.remove(o);
		if (r) {
			setDirty(r);
		}
		return r;
	}

	public void setDependences(Collection dependences) {
		this.dependences.clear();
		this.dependences.addAll(dependences);
		setDirty(true);
	}

	/**
	 * Returns the first dependency whose supplier is equal and whose kind is the same constant, or
	 * null.
	 */
	public IDependencyAnnotation findDependencyAnnotation(String supplier, DependencyKind kind) {
		for (Iterator i = dependencesIterator(); i.hasNext();) {
			IDependencyAnnotation a = (IDependencyAnnotation)i.next();
			if (a.getSupplier().equals(supplier) && a.getKind() == kind) {
				return a;
			}
		}
		return null;
	}
	
	public boolean stereotypeContainsKey(String key) {
		return stereotypes.containsKey(key);
	}

	public boolean stereotypeContainsValue(IStereotypeAnnotation temp) {
		return stereotypes.containsValue(temp);
	}

	/**
	 * A live view of the map.
	 */
	public Set stereotypeKeySet() {
		return stereotypes.keySet();
	}

	public Collection stereotypeValues() {
		return stereotypes.values();
	}

	/** Gets the uml attribute. Returns default value if attribute was not set. */
	public String getUmlAttribute(String name, String defaultValue) {
		if (umlAttributes == null) {
			return defaultValue;
		} else {
			String value = (String) umlAttributes.get(name);
			if (value == null) {
				return defaultValue;
			} else {
				return value;
			}
		}
	}

	/** Sets the uml attribute. Removes the attribute if the value is null. */
	public void setUmlAttribute(String name, String value) {
		// Removing the last attribute sets the map to null so isEmpty can become true again; the
		// dirty flag is not touched.
		if (value == null) {
			if (umlAttributes != null) {
				umlAttributes.remove(name);
				if (umlAttributes.isEmpty()) {
					umlAttributes = null;
				}
			}
		} else {
			if (umlAttributes == null) {
				umlAttributes = new HashMap();
			}
			umlAttributes.put(name, value);
		}
	}

	/**
	 * Returns the opposite of the default when the attribute equals any of the values, ignoring
	 * case; with default false and values {"true"}, "TRUE" gives true while "no" or an absent
	 * attribute gives false.
	 */
	public boolean isAttributeOneOf(String attrName, boolean defaultValue,
									String[] values) {
		if (umlAttributes == null) {
			return defaultValue;
		} else {
			String value = (String) umlAttributes.get(attrName);
			if (value == null) {
				return defaultValue;
			} else {
				for (int i = 0; i < values.length; ++i) {
					if (value.equalsIgnoreCase(values[i])) {
						return !defaultValue;
					}
				}
				return defaultValue;
			}
		}
	}

	/** Sets the uml attribute to a non-default value. Removes attribute if value is default. */
	public void setBooleanAttribute(String name, boolean value1,
									boolean defaultValue, String value2) {
		// A value equal to the default removes the attribute; otherwise value2 is stored, so
		// setBooleanAttribute("x", true, false, "true") stores x="true" and the same call with
		// false removes x.
		if (value1 == defaultValue) {
			if (umlAttributes != null) {
				umlAttributes.remove(name);
				if (umlAttributes.isEmpty()) {
					umlAttributes = null;
				}
			}
		} else {
			if (umlAttributes == null) {
				umlAttributes = new HashMap();
			}
			umlAttributes.put(name, value2);
		}
	}

	public final IModelAnnotation createWorkingCopy() {
		try {
			// clone() copies fields shallowly; copyTo then replaces the mutable collections and
			// the binding with copies.
			AbstractUmlAnnotation annotation = (AbstractUmlAnnotation) clone();
			copyTo(annotation);
			annotation.original = getOriginal();
			// A copy of a working copy points at the same root, not at the intermediate copy.
			if(annotation.original == null) annotation.original = this;
			return annotation;
		} catch (CloneNotSupportedException e) {
			// Only reached if cloning is refused; the caller then receives null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * False for root annotations, true for any copy made by createWorkingCopy.
	 */
	public final boolean isWorkingCopy() {
		return getOriginal() !=null;
	}
	
	/**
	 * Description, UML text, parent, dirty and initialized come over unchanged from clone();
	 * subclasses that add mutable fields override this and call it.
	 */
	protected void copyTo(final AbstractUmlAnnotation annotation) {
		
		annotation.javaBinding = (this.javaBinding != null ? (IJavaBinding) this.javaBinding.clone() : null);
		annotation.taggedValues = (this.taggedValues != null ? (Properties) this.taggedValues.clone() : null);
		annotation.umlAttributes = (this.umlAttributes != null ? (HashMap) this.umlAttributes.clone() : null);
		annotation.dependences = new ArrayList();
		for (Iterator iterator = dependences.iterator(); iterator.hasNext();) {
			DependencyAnnotation da = (DependencyAnnotation) iterator.next();
			annotation.dependences.add(da.clone());
		}
		// The map clone is shallow, so each value is then replaced by its own clone; putting
		// existing keys does not change the map's structure, so iterating the key set while doing
		// so is allowed.
		annotation.stereotypes = (LinkedHashMap) this.stereotypes.clone();
		for (Iterator iterator = annotation.stereotypes.keySet().iterator(); iterator.hasNext();) {			
			Object key = iterator.next();
			StereotypeAnnotation sa = (StereotypeAnnotation) annotation.stereotypes.get(key);
			annotation.stereotypes.put(key, sa.clone());
		}
	}

	public final IModelAnnotation getOriginal() {
		return original;
	}

	protected boolean isInitialized() {
		return initialized;
	}

	protected void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
}
