/*
 * Base for template members that keeps JDT-style modifier flags alongside a matching list of
 * modifier keywords, caches rendered code, and links each member to a parent. setFlags,
 * setAbstract and setStatic all end in rebuildModifiers, which clears the keyword list and refills
 * it from the flag bits. Keywords added by hand through addModifiers therefore last only until the
 * next flag change. getUnit climbs the parent chain through members to find the enclosing unit.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateMember;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateUnit;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;

public abstract class TemplateMember extends TemplateDocElement implements
        ITemplateMember {

    /**
     * Keyword list derived from the flags. setModifiers replaces it with the given collection,
     * which rebuildModifiers then clears and refills in place.
     */
    private Collection modifiers = new ArrayList();

    protected int flags = 0;

    protected ITemplateObject parent;

    public TemplateMember(ITemplateContext context) {
        super(context);
    }

    public String getCode() {
        // The rendered text is kept in code, so render runs only while code is still null.
        if (code == null)
            code = render();
        return code;
    }

    public String getCode(String indent) {
        // Each line gets the indent, and only lines before the last get END_LINE. For example,
        // lines a and b with an indent of two spaces give "  a", END_LINE, "  b", with no trailing
        // line break.
        String[] lines = StringUtil.convertIntoLines(getCode());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            sb.append(indent);
            sb.append(lines[i]);
            if (i != lines.length - 1) {
                sb.append(StringUtil.END_LINE);
            }
        }
        return sb.toString();
    }

    public boolean addModifiers(String o) {
        return modifiers.add(o);
    }

    public void clearModifiers() {
        modifiers.clear();
    }

    public boolean containsAllModifiers(Collection c) {
        return modifiers.containsAll(c);
    }

    public boolean containsModifiers(String o) {
        return modifiers.contains(o);
    }

    public boolean isModifiersEmpty() {
        return modifiers.isEmpty();
    }

    public Collection getModifiers() {
        return modifiers;
    }

    public Iterator modifiersIterator() {
        return modifiers.iterator();
    }

    public int modifiersSize() {
        return modifiers.size();
    }

    public String[] modifiersToArray() {
        return (String[]) modifiers.toArray(new String[modifiers.size()]);
    }

    public boolean removeModifiers(String o) {
        return modifiers.remove(o);
    }

    public void setModifiers(Collection modifiers) {
        this.modifiers = modifiers;
    }

    public boolean isAbstract() {
        return Flags.isAbstract(flags);
    }

    public void setAbstract(boolean isAbstract) {
        // Reads the current bits and sets or clears only the abstract bit. It then goes through
        // setFlags so the keyword list stays in step.
        int flags = getFlags();
        if (isAbstract) {
            flags |= Flags.AccAbstract;
        } else {
            flags &= (~ Flags.AccAbstract);
        }
        setFlags(flags);
    }

    public boolean isStatic() {
        return Flags.isStatic(flags);
    }

    public void setStatic(boolean isStatic) {
        int flags = getFlags();
        if (isStatic) {
            flags |= Flags.AccStatic;
        } else {
            flags &= (~ Flags.AccStatic);
        }
        setFlags(flags);
    }

    public ITemplateUnit getUnit() {
        ITemplateObject obj = this;
        // Stops at the first ITemplateUnit, which may be this member itself. Reaching a non-member
        // ancestor gives null; a null parent ends the loop with obj null, so the cast also yields
        // null.
        while (obj != null && (!(obj instanceof ITemplateUnit))) {
            if (!(obj instanceof ITemplateMember)) {
                return null;
            }
            obj = ((ITemplateMember)obj).getParent();
        }
        // first unit will be returned by now
        ITemplateUnit unit = (ITemplateUnit)obj;
        return unit;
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
        rebuildModifiers();
    }

    protected void rebuildModifiers() {
        // Keywords are appended in a fixed order; for example, the public, static and final bits
        // give [public, static, final].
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
