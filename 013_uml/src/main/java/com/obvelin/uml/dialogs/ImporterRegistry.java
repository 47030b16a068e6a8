package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.exchange.IImporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Lazily built singleton holding the IImporter instances declared as "importer" elements of the
 * "com.obvelin.core.exchange" extension point.
 */
public class ImporterRegistry {

	private static ImporterRegistry instance; 
	
	private final static String importerElement = "importer"; 
	
	private final static String classAttribute = "class"; 
	
	/**
	 * Backed by an ArrayList, so duplicates are kept and the order is registration order.
	 */
	protected Collection importers = new ArrayList();
	
	
	/**
	 * Ensures that the element is in the set.
	 * 
	 * @param element -
	 *            whose presence in the set is to be ensured.
	 */
	public boolean addImporter(IImporter element) {
		return importers.add(element);
	}

	/**
	 * Removes all of the elements from the set.
	 */
	public void clear() {
		importers.clear();
	}

	public boolean containsAllImporters(Collection importers) {
		return this.importers.containsAll(importers);
	}

	public boolean containsExporter(IExporter exporter) {
		return this.importers.contains(exporter);
	}

	public Iterator importerIterator() {
		return this.importers.iterator();
	}

	public int importerCount() {
		return this.importers.size();
	}

	/**
	 * get all importers
	 * 
	 * @return
	 */
	public IImporter[] getImporters() {
		// Returns a new array; changing it does not change the registry.
		return (IImporter[]) importers.toArray(new IImporter[importers.size()]);

	}


	public boolean isEmpty() {
		return this.importers.isEmpty();
	}

	public boolean removeImporter(IExporter importer) {
		return this.importers.remove(importer);
	}

	public void setImporters(Collection importers) {
		// Replaces the backing collection itself; later add and remove calls act on the caller's
		// collection.
		this.importers = importers;
	}

	/**
	 * get the singleton instance of this class
	 * @return
	 */
	public static ImporterRegistry getInstance() { 
		// The registry is filled on the first call only; extensions that appear later are not
		// read.
		if (instance == null) { 
			instance = new ImporterRegistry();
			// read from extension point
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint ep = registry.getExtensionPoint("com.obvelin.core.exchange");
			IConfigurationElement[] elements = ep.getConfigurationElements();
			for (int i=0;i<elements.length;i++) {
				IConfigurationElement element = elements[i];
				// Only "importer" elements are taken; other elements declared on the same point
				// are skipped.
				if (element.getName().equals(importerElement)) { 
					try {
						Object e = element.createExecutableExtension(classAttribute);
						// A class that does not implement IImporter is logged as an error with
						// code 100 and left out.
						if (!(e instanceof IImporter)) { 
							IStatus s = new Status(IStatus.ERROR, element.getDeclaringExtension().getNamespace(), 100, "export extension class isn't subclass of AbstractExporter.", null);
							UMLPlugin.getDefault().getLog().log(s);
						} else {
							instance.addImporter((IImporter) e);
						}
					} catch (CoreException exception) {
						// A failed instantiation is printed and skipped, so the remaining
						// extensions still load.
						exception.printStackTrace();
					}
				}
			}
		}
		return instance; 
	}
}
