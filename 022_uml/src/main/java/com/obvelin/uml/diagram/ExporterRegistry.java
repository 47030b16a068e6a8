/*
 * Keeps IExporter objects in a mutable collection with add, remove, lookup and array-copy
 * operations, and offers a lazily built shared instance. The first getInstance call reads the
 * "exporter" elements of the com.obvelin.core.exchange extension point and instantiates each one's
 * "class" attribute. An object that is an IExporter is registered; any other is logged as an error
 * status. Later calls return the same instance without rereading the registry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class ExporterRegistry
{

	/**
	 * Public and replaceable through setExporters, which stores the given collection itself. Every
	 * method then works on whatever collection is current.
	 */
	public Collection<IExporter> exporters = new ArrayList<IExporter>();

	public ExporterRegistry()
	{
		super();
	}

	public boolean register(IExporter exporter)
	{
		return exporters.add(exporter);
	}

	public void clear()
	{
		exporters.clear();
	}

	public boolean containsAllExporters(Collection<IExporter> collection)
	{
		return exporters.containsAll(collection);
	}

	public boolean containsExporter(IExporter exporter)
	{
		return exporters.contains(exporter);
	}


	public Iterator<IExporter> iterator() {
		return exporters.iterator();
	}

	public int size()
	{
		return exporters.size();
	}

	public IExporter[] getExporters()
	{
		// Returns a new array, so later register or unregister calls do not change it.
		return exporters.toArray(new IExporter[exporters.size()]);
	}

	public boolean isEmpty()
	{
		return exporters.isEmpty();
	}

	public boolean unregister(IExporter exporter)
	{
		return exporters.remove(exporter);
	}
	
    private static ExporterRegistry instance;
    
	private static final String EXPORTER_NAME = "exporter";

	private static final String CLASS_KEY = "class";

    public void setExporters(Collection<IExporter> exporters)
    {
        this.exporters = exporters;
    }

    public static ExporterRegistry getInstance()
    {
        if (instance == null)
        {

            // The instance is assigned before the extensions are read, so any later call returns
            // it as it stands without reading them again.
            instance = new ExporterRegistry();

            // Registe all the extensions
            
            IConfigurationElement[] elements = Platform.getExtensionRegistry()
                    .getExtensionPoint("com.obvelin.core.exchange").getConfigurationElements();
            for (int i = 0; i < elements.length; i++)
            {
                final IConfigurationElement extension = elements[i];
                if (extension.getName().equals(EXPORTER_NAME))
                {
                	try
                	{
                		Object exporter = extension.createExecutableExtension(CLASS_KEY);
                		if(exporter instanceof IExporter)
                		{
                			instance.register((IExporter) exporter);
                		}else
                		{
                			String namespaceIdentifier = extension.getDeclaringExtension().getNamespace();
                			IStatus status = new Status(IStatus.ERROR, namespaceIdentifier, 100, "export extension class isn't subclass of AbstractExporter.", null);
                			UMLPlugin.getDefault().getLog().log(status);
                		}
                	} catch (CoreException e)
                	{
                		// A CoreException from one extension is printed, that extension is
                		// skipped, and the loop carries on with the rest.
                		e.printStackTrace();
                	}
                }
            }
        }
        return instance;
    }
}
