package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;

public class Uml14XmiExporter extends AbstractUmlExporter {

	private static String EXPORTER_ID = "com.obvelin.uml.Exporter";

	/**
	 * Running number of the xmi.id written for each element of the current export.
	 */
	private int lastId;

	public Uml14XmiExporter() {
		super(EXPORTER_ID, "UML 1.4 (XMI 1.1)", ".uml");

		DiagramOptionSettings settings = new DiagramOptionSettings();
		// All three options start supported, but only PROJECT is explicitly enabled.
		settings.setSupported(SelectionOption.PROJECT, true);
		settings.setSupported(SelectionOption.CLASS, true);
		settings.setSupported(SelectionOption.METHOD, true);

		settings.setEnabled(SelectionOption.PROJECT, true);

		this.setSetting(settings);
	}

	/**
	 * Writes the UML2 packages of the resource to the file at path as UML 1.4 in XMI 1.1: each root
	 * package (a Model as UML:Model) with its nested packages, classes, interfaces and data types,
	 * and their attributes and operations.
	 */
	public void execute(Resource resource, IPath path, IProgressMonitor monitor) {
		lastId = 0;
		XMLMemento xmi = XMLMemento.createWriteRoot("XMI"); //$NON-NLS-1$
		xmi.putString("xmi.version", "1.1"); //$NON-NLS-1$ //$NON-NLS-2$
		xmi.putString("xmlns:UML", "org.omg.xmi.namespace.UML"); //$NON-NLS-1$ //$NON-NLS-2$
		IMemento metamodel = xmi.createChild("XMI.header").createChild("XMI.metamodel"); //$NON-NLS-1$ //$NON-NLS-2$
		metamodel.putString("xmi.name", "UML"); //$NON-NLS-1$ //$NON-NLS-2$
		metamodel.putString("xmi.version", "1.4"); //$NON-NLS-1$ //$NON-NLS-2$
		IMemento content = xmi.createChild("XMI.content"); //$NON-NLS-1$
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
			Object root = i.next();
			if (root instanceof Package) {
				writePackage(content, (Package) root);
			}
		}
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(path.toFile()), "UTF-8"); //$NON-NLS-1$
			try {
				xmi.save(writer);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			ErrorReporter.showError(e);
		}
	}

	private void writePackage(IMemento parent, Package pkg) {
		IMemento element = createElement(parent, pkg instanceof Model ? "UML:Model" : "UML:Package", pkg); //$NON-NLS-1$ //$NON-NLS-2$
		IMemento owned = null;
		for (Iterator i = pkg.getPackagedElements().iterator(); i.hasNext();) {
			Object child = i.next();
			if (!(child instanceof Package || child instanceof Classifier && tagOf((Classifier) child) != null)) {
				continue;
			}
			if (owned == null) {
				owned = element.createChild("UML:Namespace.ownedElement"); //$NON-NLS-1$
			}
			if (child instanceof Package) {
				writePackage(owned, (Package) child);
			} else {
				writeClassifier(owned, (Classifier) child);
			}
		}
	}

	/**
	 * The UML 1.4 element of a class, interface or data type; null for the classifiers not written.
	 */
	private static String tagOf(Classifier classifier) {
		if (classifier instanceof org.eclipse.uml2.uml.Class) {
			return "UML:Class"; //$NON-NLS-1$
		}
		if (classifier instanceof Interface) {
			return "UML:Interface"; //$NON-NLS-1$
		}
		if (classifier instanceof DataType) {
			return "UML:DataType"; //$NON-NLS-1$
		}
		return null;
	}

	private void writeClassifier(IMemento parent, Classifier classifier) {
		IMemento element = createElement(parent, tagOf(classifier), classifier);
		element.putString("isAbstract", String.valueOf(classifier.isAbstract())); //$NON-NLS-1$
		IMemento features = null;
		for (Iterator i = classifier.getFeatures().iterator(); i.hasNext();) {
			Object feature = i.next();
			String tag = feature instanceof Property ? "UML:Attribute" //$NON-NLS-1$
					: feature instanceof Operation ? "UML:Operation" : null; //$NON-NLS-1$
			if (tag == null) {
				continue;
			}
			if (features == null) {
				features = element.createChild("UML:Classifier.feature"); //$NON-NLS-1$
			}
			createElement(features, tag, (NamedElement) feature);
		}
	}

	private IMemento createElement(IMemento parent, String tag, NamedElement namedElement) {
		IMemento element = parent.createChild(tag);
		element.putString("xmi.id", "a" + (++lastId)); //$NON-NLS-1$ //$NON-NLS-2$
		if (namedElement.getName() != null) {
			element.putString("name", namedElement.getName()); //$NON-NLS-1$
		}
		element.putString("visibility", namedElement.getVisibility().getLiteral()); //$NON-NLS-1$
		return element;
	}

	/**
	 * Availability depends on the license feature check.
	 */
	public boolean isEnable() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 10,
				true);
	}

}
