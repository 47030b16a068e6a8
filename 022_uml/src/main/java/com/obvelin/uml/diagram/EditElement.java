package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A Java type named in generated code. Until registerImport runs, its name is the qualified name;
 * after it, the simple name, unless the import manager answers that the type must stay qualified
 * (another import holds the simple name). The code adds the template arguments and one pair of
 * brackets per dimension.
 */
public class EditElement extends CodeTemplate implements ITemplateType {
	private final String qualifiedName;
	private int dimension;
	private Collection templateArguments = new ArrayList();

	public EditElement(ITemplateContext context, String qualifiedName) {
		super(context);
		this.qualifiedName = qualifiedName;
		name = qualifiedName;
	}

	public void registerImport(IImportManager manager) {
		name = manager.addImports(this) ? qualifiedName : qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
		for (Iterator i = templateArguments.iterator(); i.hasNext();) {
			((ITemplateType) i.next()).registerImport(manager);
		}
	}

	/**
	 * For example java.util.Map with arguments String and java.util.List of dimension 1, both
	 * imported, gives "Map<String, List>[]".
	 */
	public String getCode() {
		StringBuffer code = new StringBuffer(getName());
		if (!templateArguments.isEmpty()) {
			code.append('<');
			for (Iterator i = templateArguments.iterator(); i.hasNext();) {
				code.append(((ITemplateType) i.next()).getCode());
				if (i.hasNext()) {
					code.append(", ");
				}
			}
			code.append('>');
		}
		for (int i = 0; i < dimension; i++) {
			code.append("[]");
		}
		return code.toString();
	}

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int value) {
		dimension = value;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * The empty string for a type without a package.
	 */
	public String getPackageName() {
		int dot = qualifiedName.lastIndexOf('.');
		return dot < 0 ? "" : qualifiedName.substring(0, dot);
	}

	public Collection getTemplateArguments() {
		return templateArguments;
	}

	public Iterator templateArgumentsIterator() {
		return templateArguments.iterator();
	}

	public boolean isTemplateArgumentsEmpty() {
		return templateArguments.isEmpty();
	}

	public boolean containsTemplateArguments(ITemplateType value) {
		return templateArguments.contains(value);
	}

	public boolean containsAllTemplateArguments(Collection collection) {
		return templateArguments.containsAll(collection);
	}

	public int templateArgumentsSize() {
		return templateArguments.size();
	}

	public ITemplateType[] templateArgumentsToArray() {
		return (ITemplateType[]) templateArguments.toArray(new ITemplateType[templateArguments.size()]);
	}

	public ITemplateType[] templateArgumentsToArray(ITemplateType[] array) {
		return (ITemplateType[]) templateArguments.toArray(array);
	}

	public boolean addTemplateArguments(ITemplateType value) {
		return templateArguments.add(value);
	}

	public void setTemplateArguments(Collection value) {
		templateArguments = new ArrayList(value);
	}

	public boolean removeTemplateArguments(ITemplateType value) {
		return templateArguments.remove(value);
	}

	public void clearTemplateArguments() {
		templateArguments.clear();
	}
}
