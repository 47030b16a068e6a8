/*
 * Shows a tabbed property page for a Java type with six tag pages, all loaded from the QDox
 * JavaClass parsed from the type's compilation unit. On OK the text each page produces is joined
 * in tab order and replaces the matching tag lines of the type's Javadoc, then the buffer is
 * saved. writeJavadoc, also used by the method page, removes the lines that start any named tag
 * from a Javadoc. It then adds the new tag lines just before the closing line, indented to match
 * it.
 */
package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.CacheTagHandler;
import com.obvelin.uml.database.ClassTagHandler;
import com.obvelin.uml.database.ComboTagPage;
import com.obvelin.uml.database.DatabaseTag;
import com.obvelin.uml.database.DatabaseTagPage;
import com.obvelin.uml.database.DocletTagSettings;
import com.obvelin.uml.database.ErrorTag;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.TagOptionsPage;
import com.obvelin.uml.database.TagOptionsPage2;
import com.obvelin.uml.database.TagSettingsPage;
import com.obvelin.uml.database.TextTagHandler;
import com.obvelin.uml.database.TextTagPage;
import com.thoughtworks.qdox.JavaDocBuilder;
import com.thoughtworks.qdox.model.JavaClass;

import java.io.StringReader;

import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page of a Java class that edits its XDoclet Hibernate class tags: a tab for each
 * of the hibernate.class, hibernate.cache, hibernate.subclass, hibernate.joined-subclass,
 * hibernate.joined-subclass-key and hibernate.mapping tags.
 * OK writes the edited tags back into the class's Javadoc.
 */
public class DatabaseHibernateTagsPropertyPage extends PropertyPage {

	private final TagOptionsPage classPage = new TagOptionsPage();

	private final ComboTagPage cachePage = new ComboTagPage();

	private final DatabaseTagPage subclassPage = new DatabaseTagPage();

	private final TagSettingsPage joinedSubclassPage = new TagSettingsPage();

	private final TextTagPage joinedSubclassKeyPage = new TextTagPage();

	private final TagOptionsPage2 mappingPage = new TagOptionsPage2();

	private IType type;

	/**
	 * Stays null when the source cannot be read, and performOk then returns true without writing
	 * anything.
	 */
	private JavaClass javaClass;

	protected Control createContents(Composite parent) {
		ResourceLocator.checkLicense();
		return createTabs(parent);
	}

	/**
	 * The tabs of the pages, loaded with the tags of the class's source.
	 */
	Control createTabs(Composite parent) {
		noDefaultAndApplyButton();
		type = (IType) getElement();
		// The tabs are created before parsing, so a read failure still returns a folder with all
		// six tabs, just unloaded.
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		classPage.createTabItem(folder);
		cachePage.createTab(folder);
		subclassPage.createTabItem(folder);
		joinedSubclassPage.createTabItem(folder);
		joinedSubclassKeyPage.createTab(folder);
		mappingPage.createTabItem(folder);
		try {
			JavaDocBuilder builder = new JavaDocBuilder();
			builder.addSource(new StringReader(type.getCompilationUnit().getSource()));
			javaClass = builder.getClassByName(type.getFullyQualifiedName());
		} catch (JavaModelException e) {
			DatabasePlugin.log(e);
			return folder;
		}
		// Every page gets the same project, type and parsed class, and reads its own tags from
		// that class.
		classPage.loadTags(type.getJavaProject().getProject(), type, javaClass);
		cachePage.loadTags(type.getJavaProject().getProject(), type, javaClass);
		subclassPage.loadTags(type.getJavaProject().getProject(), type, javaClass);
		joinedSubclassPage.loadTags(type.getJavaProject().getProject(), type, javaClass);
		joinedSubclassKeyPage.loadTags(type.getJavaProject().getProject(), type, javaClass);
		mappingPage.load(type.getJavaProject().getProject(), type, javaClass);
		return folder;
	}

	public boolean performOk() {
		// Returns true with nothing written when nothing was parsed or none of the six pages
		// changed.
		if (javaClass == null || !classPage.isDirty() && !cachePage.isChanged() && !subclassPage.isModified()
				&& !joinedSubclassPage.isChanged() && !joinedSubclassKeyPage.isChanged() && !mappingPage.isModified()) {
			return true;
		}
		// Page texts are appended in tab order, and a null text is skipped.
		StringBuffer tags = new StringBuffer();
		StringBuffer classTags = classPage.serializeTags(type.getJavaProject().getProject(), type, javaClass);
		if (classTags != null) {
			tags.append(classTags);
		}
		StringBuffer cacheTags = cachePage.buildTagText(type.getJavaProject().getProject(), type, javaClass);
		if (cacheTags != null) {
			tags.append(cacheTags);
		}
		StringBuffer subclassTags = subclassPage.getTagContent(type.getJavaProject().getProject(), type, javaClass);
		if (subclassTags != null) {
			tags.append(subclassTags);
		}
		StringBuffer joinedSubclassTags = joinedSubclassPage.buildTagText(type.getJavaProject().getProject(), type,
				javaClass);
		if (joinedSubclassTags != null) {
			tags.append(joinedSubclassTags);
		}
		StringBuffer keyTags = joinedSubclassKeyPage.buildTagText(type.getJavaProject().getProject(), type, javaClass);
		if (keyTags != null) {
			tags.append(keyTags);
		}
		StringBuffer mappingTags = mappingPage.toTagText(type.getJavaProject().getProject(), type, javaClass);
		if (mappingTags != null) {
			tags.append(mappingTags);
		}
		try {
			ICompilationUnit unit = type.getCompilationUnit();
			IBuffer buffer = unit.getBuffer();
			ISourceRange javadoc = type.getJavadocRange();
			if (javadoc == null) {
				// With no Javadoc, writeJavadoc builds one from an empty comment, and it is
				// inserted at the start of the type's source range followed by a newline.
				buffer.replace(type.getSourceRange().getOffset(), 0, writeJavadoc(null, tags.toString()) + "\n"); //$NON-NLS-1$
			} else {
				buffer.replace(javadoc.getOffset(), javadoc.getLength(),
						writeJavadoc(buffer.getText(javadoc.getOffset(), javadoc.getLength()), tags.toString()));
			}
			buffer.save(null, true);
		} catch (JavaModelException e) {
			DatabasePlugin.log(e);
			return false;
		}
		return true;
	}

	/**
	 * The Javadoc without its lines of the six tags, the given tag lines added before its end.
	 */
	static String writeJavadoc(String javadoc, String tags) {
		// Removes the lines of the six class-level tags that the pages of this type write.
		return writeJavadoc(javadoc, tags, new String[] { ClassTagHandler.CLASS_TAG, CacheTagHandler.CACHE_TAG,
				ErrorTag.TAG_NAME, DocletTagSettings.TAG_NAME, TextTagHandler.TAG_NAME, DatabaseTag.TAG });
	}

	/**
	 * The Javadoc without its lines of the named tags, the given tag lines added before its end.
	 */
	static String writeJavadoc(String javadoc, String tags, String[] names) {
		// A missing Javadoc is treated as an empty two-line comment, so the tag lines go between
		// its two lines.
		if (javadoc == null) {
			javadoc = "/**\n */"; //$NON-NLS-1$
		}
		// the range may reach past the end of the comment
		int end = javadoc.lastIndexOf("*/") + 2; //$NON-NLS-1$
		String comment = javadoc.substring(0, end);
		if (comment.indexOf('\n') < 0) {
			comment = comment.substring(0, end - 2) + "\n */"; //$NON-NLS-1$
		}
		String[] lines = comment.split("\n"); //$NON-NLS-1$
		String last = lines[lines.length - 1];
		String indent = last.substring(0, last.indexOf('*'));
		StringBuffer text = new StringBuffer();
		// Every line but the closing one is kept unless it starts a named tag. Only the line that
		// starts a tag is matched, so a following line of that tag's text stays.
		for (int i = 0; i < lines.length - 1; i++) {
			String line = lines[i].trim();
			if (line.startsWith("*")) { //$NON-NLS-1$
				line = line.substring(1).trim();
			}
			boolean tag = false;
			for (int j = 0; j < names.length; j++) {
				// `|=` checks every name, so a line is dropped if any name matches.
				tag |= isTag(line, names[j]);
			}
			if (!tag) {
				text.append(lines[i]).append('\n');
			}
		}
		// Empty pieces are skipped, so a trailing newline in the tags does not add a bare "*"
		// line.
		String[] tagLines = tags.split("\n"); //$NON-NLS-1$
		for (int i = 0; i < tagLines.length; i++) {
			if (tagLines[i].length() > 0) {
				text.append(indent).append("* ").append(tagLines[i]).append('\n'); //$NON-NLS-1$
			}
		}
		return text.append(last).append(javadoc.substring(end)).toString();
	}

	private static boolean isTag(String line, String name) {
		return line.equals("@" + name) || line.startsWith("@" + name + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
