/*
 * Static helpers that walk UML2 ownership trees. They find an element's root package, gather the
 * types under it, collect the packages reached through imports directly and transitively, and
 * match types or parameters by a dotted display name. All name matching compares against
 * getQualifiedDisplayName, so lookups accept the same strings that getPackagesOfTypes produces.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Type;

public class UmlElementUtils
{
	/**
	 * This climbs owners up to the topmost element and casts it to Package. It returns the root,
	 * not the closest enclosing package: a class in a nested package yields the outermost package.
	 * A root that is not a Package throws ClassCastException.
	 */
	public static Package getNearestPackage(Element element)
	{
		if (element.getOwner() == null)
			return (Package) element;
		else
			return getNearestPackage(element.getOwner());
	}

	public static ArrayList getTypesInPackage(Package pk)
	{
		ArrayList ret = new ArrayList();
		// Scans every descendant of the package. The result collects owned types plus imported
		// elements that are types. Because it is a list, a type reached both ways appears twice.
		for (Iterator it = pk.allOwnedElements().iterator(); it.hasNext();)
		{
			Element ele = (Element) it.next();
			if (ele instanceof Type)
				ret.add(ele);
			if ((ele instanceof ElementImport)
					&& (((ElementImport) ele).getImportedElement() instanceof Type))
				ret.add(((ElementImport) ele).getImportedElement());
		}
		return ret;
	}

	public static HashSet collectImportedPackages(
			Package pk, HashSet ret)
	{
		// For each imported member, the root package of that member is added unless it is the
		// package being scanned. Nested packages are then visited recursively into the same result
		// set.
		for (Iterator it = pk.getImportedMembers().iterator(); it.hasNext();)
		{
			Element ele = (Element) it.next();
			Package pename = getNearestPackage(ele);
			if (!ret.contains(pename) && (pename != pk))
				ret.add(pename);

		}
		for (Iterator it = pk.getPackagedElements().iterator(); it.hasNext();)
		{
			Element ele = (Element) it.next();
			if (ele instanceof Package)
			{
				collectImportedPackages((Package) ele, ret);
			}
		}
		return ret;
	}
	public static HashSet collectTransitivePackages(HashSet coll, Package base)
	{
		// The loop iterates over a clone, so coll can grow during the pass. A pass that adds
		// anything triggers another pass. For example, {A} where A imports B becomes {A,B}, the
		// sizes differ, and the next pass adds C if B imports it. The recursion stops when a pass
		// adds nothing. The base package is never added.
		HashSet ret = (HashSet) coll.clone();
		for (Iterator it = ret.iterator(); it.hasNext();)
		{
			Package element = (Package) it.next();
			HashSet undirectedColl = collectImportedPackages(element, new HashSet());
			for (Iterator iter = undirectedColl.iterator(); iter.hasNext();)
			{
				Package element2 = (Package) iter.next();
				if (!coll.contains(element2) && (element2 != base))
					coll.add(element2);
			}
		}
		if (ret.size() != coll.size())
			collectTransitivePackages(coll, base);
		return coll;
	}
	public static HashSet collectTypesInPackageOf(Element ele, HashSet coll )
	{
		// The search starts from the root package, so it covers types anywhere in the element's
		// whole model.
		Package pe = getNearestPackage(ele);
		HashSet hs = new HashSet();
		collectOwnedElements(pe, hs);
		for (Iterator it = hs.iterator(); it.hasNext();)
		{
			Element element = (Element) it.next();
			if (element instanceof Type)
			{
				coll.add((Type) element);
			}
		}
		return coll;
	}
	/**
	 * Depth-first over getOwnedElements, so every descendant ends up in coll and the HashSet drops
	 * repeats.
	 */
	public static HashSet collectOwnedElements(Element pk, HashSet coll)
	{
		for (Iterator it = pk.getOwnedElements().iterator(); it.hasNext();)
		{
			Element ele = (Element) it.next();
			coll.add(ele);
			collectOwnedElements(ele, coll);
		}
		return coll;
	}

	/**
	 * The result holds the display names of the types, not package objects.
	 */
	public static HashSet getPackagesOfTypes(Element ele)
	{
		HashSet ret = new HashSet();
		HashSet coll = new HashSet();
		collectTypesInPackageOf(ele, coll);

		for (Iterator it = coll.iterator(); it.hasNext();)
		{
			Type element = (Type) it.next();
			ret.add(getQualifiedDisplayName(element));
		}

		return ret;
	}

	/**
	 * This returns the first type whose display name equals qualifiedName, in HashSet iteration
	 * order. Which type wins among duplicate names is not fixed. It returns null when nothing
	 * matches.
	 */
	public static Type findTypeByName(Element element, String qualifiedName)
	{
		HashSet coll = new HashSet();
		collectTypesInPackageOf(element, coll);
		for (Iterator it = coll.iterator(); it.hasNext();)
		{
			Type element1 = (Type) it.next();
			if (qualifiedName.equals(getQualifiedDisplayName(element1)))
			{
				return element1;
			}
		}
		return null;
	}
	
	/**
	 * The parameter's qualified display name includes its owners, so name must be in that full
	 * dotted form. An untyped parameter has the type string "" because the null case yields "".
	 */
	public static Parameter findParameter(BehavioralFeature bf,String type,String name)
	{
		for(Iterator it = bf.getOwnedParameters().iterator();it.hasNext();)
		{
			Parameter p = (Parameter)it.next();
			String pname= UmlElementUtils.getQualifiedDisplayName(p);
			String ptype= UmlElementUtils.getQualifiedDisplayName(p.getType());
			if(name.equals(pname)&&type.equals(ptype))
			{
				return p;
			}
		}
		return null;
	}
	
	public static String getQualifiedDisplayName(NamedElement element)
	{
		// A null element gives "". This lets findParameter compare untyped parameters without a
		// null check.
		if(element==null)
		{
			return "";
		}
		String name = element.getQualifiedName();
		if(name==null)
		{
			// When UML2 gives no qualified name, a classifier nested in a classifier gets the form
			// "Outer.Inner". Any other element gets its plain name.
			if(element instanceof Classifier&&(element.eContainer() instanceof Classifier))
			{
				name = ((Classifier)element.eContainer()).getName()+"."+element.getName();
			}
			else
			{
				name = element.getName();
			}
		}
		// UML's "::" separators become dots, so "Model::pkg::Car" becomes "Model.pkg.Car". A
		// still-null name becomes "".
		return name == null ? "" : name.replace("::", ".");
	}
	
}
