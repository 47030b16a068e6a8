package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds a model of classifiers from class file content and answers lookups by handle or qualified
 * name.
 */
public interface IReverseManager {
	/**
	 * Find in the repository the corresponding IClassifier for a given upper case name, this
	 * can be a handle or just a FQN of the class. Only search a class that
	 * has been loaded by {@link #loadClassFile loadClassFile}
	 * return null if not found.
	 * 
	 * @param upperCaseName a handle (type signature) or a FQN of a class or interface
	 * @return the corresponding IClassifier
	 */
	public IClassifier findClassifier(String upperCaseName); 

	/**
	 * 
	 * @param upperCaseName a handle (type signature) or a FQN of a class or interface
	 * @return true if there exists classifier with the specified name
	 */
	public boolean containsClassifier(String upperCaseName);
	
	/**
	 * Clear the cache and any other data stored in the manager.
	 */
	public void clear();
	
	/**
	 * Reload a class file, so that its model can be updated. The class's bytecode will be read again, and
	 * all its associations with other model elements will be updated as well.
	 * 
	 * @param qualifiedName the handle of the class to reload
	 * @param content the updated class content
	 * @return the reloaded IClassifier
	 * @throws IOException
	 */
	public IClassifier reloadClassifier(String qualifiedName, IClassContentProvider content) throws IOException;
	/**
	 * Suggest a name for an accessor method, based upon the data type.
	 * @param type the property type
	 * @return the normalized name for an accessor method on the property 
	 */
	String suggestedGetterName(String type,int dimension);
	/**
	 * Setter counterpart of suggestedGetterName, with the same type and dimension arguments.
	 */
	String suggestedSetterName(String type,int dimension);
	/**
	 * Suggest a property name for a type of the given array dimension.
	 */
	String suggestedPropertyName(String type,int dimension);
	
	/**
	 * Load one class file. Its model is built, and associations with other existing model elements are resolved.
	 * 
	 * @param content the class content to be loaded
	 * @return the root element of the created model
	 * @throws IOException
	 */
	public IClassifier loadClassFile(IClassContentProvider content) throws IOException;
	/**
	 * Load several class files as one batch, reporting progress under taskName to the monitor.
	 */
	public void loadClassFiles(IClassContentProvider[] classFiles, String taskName, IProgressMonitor monitor) throws IOException;
	
	/**
	 * Whether the name should be treated as a package rather than a loaded classifier.
	 */
	boolean isPackage(String qualifiedName);
	
	/**
	 * Get the common super classifier for a set of classifiers DOT separated qualified name.
	 * this will get list of qualified names as a simple type.
	 * 
	 * @param qualifiedNames a collection of qualified names of classifiers
	 * @return the common types
	 */
	List findCommunType(Collection qualifiedNames);
	/**
	 * Get the dependency definition
	 * @return the dependency definition
	 */
	IDependencyDefinition getDependencyDefinition();	
	/**
	 * set the dependency definition
	 * @param definition  dependency definition
	 */
	void setDependencyDefinition(IDependencyDefinition definition);
	/**
	 * <p>Is the manager run in dependency analysis capture mode.</p>
	 * @return true if the manager is run in dependency analysis capture mode
	 */
	public boolean isCaptureDependencyOnly();
	
	/**
	 * Delegate managers extend lookups beyond the classifiers this manager loaded itself.
	 */
	void addDelegateManager(JBcreReverseManager delegateManager);
	Collection getDelegateManagers();
	Collection getModelSourceProviders();
	void addModelSourceProvider(IModelSourceProvider provider);
	/**
	 * Whether any registered model source provider reports an association between the two handles.
	 */
	boolean hasAssociation(String member, String containerClass);
}
