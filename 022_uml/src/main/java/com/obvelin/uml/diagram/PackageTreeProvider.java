/*
 * Tree content provider that shows the direct contents of an EPackage, nesting each EClass under
 * those of its direct supertypes that lie in the same package. The constructor builds entries at
 * once: one MemberFigure node per content object, then child links from supertype nodes to subtype
 * nodes, with a progress dialog on the plugin shell while it runs. getSortedContents picks the top
 * level, the contents with no supertype in the package, and getChildren and buildTree read the
 * links kept in entries. getParent returns null for every element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class PackageTreeProvider extends AbstractTreeContentProvider {

	/**
	 * Keyed by the root package's direct content objects; classes from other packages have no
	 * entry and so get no children.
	 */
	public Hashtable entries = new Hashtable();

	public EPackage rootPackage;

	public PackageTreeProvider(EPackage rootPackage) {
		this.rootPackage = rootPackage;
		buildEntries();
	}

	public void buildEntries() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		try {
			dialog.open();
			IProgressMonitor progressMonitor = dialog.getProgressMonitor();
			for (Iterator iter = rootPackage.eContents().iterator(); iter
					.hasNext();) {
				Object d = iter.next();
				// Skips a content object already present, so each key gets one node.
				if (!entries.containsKey(d)) {
					MemberFigure nv = new MemberFigure(d);
					entries.put(d, nv);
				}
			}
			// Total work is the number of entries; each key reports one unit, whether or not it is
			// a class.
			progressMonitor.beginTask(
					Messages.getMessage(615),
					entries.size());

			Enumeration keys = entries.keys();
			while (keys.hasMoreElements()) {
				Object k = keys.nextElement();
				if (k instanceof EClass) {
					EClass cd = (EClass) k;
					MemberFigure nv = (MemberFigure) entries.get(k);
					progressMonitor.subTask(cd.getName());
					// Links only to supertypes in entries: if B extends A and both are in the
					// package, B's node becomes a child of A's; a supertype from another package
					// is skipped, and a class with two local supertypes appears under both.
					for (Iterator inner = cd.getESuperTypes().iterator(); inner
							.hasNext();) {
						EClass cdp = (EClass) inner.next();
						MemberFigure nv2 = (MemberFigure) entries.get(cdp);
						if (nv2 != null) {
							nv2.addChild(nv);
						}
					}
				}
				progressMonitor.worked(1);
			}
			dialog.getProgressMonitor().done();
		} catch (Exception exception) {
			PluginLog.logException(exception);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Builds a parentless root node whose children are the nodes of the sorted top-level items,
	 * skipping items without an entry.
	 */
	public MemberFigure buildTree() {
		MemberFigure rv = new MemberFigure();
		Object oa[] = getSortedContents(rootPackage);
		for (int i = 0; i < oa.length; i++) {
			MemberFigure nv = (MemberFigure) entries.get(oa[i]);
			if (nv != null) {
				rv.addChild(nv);
			}
		}
		return rv;
	}

	/**
	 * Top-level items are contents other than annotations whose direct supertypes all lie outside
	 * the package. The result is sorted with NamedElementComparator2.
	 */
	public Object[] getSortedContents(EPackage rootPackage) {
		Vector v = new Vector();
		// The set removes duplicates; its iteration order is unspecified, which is why the result
		// is sorted afterwards.
		HashSet h = new HashSet();
		for (Iterator iter = rootPackage.eContents().iterator(); iter.hasNext();) {
			Object d = iter.next();
			if (!h.contains(d)) {
				h.add(d);
			}
		}
		for (Iterator iter = h.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof EAnnotation) {
				continue;
			} else if (o instanceof EClass) {
				EClass d = (EClass) o;
				if (!hasSuperTypeIn(h, d)) {
					v.addElement(d);
				}
			} else {
				v.addElement(o);
			}
		}
		Object oa[] = v.toArray();
		Arrays.sort(oa, NamedElementComparator2.INSTANCE);
		return oa;
	}

	/**
	 * True as soon as one direct supertype is in the set; indirect supertypes are not followed.
	 */
	public boolean hasSuperTypeIn(HashSet hs, EClass d) {
		for (Iterator iter = d.getESuperTypes().iterator(); iter.hasNext();) {
			if (hs.contains(iter.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A package yields its sorted top-level items, a class yields the elements of its node's
	 * children, and anything else, or a class without an entry, yields an empty array.
	 */
	public Object[] getChildren(Object parentElement) {
		Vector v = new Vector();
		if (parentElement instanceof EPackage) {
			EPackage p = (EPackage) parentElement;
			return getSortedContents(p);
		} else if (parentElement instanceof EClass) {
			EClass d = (EClass) parentElement;
			MemberFigure nv = (MemberFigure) entries.get(d);
			if (nv != null) {
				for (Iterator iter = nv.getChildren().iterator(); iter
						.hasNext();) {
					MemberFigure nv2 = (MemberFigure) iter.next();
					v.addElement(nv2.getElement());
				}
			}
		}
		return v.toArray();
	}

	public Object getParent(Object element) {
		return null;
	}

}
