/*
 * Keeps a list of exporters that is filled once from the extension registry on the first
 * getInstance call and can be queried or changed afterward. Each configuration element named
 * "exporter" under the "com.obvelin.core.exchange" extension point has its "class" attribute
 * instantiated. Results that are IExporter are added, other results are logged as errors, and
 * creation failures are printed and skipped. The instance is stored before loading begins, so
 * later calls return the same object and loading is never repeated.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;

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
 * Lazily built singleton holding the IExporter instances declared as "exporter" elements of the
 * "com.obvelin.core.exchange" extension point.
 */
public class ExporterRegistry {

    /**
     * Set on the first getInstance call and returned unchanged by every later call.
     */
    private static ExporterRegistry instance;

    private final static String exporterElement = "exporter";

    private final static String classAttribute = "class";

    /**
     * A plain list, so order follows the registry's element order and then later adds, and
     * duplicates are kept.
     */
    protected Collection exporters = new ArrayList();

    /**
     * Ensures that the element is in the set.
     * 
     * @param element -
     *            whose presence in the set is to be ensured.
     */
    public boolean addExporter(IExporter element) {
        // ArrayList.add returns true even for an exporter already present, which is then listed
        // twice despite the set wording above.
        return exporters.add(element);
    }

    /**
     * Removes all of the elements from the set.
     */
    public void clear() {
        exporters.clear();
    }

    public boolean containsAllExporters(Collection exporters) {
        // Membership uses equals; an empty argument collection gives true.
        return this.exporters.containsAll(exporters);
    }

    public boolean containsExporter(IExporter exporter) {
        return this.exporters.contains(exporter);
    }

    public Iterator exporterIterator() {
        return this.exporters.iterator();
    }

    public int exporterCount() {
        return this.exporters.size();
    }

    /**
     * get all exporters
     * 
     * @return
     */
    public IExporter[] getExporters() {
        // Builds a new IExporter[] on each call, so changing the returned array does not change
        // the registry.
        return (IExporter[]) exporters.toArray(new IExporter[exporters.size()]);

    }

    public boolean isEmpty() {
        return this.exporters.isEmpty();
    }

    public boolean removeExporter(IExporter exporter) {
        return this.exporters.remove(exporter);
    }

    public void setExporters(Collection exporters) {
        // Stores the caller's collection itself, so later changes through either reference affect
        // the other.
        this.exporters = exporters;
    }

    /**
     * get the singleton instance of this class
     * 
     * @return
     */
    public static ExporterRegistry getInstance() {
        if (instance == null) {
            // The instance is assigned before any extension is read, so an exporter constructor
            // that calls getInstance receives this partly filled registry instead of starting
            // another load.
            instance = new ExporterRegistry();
            // read from extension point
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint ep = registry
                    .getExtensionPoint("com.obvelin.core.exchange");
            IConfigurationElement[] elements = ep.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                IConfigurationElement element = elements[i];
                // Elements with other names are skipped here; ImporterRegistry reads the
                // "importer" elements of the same point.
                if (element.getName().equals(exporterElement)) {
                    try {
                        // Instantiates the class named in the "class" attribute through the
                        // plug-in that declares the extension.
                        Object e = element
                                .createExecutableExtension(classAttribute);
                        // An object that is not an IExporter is logged with code 100 under the
                        // declaring extension's namespace and left out of the list.
                        if (!(e instanceof IExporter)) {
                            IStatus s = new Status(
                                    IStatus.ERROR,
                                    element.getDeclaringExtension()
                                            .getNamespace(),
                                    100,
                                    "export extension class isn't subclass of AbstractExporter.",
                                    null);
                            UMLPlugin.getDefault().getLog().log(s);
                        }
                        else {
                            instance.addExporter((IExporter) e);
                        }
                    }
                    catch (CoreException exception) {
                        // A class that cannot be created is printed and skipped, and the loop
                        // continues with the remaining elements.
                        exception.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
