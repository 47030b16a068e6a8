/*
 * Static helpers over the Eclipse JDT Java model that map working copies back to their originals,
 * decide whether a type is top-level or named by walking its ancestors and its '$'-separated name
 * segments, gather package fragments, package-info declarations and named types from every root of
 * a project sharing one package name, and pull source text or ranges for members and package
 * declarations. No method keeps state. Most methods catch JavaModelException, print it and then
 * return an empty shared array or null, so callers must check results rather than catch
 * exceptions.
 */
package com.obvelin.uml.common.jdt;

import java.util.ArrayList;

import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.SourceRange;

@SuppressWarnings( { "restriction", "deprecation" })
public class JavaModelHelper {

	// Shared zero-length result returned when no declaration is found or the lookup fails, so
	// callers can loop over the result without a null check.
	private static IPackageDeclaration[] NULL_PACKAGE_DECLARATION_ARRAY = new IPackageDeclaration[0];

	private static IPackageFragment[] NULL_PACKAGE_FRAGMENT_ARRAY = new IPackageFragment[0];

	private static String[] NULL_STRING_ARRAY = new String[0];

	// A type handle from a working copy is swapped for the matching element in the original unit.
	// Binary types have no compilation unit and come back unchanged.
	public static IType toOriginal(IType type) {
		ICompilationUnit cu = type.getCompilationUnit();
		if (cu != null && cu.isWorkingCopy())
			return (IType) cu.getOriginal(type);
		return type;
	}

	// Only the absence of '$' in the type-qualified name is tested, e.g. "Outer" gives true and
	// "Outer$Inner" gives false.
	public static boolean isRootJavaType(IType type) {
		if (type.getTypeQualifiedName().indexOf('$') == -1) {
			return true;
		}
		return false;
	}

	// Null, missing and annotation types are rejected. If exists() throws, the trace is printed
	// and the checks continue. The walk up the parents accepts units, class files and enclosing
	// types. Any other ancestor kind (a method, field or initializer) marks a local or anonymous
	// type and gives false. The name test then rejects numbered segments.
	public static boolean isNamedJavaType(IType type) {
		try {
			if (type == null || !type.exists() || type.isAnnotation()) {
				return false;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		IJavaElement je = type;
		while (je != null) {
			switch (je.getElementType()) {
			case IJavaElement.JAVA_PROJECT:
			case IJavaElement.PACKAGE_FRAGMENT_ROOT:
			case IJavaElement.PACKAGE_FRAGMENT:
				// Clearing je both ends the loop and skips the getParent call below.
				je = null; // stop the loop
				break;
			case IJavaElement.COMPILATION_UNIT:
			case IJavaElement.CLASS_FILE:
			case IJavaElement.TYPE:
				break;
			default:
				return false;
			}
			if (je != null) {
				je = je.getParent();
			}
		}
		String qName = type.getTypeQualifiedName();
		return isNamedJavaType(qName);
	}

	// Segments are stripped from the right at each '$', and any segment that parses to a positive
	// integer marks an anonymous type. Trace "Outer$1$Inner": "Inner" is not a number, "1" parses
	// to 1 and the result is false. "Outer$Inner" and names without '$' give true, and a segment
	// "0" is accepted.
	public static boolean isNamedJavaType(String qName) {
		int idx = qName.lastIndexOf('$');
		while (idx != -1) {
			String segment = qName.substring(idx + 1);
			try {
				int i = Integer.parseInt(segment);
				if (i > 0) {
					return false;
				}
			} catch (NumberFormatException nfe) {
			}
			qName = qName.substring(0, idx);
			idx = qName.lastIndexOf('$');
		}
		return true;
	}

	// One package name can live in several roots of the project, such as source folders and
	// archives, so every fragment with the same element name is gathered, the given fragment
	// included. With ignoreNonSource only fragments whose kind is K_SOURCE are kept.
	public static IPackageFragment[] getAllPackageFragments(IPackageFragment fragment, boolean ignoreNonSource) {
		IJavaProject project = fragment.getJavaProject();
		String packageName = fragment.getElementName();
		try {
			ArrayList<IPackageFragment> list = new ArrayList<IPackageFragment>();
			IPackageFragment[] frags = project.getPackageFragments();
			for (int i = 0; i < frags.length; i++) {
				IPackageFragment ipf = frags[i];
				if (ipf.getElementName().equals(packageName)) {
					if (!ignoreNonSource || ipf.getKind() == IPackageFragmentRoot.K_SOURCE)
						list.add(ipf);
				}
			}
			if (!list.isEmpty()) {
				IPackageFragment[] packageFrags = new IPackageFragment[list.size()];
				list.toArray(packageFrags);
				return packageFrags;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return NULL_PACKAGE_FRAGMENT_ARRAY;
	}

	/**
	 * Adds the named types of every fragment of the package's name in the project, nested types
	 * included.
	 */
	public static void collectTypes(IPackageFragment fragment, java.util.Collection types, boolean ignoreNonSource) throws JavaModelException {
		IPackageFragment[] fragments = getAllPackageFragments(fragment, ignoreNonSource);
		for (int i = 0; i < fragments.length; i++) {
			// Source units expose nested types through getAllTypes, while each class file yields a
			// single type. Nested binary types therefore arrive through their own '$'-named class
			// files and pass through the same name filter.
			if (fragments[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
				ICompilationUnit[] units = fragments[i].getCompilationUnits();
				for (int j = 0; j < units.length; j++) {
					IType[] all = units[j].getAllTypes();
					for (int k = 0; k < all.length; k++) {
						if (isNamedJavaType(all[k])) {
							types.add(all[k]);
						}
					}
				}
			} else {
				org.eclipse.jdt.core.IClassFile[] classFiles = fragments[i].getClassFiles();
				for (int j = 0; j < classFiles.length; j++) {
					IType type = classFiles[j].getType();
					if (isNamedJavaType(type)) {
						types.add(type);
					}
				}
			}
		}
	}

	// Every matching fragment is mapped to the declaration in its package-info.java. Fragments
	// without such a file, or whose declaration does not exist, add nothing.
	public static IPackageDeclaration[] getAllPackageDeclarations(IPackageFragment fragment, boolean ignoreNonSource) {
		IJavaProject project = fragment.getJavaProject();
		String packageName = fragment.getElementName();
		try {
			ArrayList<IPackageDeclaration> list = new ArrayList<IPackageDeclaration>();
			IPackageFragment[] frags = project.getPackageFragments();
			for (int i = 0; i < frags.length; i++) {
				IPackageFragment ipf = frags[i];
				if (ignoreNonSource && ipf.getKind() != IPackageFragmentRoot.K_SOURCE) {
					continue;
				}
				if (ipf.getElementName().equals(packageName)) {
					IPackageDeclaration pd = getPackageDeclarations(ipf);
					if (pd != null && pd.exists()) {
						list.add(pd);
					}
				}
			}
			if (!list.isEmpty()) {
				IPackageDeclaration[] packageDecl = new IPackageDeclaration[list.size()];
				list.toArray(packageDecl);
				return packageDecl;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return NULL_PACKAGE_DECLARATION_ARRAY;
	}

	public static IPackageDeclaration getPackageDeclarations(IPackageFragment fragment) {
		String packageName = fragment.getElementName();
		// getCompilationUnit returns a handle even for a file that does not exist, so existence is
		// checked after switching to the primary unit.
		ICompilationUnit iCompilationUnit = fragment.getCompilationUnit("package-info.java");
		iCompilationUnit = iCompilationUnit.getPrimary();
		if (iCompilationUnit != null && iCompilationUnit.exists()) {
			return iCompilationUnit.getPackageDeclaration(packageName);
		}
		return null;
	}

	// True only when the name that getElementName builds for the parent contains '$', as with a
	// class file like "Outer$Inner.class" or a type nested in an enum.
	public static boolean isInnerType(IType type) {
		if (getElementName(type.getParent()).indexOf('$') != -1)
			return true;
		return false;
	}

	// Members read from class files have no compilation unit, so this is false for binary members.
	// It is also false for null or when the lookup throws.
	public static boolean isSourceElement(IMember type) {
		if (type == null)
			return false;
		try {
			ICompilationUnit icu = type.getCompilationUnit();
			return icu != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static String getElementName(IJavaElement type) {
		// The root's toString must contain a space, since the text before the first space becomes
		// the name, prefixed with "/".
		if (type.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			String name = type.toString();
			String packName = name.substring(0, name.indexOf(" "));
			name = "/" + packName;
			return name;
		}
		if (type.getElementType() == IJavaElement.TYPE) {
			IType itype = (IType) type;
			try {
				// For a type anywhere inside an enum, the fully qualified name minus the enum's
				// package is returned. Trace enum p.E with nested X: "p.E$X" with idx 1 drops "p."
				// and gives "E$X". In the default package idx is -1 and the full name is kept.
				IType parentEnumType = findEnumParent(itype);
				if (parentEnumType != null) {
					String parentFullName = parentEnumType.getFullyQualifiedName();
					String innerElementName = itype.getFullyQualifiedName();
					int idx = parentFullName.lastIndexOf('.');
					if (idx != -1)
						innerElementName = innerElementName.substring(parentFullName.substring(0, idx).length() + 1);
					return innerElementName;
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return type.getElementName();
	}

	// Climbs enclosing types recursively and returns the nearest enum. It returns null once a
	// non-type parent is reached, such as a unit, class file or method.
	public static IType findEnumParent(IType type) throws JavaModelException {
		if (type == null || !type.exists()) {
			return null;
		}
		IJavaElement parent = type.getParent();
		if (parent.getElementType() == IJavaElement.TYPE) {
			IType parentType = (IType) parent;
			if (parentType.isEnum()) {
				return parentType;
			} else {
				return findEnumParent(parentType);
			}
		}
		return null;
	}

	public static IPackageFragment getPackage(IJavaElement element) {
		// The walk starts at the parent, so a package fragment passed in is not returned itself.
		// If no fragment is found among the ancestors, the result is null.
		IJavaElement parent = element.getParent();
		while (parent != null && parent.getElementType() != IJavaElement.PACKAGE_FRAGMENT) {
			parent = parent.getParent();
		}
		return (IPackageFragment) parent;
	}

	public static ISourceRange getSourceRange(IJavaElement element) {
		if (element == null || !element.exists())
			return null;
		if (element != null) {
			try {
				switch (element.getElementType()) {
				case IJavaElement.TYPE:
				case IJavaElement.FIELD:
				case IJavaElement.METHOD:
					return ((IMember) element).getSourceRange();
				// A package declaration is given a range covering its whole compilation unit, from
				// 0 to the source length.
				case IJavaElement.PACKAGE_DECLARATION:
					IPackageDeclaration pd = (IPackageDeclaration) element;
					String content = getCompilationUnit(pd).getSource();
					return new SourceRange(0, content.length());
				default:
					// Only JavaModelException is caught, so this exception reaches the caller.
					throw new IllegalArgumentException("not java source element");
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * get source code of java element
	 * 
	 * @param element
	 * @return
	 */
	public static String getSource(IJavaElement element) {
		if (element == null || !element.exists())
			return null;
		if (element != null) {
			try {
				switch (element.getElementType()) {
				case IJavaElement.TYPE:
				case IJavaElement.FIELD:
				case IJavaElement.METHOD:
					IMember member = (IMember) element;
					// Members in a unit are cut from the unit's buffer at their range. When the
					// offset falls outside the buffer or the length is 0, the code falls back to
					// member.getSource(). A range running past the end is clipped, e.g. offset 90
					// and length 20 in a 100-char buffer read 10 chars. Binary members use
					// getSource directly.
					ICompilationUnit cu = member.getCompilationUnit();
					if (cu == null) {
						return member.getSource();
					} else {
						IBuffer buffer = cu.getBuffer();
						ISourceRange range = member.getSourceRange();
						int offset = range.getOffset();
						int len = range.getLength();
						int bufLength = buffer.getLength();
						if (offset < 0 || offset >= bufLength || len == 0)
							return member.getSource();
						if (offset + len > bufLength) {
							len = bufLength - offset;
						}
						return buffer.getText(offset, len);
					}

				case IJavaElement.PACKAGE_DECLARATION:
					// The declaration is taken from the primary element, and the whole source of
					// its unit is returned, not just the declaration.
					IPackageDeclaration pd = (IPackageDeclaration) element.getPrimaryElement();

					ISourceRange sr = pd.getSourceRange();
					String content = getCompilationUnit(pd).getSource();
					return content;
				default:
					throw new IllegalArgumentException("not java source element");

				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * get source code of java element compilation unit
	 * 
	 * @param element
	 * @return
	 */
	public static String getSource(ICompilationUnit element) {
		// This overload is chosen only when the static type is ICompilationUnit. A unit passed as
		// IJavaElement goes to the other overload, which throws IllegalArgumentException for that
		// kind. If getSource fails, the buffer is read at the unit's range, giving null for offset
		// -1 or length 0 and clipping at the buffer end.
		if (element == null || !element.exists())
			return null;
		if (element != null) {
			try {
				return element.getSource();
			} catch (JavaModelException e) {
				try {
					IBuffer buffer = element.getBuffer();
					ISourceRange range = element.getSourceRange();
					int offset = range.getOffset();
					int len = range.getLength();
					if (offset == -1 || len == 0)
						return null;
					int bufLength = buffer.getLength();
					if (offset + len > bufLength) {
						len = bufLength - offset;
					}
					return buffer.getText(offset, len);
				} catch (JavaModelException bufferException) {
					bufferException.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * get the source of the primary element
	 * 
	 * @param element
	 * @return
	 */
	public static String getOriginalSource(IJavaElement element) {
		// Returns "" for null input or a missing primary element. Otherwise it returns whatever
		// getSource(IJavaElement) gives for the primary, which can be null.
		if (element == null)
			return "";
		IJavaElement originElement = element.getPrimaryElement();
		if (originElement != null)
			return getSource(originElement);
		return "";
	}

	public static ICompilationUnit getCompilationUnit(IJavaElement element) {
		// The walk starts at the element itself, so a unit is returned as is. Binary elements and
		// those above unit level reach null.
		IJavaElement parent = element;
		while (parent != null && parent.getElementType() != IJavaElement.COMPILATION_UNIT)
			parent = parent.getParent();
		return (ICompilationUnit) parent;
	}
}
