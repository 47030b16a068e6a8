/*
 * Resolves the root entry of the "com.obvelin.model" bundle to a file-system path and sets that
 * path as the value of the named Java classpath variable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;

/**
 * Sets a classpath variable to the location of the model bundle.
 */
public class ModelPathInitializer 
{
	public void initClasspathVariable(String path) 
	{  
		try 
		{	
			URL pollinatorUrl = Platform.resolve(Platform.getBundle("com.obvelin.model").getEntry(""));
			Path modelFileLocation=new Path(pollinatorUrl.getPath());
			JavaCore.setClasspathVariable(path, new Path(modelFileLocation.toFile().toString()), UMLPlugin.progressMonitor);
		} 
		catch (Throwable t) 
		{   
			// Any Throwable, including a failure to find the bundle, is logged rather than
			// propagated.
			PluginLog.logException(t);
		}
	}
}
