/*
 * Binds a JDT classpath variable, whose name the caller supplies, to the directory of the database
 * plugin. Any failure, including errors, is logged rather than thrown, and the constructor keeps
 * nothing from its argument.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.CPVObvelinDatabaseHome;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

public class ClasspathVariableSetter
{
    
    public ClasspathVariableSetter(CPVObvelinDatabaseHome cpv)
    {
    }
    
    public void setClasspathVariable(String varName)
    {
        try
        {
            IPath binPath = DatabasePlugin.getPluginLocation();
            // Rebuilds the path from its file-system string form before it is given to JavaCore.
            IPath vmPath = new Path(binPath.toFile().toString());
            JavaCore.setClasspathVariable(varName, vmPath, null);
        }
        catch (Throwable t)
        {
            DatabasePlugin.log(Messages4.getString(550), t);
        }
    }
}
