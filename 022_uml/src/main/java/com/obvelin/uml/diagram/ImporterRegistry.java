/*
 * Singleton importer registry. During the first build it instantiates each "importer" element's
 * class attribute, logs objects that are not IImporter and keeps the rest. After that, the backing
 * collection can still be changed directly through add, remove, clear and setImporters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.exchange.IImporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Registry of importers declared through the "com.obvelin.core.exchange" extension point, read
 * once when getInstance is first called.
 */
public class ImporterRegistry
{
	private static ImporterRegistry instance;
	private static final String IMPORTER_TAG = "importer";
	private static final String CLASS_ATTRIBUTE = "class";
	
	public static ImporterRegistry getInstance() 
	{
		// Instance is assigned before the loop, so addImporter below fills the very object that
		// gets returned.
		if (instance == null) 
		{
			instance = new ImporterRegistry();
			IConfigurationElement[] elements = Platform.getExtensionRegistry().
				getExtensionPoint("com.obvelin.core.exchange").
				getConfigurationElements();
			for (int i = 0; i < elements.length; i++)
			{
				IConfigurationElement element = elements[i];
				// Elements with any other name are ignored.
				if (element.getName().equals(IMPORTER_TAG))
				{
					try {
						Object obj = element.createExecutableExtension(CLASS_ATTRIBUTE);
						// An object that isn't an IImporter is logged as an error status with code
						// 100 under the declaring extension's namespace and is not added.
						if (!(obj instanceof IImporter)) 
						{
							String extensionID = element.getDeclaringExtension().getNamespace();
							IStatus status = new Status(IStatus.ERROR, extensionID, 100, "export extension class isn't subclass of AbstractExporter.", null);
							UMLPlugin.getDefault().getLog().log(status);
						} 
						else
							instance.addImporter((IImporter) obj);
					} 
					catch (CoreException e) 
					{
						// A failed instantiation is printed and skipped; the remaining elements
						// are still processed.
						e.printStackTrace();
					}
				}
			}
		}
		return instance;
	}

	/**
	 * Starts as an ArrayList in add order with duplicates allowed. setImporters can swap in any
	 * collection, and every other method then works on that one.
	 */
	public Collection importers = new ArrayList();

	public ImporterRegistry() {
		super();
	}

	public boolean addImporter(IImporter element) {
		return importers.add(element);
	}

	public void clearImporters() {
		importers.clear();
	}

	public boolean containsAllImporters(Collection c) {
		return importers.containsAll(c);
	}

	public boolean containsExporter(IExporter elem) {
		return importers.contains(elem);
	}

	public Iterator importerIterator() {
		return importers.iterator();
	}

	public int importerCount() {
		return importers.size();
	}

	public IImporter[] getImporters() {
		return (IImporter[]) importers.toArray(new IImporter[importers.size()]);
	}

	public boolean isImportersEmpty() {
		return importers.isEmpty();
	}

	public boolean removeExporter(IExporter elem) {
		return importers.remove(elem);
	}

	public void setImporters(Collection importerCol) {
		this.importers = importerCol;
	}
}
