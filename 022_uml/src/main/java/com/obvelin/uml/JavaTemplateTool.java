/*
 * Provides string helpers for template-driven Java generation: type names with optional generic
 * arguments and array brackets, parameter and modifier lists, sorted imports and javadoc line
 * formatting. initialize must run first. It stores the context, builds the TemplateObjectFactory
 * from it, reads the JDK target that controls generic output, and sets useThis from the JDT
 * "keywordthis" preference. Template objects for UML elements are created lazily through the
 * factory and cached in helpers, optionally grouped per facet. The import manager comes from the
 * first member helper found and is then reused until setImportManager replaces it.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateClass;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateDocObject;
import com.obvelin.uml.common.templates.ITemplateImportManager;
import com.obvelin.uml.common.templates.ITemplateMember;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateOperation;
import com.obvelin.uml.common.templates.ITemplateParameter;
import com.obvelin.uml.common.templates.ITemplateProperty;
import com.obvelin.uml.common.templates.ITemplateType;
import com.obvelin.uml.common.templates.tools.IJavaTool;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.TemplateObjectFactory;
import com.obvelin.uml.project.properties.JDKTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.uml2.uml.NamedElement;

/** A Facade of utility tools for java generation.
  */
public class JavaTemplateTool implements IJavaTool
{
	/**
	 * Runtime-data key under which setJavaDoc stores the string "true" or "false" on a model
	 * object.
	 */
	private static String javadocKey = "JavaTool.JavaDoc";
	/**
	 * Mixed-key cache: a NamedElement maps directly to its ITemplateObject, while a facet key maps
	 * to a nested HashMap from NamedElement to ITemplateObject; resetHelpers clears both kinds.
	 */
	public HashMap       helpers     = new HashMap();
	public TemplateObjectFactory factory;
	public ITemplateContext context;
	public boolean       useThis     = false;
	public boolean enabled = true;
	/**
	 * Compared by identity with JDKTarget.JDK15 to decide whether generic type arguments are
	 * emitted.
	 */
	public Object jdkTarget;
	/**
	 * Once getImportManager finds a manager, it is kept here and returned whatever element later
	 * calls pass.
	 */
	public IImportManager importManager;

	public ITemplateContext getContext()
	{
		return context;
	}
	
	public void initialize(ITemplateContext context)
	{
		this.context = context;
		// The factory is built from this context, so a later setContext call does not rebuild it.
		factory = new TemplateObjectFactory(context);
		jdkTarget = context.getProjectService().getJDKTarget();
		setUseThis(PreferenceConstants.getPreferenceStore().getBoolean("org.eclipse.jdt.ui.keywordthis"));
	}

	public void resetHelpers()
	{
		helpers.clear();
	}	
	
	public boolean getJdk15()
	{
		return jdkTarget==JDKTarget.JDK15;
	}
	
	public String getTypeComment(ITemplateClass theClass)
	{
		throw new UnsupportedOperationException();
	}

	public String getFieldComment(ITemplateProperty property)
	{
		throw new UnsupportedOperationException();
	}
	
	public String getGetterComment(ITemplateProperty property)
	{
		throw new UnsupportedOperationException();
	}
	public String getSetterComment(ITemplateProperty property)
	{
		throw new UnsupportedOperationException();
	}
	
	public String getMethodComment(ITemplateOperation operation)
	{
		throw new UnsupportedOperationException();
	}
	
	public ITemplateObject createHelper(NamedElement namedElement)
	{
		return factory.create(namedElement);
	}
	
	public ITemplateObject createHelper(NamedElement namedElement, Object facet)
	{
		return factory.create(namedElement, facet);
	}
	
	public void putHelper(NamedElement namedElement, ITemplateObject info)
	{
		helpers.put(namedElement, info);
	}

	public void putHelper(NamedElement namedElement, ITemplateObject info, Object facet)
	{
		// With a facet, the helper goes into that facet's own map, created on first use, so one
		// element can hold a different helper per facet.
		if (facet != null) {
			HashMap map = (HashMap) helpers.get(facet);
			if (map == null) {
				map = new HashMap();
				helpers.put(facet, map);
			}
			map.put(namedElement, info);
		} else {
			helpers.put(namedElement, info);
		}
	}
	
	public ITemplateObject getHelper(NamedElement namedElement, Object facet)
	{
		// When a map exists for the facet, its entry is returned directly, without the unfaceted
		// lookup or lazy creation below.
		if (facet != null) {
			HashMap map = (HashMap) helpers.get(facet);
			if (map != null)
				return (ITemplateObject) map.get(namedElement);
		}
		// Same as getHelper(NamedElement): the helper is created through the factory on first
		// request and cached under the element itself.
		ITemplateObject mh = (ITemplateObject) helpers.get(namedElement);
		if (mh == null) {
			mh = createHelper(namedElement);
			helpers.put(namedElement, mh);
		}
		return mh;
	}

	public ITemplateObject getHelper(NamedElement namedElement)
	{
		ITemplateObject mh = (ITemplateObject) helpers.get(namedElement);
		if (mh == null) {
			mh = createHelper(namedElement);
			helpers.put(namedElement, mh);
		}
		return mh;
	}

	public IImportManager getImportManager(NamedElement namedElement)
	{
		if(importManager!=null) return importManager;
		ITemplateObject mh = getHelper(namedElement);
		// Only member helpers supply a unit; for other helpers the field stays null and the next
		// call tries again.
		if (mh instanceof ITemplateMember)
			importManager = ((ITemplateMember) mh).getUnit();
		return importManager;
	}	
	
	public void setImportManager(IImportManager im)
	{
		this.importManager = im;
	}	
	
	public String[] imports(ITemplateImportManager im)
	{
		Collection imports = new ArrayList();
		String packageName = im.getPackageName();
		// Keeps the qualified name of each imported type outside the unit's own package whose
		// simple name differs from its qualified name.
		for (Iterator i = im.getImports().iterator(); i.hasNext();)
		{	
			ITemplateType im_type = (ITemplateType) i.next();
			String im_typeQname = im_type.getQualifiedName();
			
			if(!im_type.getPackageName().equals(packageName))	// skip types of the same package
				if(!im_type.getName().equals(im_typeQname))
				{
					// types directly in java.lang need no import, those of its subpackages do
					if(!im_typeQname.startsWith("java.lang") || im_typeQname.indexOf('.',"java.lang.".length())!=-1)
					{
						// Example: "java.lang.String" is dropped because no dot follows index 10,
						// while "java.lang.reflect.Method" has one at index 17 and is kept.
						imports.add(im_typeQname);
					}
				}
		}
		String[] result = new String[imports.size()];
		imports.toArray(result);
		Arrays.sort(result);
		return result;
	}
	
	public boolean useJavaDoc(ITemplateDocObject model)
	{
		Object value = model.getRuntimeData(javadocKey);
		// Only the exact string "false" turns javadoc off; a missing value or any other value
		// counts as on.
		if (value != null && value.equals("false"))
			return false;
		return true;
	}	
	
	public void setJavaDoc(ITemplateDocObject model,boolean show)
	{
		if (show)
			model.putRuntimeData(javadocKey, "true");
		else
			model.putRuntimeData(javadocKey, "false");
	}

	public String modifiers(ITemplateMember typeContext)
	{
		Collection modifiers = typeContext.getModifiers();
		if (modifiers.isEmpty())
			return "";

		// Modifiers are joined with single spaces in collection order, for example "public static
		// final".
		StringBuffer buf = new StringBuffer();
		for (Iterator i = modifiers.iterator(); i.hasNext();) {
			buf.append((String) i.next());
			if (i.hasNext())
				buf.append(" ");
		}
		return buf.toString();
	}

	public String types(Collection types, String separator)
	{
		if (types.isEmpty())
			return "";

		StringBuffer buf = new StringBuffer();

		for (Iterator i = types.iterator(); i.hasNext();) {
			appendType(buf, (ITemplateType) i.next(), true);
			if (i.hasNext())
				buf.append(separator);
		}

		return buf.toString();
	}

	public String parameters(Collection types)
	{
		if (types.isEmpty())
			return "";

		StringBuffer buf = new StringBuffer();
		for (Iterator i = types.iterator(); i.hasNext();) {
			ITemplateParameter parameter = (ITemplateParameter) i.next();
			appendType(buf, parameter.getType(), true);
			buf.append(" ");
			buf.append(parameter(parameter.getName()));
			if (i.hasNext())
				buf.append(", ");
		}
		return buf.toString();
	}
	
	public String name(ITemplateType t)
	{
		StringBuffer buf = new StringBuffer();
		appendType(buf,t,true);
		return buf.toString();			
	}

	public String rawName(ITemplateType t)
	{
		StringBuffer buf = new StringBuffer();
		appendType(buf,t,false);
		return buf.toString();			
	}

	public void appendType(StringBuffer buffer, ITemplateType type,boolean includeTemplateParameters)
	{
		// A missing type is written as the literal text "null" instead of throwing.
		if (type == null) {
			buffer.append("null");
			return;
		}
		int dimension = type.getDimension();
		buffer.append(type.getName());
		
		// Generic arguments are written only for a JDK 1.5 target, for non-array types, and when
		// requested; rawName passes false to suppress them.
		if ((jdkTarget==JDKTarget.JDK15)&&(dimension==0)&&includeTemplateParameters)
		{
			Collection col = type.getTemplateArguments();
			if(!col.isEmpty())
			{
				buffer.append("<");
				for(Iterator it = col.iterator();it.hasNext();)
				{
					// Recursion renders nested arguments joined by a comma without a space, so
					// List with argument Map<String,Integer> gives "List<Map<String,Integer>>".
					appendType(buffer,(ITemplateType)it.next(),includeTemplateParameters);
					if(it.hasNext()) buffer.append(",");
				}
				buffer.append(">");
			}
		}
		// Each dimension adds one bracket pair after the name, so "int" with dimension 2 gives
		// "int[][]".
		for(int i=0;i<dimension;i++)
			buffer.append("[]");
	}	
	
	public boolean getUseThis() {
		return useThis;
	}

	public void setUseThis(boolean useThis) {
		this.useThis = useThis;
	}

	public String parameter(String s) {
		// A name supplied by the project service takes precedence over the derivation below.
		String name = getContext().getProjectService().parameterName(s);
		if(name!=null) return name;		
		
		if(s==null) return "";
		// Signature.getSimpleName drops the qualifier, and then the first character is lowercased:
		// "java.util.List" becomes "List" and then "list", and "X" becomes "x".
		String p = Signature.getSimpleName(s);
		switch(p.length())
		{
			case 0: return p;
			case 1: return Character.toLowerCase(p.charAt(0))+"";
			default: return Character.toLowerCase(p.charAt(0))+p.substring(1);
		}
	}	
	
	public String format(String comment)
	{
		String[] lines = StringUtil.convertIntoLines(comment);
		// Several lines are joined with newline, space, asterisk, space so that continuation lines
		// sit inside a javadoc block; a single line is returned unchanged.
		if (lines.length > 1)
			return StringUtil.concatenate(lines, "\n * ");
		return comment;
	}	
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFactory(TemplateObjectFactory factory) {
		this.factory = factory;
	}

	public void setContext(ITemplateContext context) {
		this.context = context;
	}		
}
