/*
 * Shows a tabbed property page for a Java method and writes its edited tags back into the method's
 * Javadoc. createTabs makes five tab pages, parses the compilation unit with QDox and looks for
 * the QDox method whose name and parameter types match the JDT method. It copies that method's
 * tags into a holder JavaClass that every page reads, and gives three of the pages the type
 * hierarchy before loading them. performOk returns early when nothing changed and stops at the
 * first ERROR status. Otherwise it joins the text of all five pages and swaps it into the Javadoc
 * through DatabaseHibernateTagsPropertyPage.writeJavadoc, then saves the buffer.
 */
package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.DatabaseTagPage2;
import com.obvelin.uml.database.DatabaseTagPage3;
import com.obvelin.uml.database.Defaults;
import com.obvelin.uml.database.MethodTagName;
import com.obvelin.uml.database.MultiTagPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.TagConstants;
import com.obvelin.uml.database.TagDatabasePage;
import com.obvelin.uml.database.TagDefinitions;
import com.obvelin.uml.database.TagHandler;
import com.obvelin.uml.database.TagParameterPage;
import com.thoughtworks.qdox.JavaDocBuilder;
import com.thoughtworks.qdox.model.JavaClass;
import com.thoughtworks.qdox.model.JavaMethod;
import com.thoughtworks.qdox.model.JavaParameter;

import java.io.StringReader;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page of a Java method that edits its XDoclet Hibernate method tags: a tab for each
 * of the hibernate.id, hibernate.generator-param, hibernate.property, hibernate.version and
 * hibernate.timestamp tags. The pages read the method's tags from a class that holds them and
 * check the type's hierarchy for a second id, version or timestamp; OK reports the first error
 * they find, else writes the edited tags back into the method's Javadoc.
 */
public class DatabaseHibernateMethodTagsPropertyPage extends PropertyPage {

	private final TagDatabasePage idPage = new TagDatabasePage();

	private final MultiTagPage generatorParamPage = new MultiTagPage();

	private final DatabaseTagPage2 propertyPage = new DatabaseTagPage2();

	private final TagParameterPage versionPage = new TagParameterPage();

	private final DatabaseTagPage3 timestampPage = new DatabaseTagPage3();

	/**
	 * The element the page was opened on, set in createTabs and used again by performOk to reach
	 * its declaring type, buffer and Javadoc range.
	 */
	private IMethod method;

	/**
	 * Holds the matched method's tags for the pages. It stays null when no method matches or the
	 * source cannot be read, and performOk then returns true without writing anything.
	 */
	private JavaClass tags;

	protected Control createContents(Composite parent) {
		ResourceLocator.checkLicense();
		return createTabs(parent);
	}

	/**
	 * The tabs of the pages, loaded with the tags of the method's source.
	 */
	Control createTabs(Composite parent) {
		// Without Defaults and Apply buttons, OK is the only way to commit the pages.
		noDefaultAndApplyButton();
		method = (IMethod) getElement();
		IType type = method.getDeclaringType();
		IProject project = type.getJavaProject().getProject();
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		// The tab items are created before the source is parsed, so the early returns below still
		// hand back a folder with all five tabs, just unloaded.
		idPage.createTabItem(folder);
		generatorParamPage.createTabItem(folder);
		propertyPage.createTab(folder);
		versionPage.createTabItem(folder);
		timestampPage.createTabItem(folder);
		try {
			JavaDocBuilder builder = new JavaDocBuilder();
			builder.addSource(new StringReader(type.getCompilationUnit().getSource()));
			JavaMethod[] methods = builder.getClassByName(type.getFullyQualifiedName()).getMethods();
			// The `tags == null` test ends the loop at the first match; overloads with the same
			// name are told apart by sameParameters.
			for (int i = 0; i < methods.length && tags == null; i++) {
				if (methods[i].getName().equals(method.getElementName())
						&& sameParameters(methods[i], method.getParameterTypes())) {
					tags = new JavaClass();
					tags.setTags(Arrays.asList(methods[i].getTags()));
				}
			}
			if (tags == null) {
				return folder;
			}
			// Computed once with no progress monitor and shared by the three pages that look
			// through the hierarchy.
			ITypeHierarchy hierarchy = type.newTypeHierarchy(null);
			idPage.setTypeHierarchy(hierarchy);
			versionPage.setHierarchy(hierarchy);
			timestampPage.setHierarchy(hierarchy);
		} catch (JavaModelException e) {
			DatabasePlugin.log(e);
			return folder;
		}
		// Reached only when the source was read and a matching method was found.
		idPage.load(project, type, method.getElementName(), tags);
		generatorParamPage.load(project, type, tags);
		propertyPage.loadTagData(project, type, method.getElementName(), tags);
		versionPage.loadTags(project, type, method.getElementName(), tags);
		timestampPage.load(project, type, method.getElementName(), tags);
		return folder;
	}

	/**
	 * Compares JDT parameter signatures with QDox parameters by simple erased type name and array
	 * depth. Example: the signature "[QString;" gives element simple name "String" and array count
	 * 1, which matches a QDox type "java.lang.String" with dimensions 1.
	 */
	private static boolean sameParameters(JavaMethod javaMethod, String[] signatures) {
		JavaParameter[] parameters = javaMethod.getParameters();
		if (parameters.length != signatures.length) {
			return false;
		}
		for (int i = 0; i < parameters.length; i++) {
			String signature = Signature.getTypeErasure(signatures[i]);
			String name = Signature.getSignatureSimpleName(Signature.getElementType(signature));
			String value = parameters[i].getType().getValue();
			// Keeps the text after the last '.' or '$', so "java.util.Map$Entry" becomes "Entry".
			// When neither character occurs, the index is -1 and the whole value is kept.
			value = value.substring(Math.max(value.lastIndexOf('.'), value.lastIndexOf('$')) + 1);
			// A varargs parameter counts as one more dimension, matching the array signature JDT
			// reports for it.
			int dimensions = parameters[i].getType().getDimensions() + (parameters[i].isVarArgs() ? 1 : 0);
			if (!name.equals(value) || Signature.getArrayCount(signature) != dimensions) {
				return false;
			}
		}
		return true;
	}

	public boolean performOk() {
		// `&&` binds tighter than `||`, so this returns true when no tags were loaded or when none
		// of the five pages is modified.
		if (tags == null || !idPage.isModified() && !generatorParamPage.isDirty() && !propertyPage.isModified()
				&& !versionPage.isModified() && !timestampPage.isModified()) {
			return true;
		}
		// Statuses are checked in tab order. The first ERROR is shown and false keeps the dialog
		// open; null statuses are skipped.
		IStatus[] statuses = { idPage.validate(), generatorParamPage.getStatus(), propertyPage.validate(),
				versionPage.validate(), timestampPage.validate() };
		for (int i = 0; i < statuses.length; i++) {
			if (statuses[i] != null && statuses[i].getSeverity() == IStatus.ERROR) {
				setErrorMessage(statuses[i].getMessage());
				return false;
			}
		}
		IType type = method.getDeclaringType();
		IProject project = type.getJavaProject().getProject();
		// Each page formats its own tag text; a null result contributes nothing to the joined
		// text.
		StringBuffer[] pageTags = { idPage.formatTag(project, type, tags),
				generatorParamPage.toTagText(project, type, tags), propertyPage.getTagText(project, type, tags),
				versionPage.buildTagText(project, type, tags), timestampPage.getTagContent(project, type, tags) };
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < pageTags.length; i++) {
			if (pageTags[i] != null) {
				text.append(pageTags[i]);
			}
		}
		// writeJavadoc drops the existing Javadoc lines that start one of these tags and appends
		// the joined text in their place.
		String[] names = { TagHandler.TAG_NAME, Defaults.TAG, TagDefinitions.TAG_NAME, TagConstants.TAG_NAME,
				MethodTagName.TAG_NAME };
		try {
			IBuffer buffer = method.getCompilationUnit().getBuffer();
			ISourceRange javadoc = method.getJavadocRange();
			// With no Javadoc, the indent is the text between the start of the method's line and
			// its offset. Example: offset 120 with the previous '\n' at 115 gives a 4-character
			// indent. The new comment is inserted at the offset and followed by a newline plus
			// that indent, so the declaration keeps its column.
			if (javadoc == null) {
				int offset = method.getSourceRange().getOffset();
				int line = buffer.getContents().lastIndexOf('\n', offset - 1) + 1;
				String indent = buffer.getText(line, offset - line);
				buffer.replace(offset, 0, DatabaseHibernateTagsPropertyPage.writeJavadoc("/**\n" + indent + " */", //$NON-NLS-1$
						text.toString(), names) + "\n" + indent); //$NON-NLS-1$
			} else {
				buffer.replace(javadoc.getOffset(), javadoc.getLength(), DatabaseHibernateTagsPropertyPage.writeJavadoc(
						buffer.getText(javadoc.getOffset(), javadoc.getLength()), text.toString(), names));
			}
			// Saves with no progress monitor and with force set.
			buffer.save(null, true);
		} catch (JavaModelException e) {
			DatabasePlugin.log(e);
			// The error is logged and false keeps the page open.
			return false;
		}
		return true;
	}
}
