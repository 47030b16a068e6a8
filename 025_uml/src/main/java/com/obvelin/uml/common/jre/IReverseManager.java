/*
 * Contract for a registry of classifiers loaded from class files. It covers lookup and containment
 * by name, and loading or reloading from content providers with progress reporting. It also covers
 * accessor-name suggestions, the search for common supertypes, and dependency capture settings.
 * Lookups consult delegate managers, and association questions go to model source providers.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IReverseManager {

	IClassifier findClassifier(String classifierName);

	boolean containsClassifier(String classifierName);

	void clear();

	IClassifier reloadClassifier(String classifierName, IClassContentProvider content) throws IOException;

	/**
	 * In the shown implementation, the boolean chooses an is prefix over get.
	 */
	String suggestedGetterName(String propName, int modifier, boolean b);

	String suggestedSetterName(String propName, int modifier);

	String suggestedPropertyName(String fieldName, int modifier);

	IClassifier loadClassFile(IClassContentProvider content) throws IOException;

	void loadClassFiles(IClassContentProvider[] contents, String path, IProgressMonitor monitor) throws IOException;
	
	boolean isPackage(String packageName);
	
	List findCommunType(Collection classifiers);
	
	IDependencyDefinition getDependencyDefinition();
	
	boolean isCaptureDependencyOnly();
	
	void setDependencyDefinition(IDependencyDefinition definition);
	
	/**
	 * The parameter is the concrete manager type, so only that class can be chained as a delegate.
	 */
	void addDelegateManager(JBcreReverseManager manager);
	
	Collection getDelegateManagers();
	
	Collection getModelSourceProviders();
	
	void addModelSourceProvider(IModelSourceProvider provider);
	
	boolean hasAssociation(String sourceClassName, String targetClassName);

}
