/*
 * Fills an SWT table with dependency rows for one selected schema edit model. setSchemaModel
 * clears the table, then a DependencyVisitor dispatches on the model kind and calls back into the
 * classifier, package, package-pair or single-dependency method here. The first three read the UML
 * client dependencies of each classifier, apply the relevance filter and the skip flags, and sort
 * the rows with a RowComparator before appending them. The schema model and the flags are state
 * shared across calls; flag changes show only after refresh. The table comes from the constructor
 * and must exist before any model is set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyTableBuilder {
	/**
	 * Matched with a plain startsWith on the qualified name, so "java" also covers names such as
	 * "javax.swing.JList".
	 */
	private static final String[] EXCLUDED_PACKAGE_PREFIXES = { "java", "com.sun", "sun" };
	public static final String COLUMN_SOURCE = "source";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_TARGET = "target";

	/**
	 * The comparator keeps a reference to this builder and reads the table's sort column and
	 * direction each time it compares.
	 */
	private final Comparator rowComparator = new RowComparator(this);
	private boolean filterEnabled;
	private boolean skipSystemTypes;
	private boolean skipBinaryTypes;
	private SchemaEditModel schemaModel;
	/**
	 * Package-visible so DependencyRow can add items and RowComparator can read the sort state.
	 */
	Table table;

	public void setSchemaModel(SchemaEditModel schemaModel) {
		this.schemaModel = schemaModel;
		// The table is cleared even for a null model, so setting null leaves an empty view.
		clearTable();

		if (schemaModel == null) {
			return;
		}
		new DependencyVisitor(this).visit(schemaModel);
	}

	/**
	 * This row is added to the table at once and unsorted, unlike the other add methods, which go
	 * through sortAndDisplay.
	 */
	final void addDependencyRow(DependencyEditModel m, IJavaElement source, IJavaElement target) {
		String kind = getDependencyKind(m);
		DependencyRow r = createRow(null, source, target, kind, null);
		r.addToTable();
	}

	void addClassifierDependencies(ClassifierEditModel m) {
		List rows = new ArrayList(30);
		Classifier c = (Classifier) m.getModelElement();
		IProject project = m.getProject();

		Dependency[] deps = getClientDependencies(c);
		for (int i = 0; i < deps.length; i++) {
			Dependency dependency = deps[i];
			if (isFilterEnabled()) {
				if (!AnnotationUtil.isRelevant(project, dependency)) {
					continue;
				}
			}
			// Only the first supplier of each dependency is used as the target.
			Classifier companion = (Classifier) dependency.getSuppliers().get(0);
			IMember type = UMLJavaBridge.findJavaMember(project, (NamedElement) companion);
			if (isExcluded(type)) {
				continue;
			}
			String kind = getDependencyLabel(project, dependency);
			this.createRow(rows, (IJavaElement) m.getJavaElement(), type, kind, null);
		}
		sortAndDisplay(rows);
	}

	/**
	 * Binary types are checked first, then system names. With skipSystemTypes set,
	 * "java.lang.String" starts with "java" and is excluded; "org.x.Y" is kept.
	 */
	private boolean isExcluded(IMember type) {
		if (skipBinaryTypes && (type instanceof BinaryType)) {
			return true;
		}
		if (skipSystemTypes) {
			String qn = UMLJavaBridge.getQualifiedElementName(type);
			for (int l = 0; l < EXCLUDED_PACKAGE_PREFIXES.length; l++) {
				if (qn.startsWith(EXCLUDED_PACKAGE_PREFIXES[l])) {
					return true;
				}
			}
		}
		return false;
	}

	void addPackageDependencies(PackageEditModel m) {
		IProject project = m.getProject();
		List rows = new ArrayList(30);
		// The package's types are the sources, so rows read type-to-type, not package-to-package.
		IPackageFragment srcPackage = (IPackageFragment) m.getJavaElement();
		for (IType type : (List<IType>) getTypes(srcPackage)) {
			Classifier c = AnnotationUtil.getClassifier(project, type);
			Dependency[] deps = getClientDependencies(c);
			for (int i = 0; i < deps.length; i++) {
				Dependency dependency = deps[i];
				if (isFilterEnabled()) {
					if (!AnnotationUtil.isRelevant(project, dependency)) {
						continue;
					}
				}
				Classifier companion = (Classifier) dependency.getSuppliers().get(0);
				IMember member = UMLJavaBridge.findJavaMember(project, (NamedElement) companion);
				if (isExcluded(member)) {
					continue;
				}
				String kind = getDependencyLabel(project, dependency);
				IJavaElement targetPackage = member.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				// Targets in the source package get the SAME_PACKAGE colour; the others keep the
				// default.
				Color foreground  = srcPackage.equals(targetPackage) ? ColorConstants2.SAME_PACKAGE : null;
				createRow(rows, type, member, kind, foreground);
			}
		}
		sortAndDisplay(rows);
	}

	/**
	 * Types of both packages are scanned, so edges in both directions appear. Example with
	 * packages a and b: a.X on b.Y is kept, a.X on a.Z is dropped as internal, and a.X on c.W is
	 * dropped as leading elsewhere. The skip flags are not applied here.
	 */
	void addPackagePairDependencies(IPackageFragment srcPackage, IPackageFragment targetPackage) {
		List rows = new ArrayList(30);
		IProject project = srcPackage.getJavaProject().getProject();
		List srcTypes = getTypes(srcPackage);
		// getTypes returns a new list each time, so appending the second package's types changes
		// no shared list.
		srcTypes.addAll(getTypes(targetPackage));

		for (IType type : (List<IType>) srcTypes) {
			Classifier c = AnnotationUtil.getClassifier(project, type);
			Dependency[] deps = getClientDependencies(c);
			for (int i = 0; i < deps.length; i++) {
				Dependency dependency = deps[i];
				if (isFilterEnabled()) {
					if (!AnnotationUtil.isRelevant(project, dependency)) {
						continue;
					}
				}
				Classifier companion = (Classifier) dependency.getSuppliers().get(0);
				IMember member = UMLJavaBridge.findJavaMember(project, (NamedElement) companion);
				IJavaElement dependantPackage = member.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				// Dependencies inside one package or into any other package are dropped, leaving
				// only edges between the two packages.
				if (type.getAncestor(IJavaElement.PACKAGE_FRAGMENT).equals(dependantPackage)
						|| !(srcPackage.equals(dependantPackage) || targetPackage.equals(dependantPackage))) {
					continue;
				}

				String kind = getDependencyLabel(project, dependency);
				this.createRow(rows, type, member, kind, null);
			}
		}
		sortAndDisplay(rows);
	}

	/**
	 * The rows are sorted before any is added, because table items are shown in the order they are
	 * added.
	 */
	private void sortAndDisplay(List rows) {
		Collections.sort(rows, rowComparator);

		for (DependencyRow r : (List<DependencyRow>)rows) {
			r.addToTable();
		}
		// Reapply the current sort attributes
		table.setSortDirection(table.getSortDirection());
		table.setSortColumn(table.getSortColumn());
	}

	private void clearTable() {
		table.removeAll();
	}

	/**
	 * A null rows list means the caller adds the row itself. The image provider comes from the
	 * schema model, so a model must be set first.
	 */
	private DependencyRow createRow(List rows, IJavaElement source, IJavaElement target, String kind, Color foreground) {
		String sourceName = UMLJavaBridge.getQualifiedElementName(source);
		String targetName = UMLJavaBridge.getQualifiedElementName(target);
		ImageProvider imageProvider = schemaModel.getDiagramModel().getImageProvider();
		DependencyRow dependencyRow = new DependencyRow(this);
		dependencyRow.source = sourceName;
		dependencyRow.sourceImage = imageProvider.getImage(source);
		dependencyRow.type = kind;
		dependencyRow.target = targetName;
		dependencyRow.targetImage = imageProvider.getImage(target);
		dependencyRow.foreground = foreground;
		if (rows != null) {
			rows.add(dependencyRow);
		}
		return dependencyRow;
	}

	/**
	 * Copies the client dependencies into an array, so the loops iterate over a copy taken at call
	 * time.
	 */
	private Dependency[] getClientDependencies(Classifier c) {
		Collection deps = c.getClientDependencies();
		Dependency[] depArray = new Dependency[deps.size()];
		deps.toArray(depArray);
		return depArray;
	}

	/**
	 * On a JavaModelException the error is logged and the types gathered so far are returned,
	 * possibly none.
	 */
	private List getTypes(IPackageFragment srcPackage) {
		List types = new ArrayList();
		try {
			ElementFilter.addTypes(srcPackage, types, true);
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
		return types;
	}

	private boolean isFilterEnabled() {
		return filterEnabled;
	}

	/**
	 * The flag setters store values only; call refresh to rebuild the table.
	 */
	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}

	public void setSkipSystemTypes(boolean skipSystemTypes) {
		this.skipSystemTypes = skipSystemTypes;
	}

	public void setSkipBinaryTypes(boolean skipBinaryTypes) {
		this.skipBinaryTypes = skipBinaryTypes;
	}

	public DependencyTableBuilder(Table table) {
		this.table = table;
	}

	private String getDependencyKind(DependencyEditModel f) {
		return getDependencyLabel(f.getProject(), (Dependency) f.getModelElement());
	}

	/**
	 * A dependency without a stereotype label gets an empty string, so the type column never holds
	 * null for the comparator.
	 */
	private String getDependencyLabel(IProject project, Dependency dependency) {
		String label = StereotypeApplier.getLabel(AnnotationUtil.getStereotype(project, (Element) dependency));
		return label == null ? "" : label;
	}

	/**
	 * Rebuilds the table from the stored model, with the current flags and sort settings.
	 */
	public void refresh() {
		setSchemaModel(schemaModel);
	}

	public void sortByColumn(TableColumn column) {
		int oldDirection = table.getSortDirection();
		// DOWN toggles to UP; UP or no direction yet toggles to DOWN.
		int newDirection = (oldDirection == SWT.DOWN) ? SWT.UP : SWT.DOWN;
		// Column and direction are set before refresh because the comparator reads them during the
		// rebuild; they are set once more afterwards.
		table.setSortColumn(column);
		table.setSortDirection(newDirection);

		refresh();
		
		table.setSortColumn(column);
		table.setSortDirection(newDirection);
	}

	/**
	 * Looks up one fixed type by name, collects its dependencies with the default exclusive
	 * packages, and prints each map value to standard output; runtime exceptions are printed, not
	 * rethrown.
	 */
	public void printDependencies() {
		try {
			IDependencyParser parser = AnnotationUtil.forProject(schemaModel.getProject()).getDependencyParser();
			IType srcType = UMLJavaBridge.findTypeByName(schemaModel.getProject(), "test2.Person2");
			ParseOptions options = new ParseOptions();
			options.addDefaultExclusivePackages();
			Map deps = parser.getDependencies(srcType, options, UMLPlugin.DEPENDENCY_SCOPE);
			deps.size();

			Set keys = deps.keySet();
			for (Iterator iter = keys.iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				System.out.println(deps.get(key));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
