/*
 * Base for template members such as generated fields or methods. It renders code once and caches
 * it, and keeps JDT access flags alongside a matching collection of modifier keywords. It also
 * links each member to a parent so the enclosing unit can be found. setFlags, setAbstract and
 * setStatic rebuild the modifier collection from the bits, while the add, remove and clear methods
 * edit the collection without touching flags. getCode(indent) indents the cached text line by
 * line.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateMember;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateUnit;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jdt.core.Flags;

public abstract class AbstractTemplateMember extends AbstractTemplateDocObject implements ITemplateMember {
	
	/**
	 * Modifier keywords held as strings. setModifiers replaces the collection outright and
	 * updateModifierSet rebuilds it from flags, so direct edits last only until the next flag
	 * change.
	 */
	private Collection modifiers = new ArrayList();
	/**
	 * Public and may be assigned directly without rebuilding modifiers; only setFlags keeps the
	 * two in step.
	 */
	public int flags = Flags.AccDefault;
	
	public ITemplateObject parent;
	
	public AbstractTemplateMember(ITemplateContext context) {
		super(context);
	}
	
	@Override
	public String getCode() {
		// Render runs only while code is null; after that the cached text is returned even if
		// flags or modifiers change.
		if(code == null) {
			code = render();
		}
		return code;
	}
	
	@Override
	public String getCode(String indent) {
		// Example: cached text split into lines "a" and "b" with indent "  " gives "  a",
		// END_LINE, "  b", with no line end after the last line.
		String[] lines = StringUtil.convertIntoLines(getCode());
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			s.append(indent).append(lines[i]);
			if (i != lines.length - 1) {
				s.append(StringUtil.END_LINE);
			}
		}
		return s.toString();
	}

	public boolean addModifiers(java.lang.String modifier) {
		return modifiers.add(modifier);
	}

	public void clearModifiers() {
		modifiers.clear();
	}

	public boolean containsAllModifiers(Collection collection) {
		return modifiers.containsAll(collection);
	}

	public boolean containsModifiers(java.lang.String modifier) {
		return modifiers.contains(modifier);
	}

	public boolean isModifiersEmpty() {
		return modifiers.isEmpty();
	}

	public Collection getModifiers() {
		return modifiers;
	}

	public java.util.Iterator modifiersIterator() {
		return modifiers.iterator();
	}

	public int modifiersSize() {
		return modifiers.size();
	}

	public java.lang.String[] modifiersToArray() {
		return (java.lang.String[])modifiers.toArray(new java.lang.String[modifiers.size()]);
	}

	public boolean removeModifiers(java.lang.String modifier) {
		return modifiers.remove(modifier);
	}

	public void setModifiers(Collection collection) {
		this.modifiers = collection;
	}
	
	public boolean isAbstract() {
		return Flags.isAbstract(flags);
	}
	
	public void setAbstract(boolean value) {
		// Sets or clears only the abstract bit, leaving the other bits as they were, then goes
		// through setFlags so the modifier collection is regenerated.
		int flag = getFlags();
		if (value) {
			flag |= Flags.AccAbstract;
		} else
			flag &= ~Flags.AccAbstract;
		setFlags(flag);
	}
	
	public boolean isStatic() {
		return Flags.isStatic(flags);
	}
	
	public void setStatic(boolean value) {
		int flag = getFlags();
		if (value)
			flag |= Flags.AccStatic;
		else
			flag &= ~Flags.AccStatic;
		setFlags(flag);
	}
	
	/**
	 * Walks up the parent chain to the enclosing unit; returns null if a
	 * non-member object is reached first.
	 */
	public ITemplateUnit getUnit() {
		ITemplateObject parent = this;
		while (parent != null && !(parent instanceof ITemplateUnit)) {
			if (parent instanceof ITemplateMember)
				parent = ((ITemplateMember)parent).getParent();
			else
				return null;
		}
		return (ITemplateUnit)parent;
	}
	
	public ITemplateObject getParent() {
		return parent;
	}
	
	public void setParent(ITemplateObject parent) {
		this.parent = parent;
	}
	
	public int getFlags() {
		return flags;
	}
	
	public void setFlags(int flags) {
		this.flags = flags;
		updateModifierSet();
	}
	
	/**
	 * Update modifier set
	 */
	public void updateModifierSet() {
		// Keywords are emitted in a fixed order; for example, public, static and final bits always
		// give public, static, final, however the flags were combined.
		modifiers.clear();
		if (Flags.isPublic(flags))
			modifiers.add("public");
		if (Flags.isProtected(flags))
			modifiers.add("protected");
		if (Flags.isPrivate(flags))
			modifiers.add("private");
		if (Flags.isStatic(flags))
			modifiers.add("static");
		if (Flags.isAbstract(flags))
			modifiers.add("abstract");
		if (Flags.isFinal(flags))
			modifiers.add("final");
		if (Flags.isNative(flags))
			modifiers.add("native");
		if (Flags.isSynchronized(flags))
			modifiers.add("synchronized");
		if (Flags.isTransient(flags))
			modifiers.add("transient");
		if (Flags.isVolatile(flags))
			modifiers.add("volatile");
		if (Flags.isStrictfp(flags))
			modifiers.add("strictfp");
	}
}
