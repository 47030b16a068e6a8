package com.obvelin.uml.common.dependency;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

/**
 * Parses the dependencies of Java types.
 */
public interface IDependencyParser {

	/**
	 * get the dependencies from a given <code>IType</code>.
	 * 
	 * @param type
	 *            the given type the method will browse
	 * @param parseOption
	 *            describe the configuration of the parse operation, such as
	 *            the dependency definition, whether binary classes are
	 *            included and the exclusive packages.
	 * @param monitor
	 *            a progress monitor.
	 * @return the dependencies from the given <code>IType </code>.
	 */
	@SuppressWarnings("rawtypes")
	public Map getDependencies(IType type, IParseOption parseOption,
			IProgressMonitor monitor);

}
