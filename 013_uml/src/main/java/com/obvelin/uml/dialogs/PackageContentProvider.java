package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Tree of an EPackage in which each EClass is shown under every direct super type found in the
 * same package. Classes with no direct super type in the package appear at the top level.
 */
public class PackageContentProvider extends TreeContentProvider {

	protected Hashtable wrappers = new Hashtable();
	protected EPackage ePackage;

	public PackageContentProvider(EPackage root) {
		super();
		this.ePackage = root;
		initWrappers();
	}

	/**
	 * initWrappers.
	 */
	protected void initWrappers() {
		final ProgressMonitorDialog performProgress = new ProgressMonitorDialog(
				UMLPlugin.getActiveShell());
		try {
			performProgress.open();
			IProgressMonitor monitor = performProgress.getProgressMonitor();

			// Populate wrappers table.
			for (Object object : ePackage.eContents()) {
				// Keeps the first wrapper if eContents reports the same object twice.
				if (!wrappers.containsKey(object)) {
					CheckedTreeState wrapper = new CheckedTreeState(object);
					wrappers.put(object, wrapper);
				}
			}

			// One unit per wrapper, matching the worked(1) below, which also counts elements that
			// are not classes.
			int progress = wrappers.size();
			monitor.beginTask(Messages.getString(615), progress);

			for (Enumeration enumeration = wrappers.keys(); enumeration
					.hasMoreElements();) {
				Object object = enumeration.nextElement();
				if (object instanceof EClass) {
					EClass clazz = (EClass) object;
					CheckedTreeState wrapper = (CheckedTreeState) wrappers
							.get(object);
					monitor.subTask(clazz.getName());

					for (Object superObject : clazz.getESuperTypes()) {
						CheckedTreeState superWrapper = (CheckedTreeState) wrappers
								.get(superObject);
						// Super types outside the package have no wrapper and are skipped. A class
						// with two in-package super types is added under both.
						if (superWrapper != null) {
							superWrapper.addChild(wrapper);
						}
					}
				}
				monitor.worked(1);
			}
			performProgress.getProgressMonitor().done();
		} catch (Exception e) {
			Log.logException(e);
		} finally {
			performProgress.close();
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider
	 */
	public Object[] getChildren(Object parentObject) {
		// Anything other than a package or a class yields an empty array and shows as a leaf.
		Vector result = new Vector();

		if (parentObject instanceof EPackage) {
			return getPackageChildren((EPackage) parentObject);
		}
		if (parentObject instanceof EClass) {
			EClass clazz = (EClass) parentObject;
			CheckedTreeState wrapper = (CheckedTreeState) wrappers.get(clazz);
			if (wrapper != null) {
				List children = wrapper.getChildren();
				for (Iterator i = children.iterator(); i.hasNext();) {
					CheckedTreeState item = (CheckedTreeState) i.next();
					result.addElement(item.getElement());
				}
			}

		}
		return result.toArray();
	}

	/**
	 * @return a root node holding the top-level elements of the package.
	 */
	public CheckedTreeState getRootNode() {
		CheckedTreeState rootNode = new CheckedTreeState();
		Object[] children = getPackageChildren(ePackage);
		for (int i = 0; i < children.length; i++) {
			CheckedTreeState wrapper = (CheckedTreeState) wrappers
					.get(children[i]);
			if (wrapper != null) {
				rootNode.addChild(wrapper);
			}
		}
		return rootNode;
	}

	/**
	 * @param aPackage
	 * @return
	 */
	protected Object[] getPackageChildren(EPackage aPackage) {
		Vector retValue = new Vector();
		// collect the package contents without duplicates
		HashSet set = new HashSet();
		for (Object object : aPackage.eContents()) {
			if (!set.contains(object)) {
				set.add(object);
			}
		}

		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Object namedElement = iterator.next();
			if (namedElement instanceof EAnnotation) {
				continue;
			}
			if (namedElement instanceof EClass) {
				EClass myClass = (EClass) namedElement;
				// Uses direct super types only, as children are linked. For example, if C extends B, B extends A,
				// and all three are in the package, only A is top level, with B under A and C
				// under B.
				if (!hasSuperTypeIn(set, myClass)) {
					retValue.addElement(namedElement);
				}
			} else {
				retValue.addElement(namedElement);
			}
		}
		Object[] elements = retValue.toArray();
		// Sorted so the order does not depend on HashSet iteration.
		Arrays.sort(elements, NamedElementSorter.INSTANCE);
		return elements;
	}

	protected boolean hasSuperTypeIn(HashSet classSet, EClass clazz) {
		Iterator i = clazz.getESuperTypes().iterator();
		while (i.hasNext()) {
			Object superType = i.next();
			if (classSet.contains(superType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider
	 */
	public Object getParent(Object element) {
		// No parent lookup. A class can sit under several super types, so it has no single parent.
		return null; // Not supported !
	}
}
