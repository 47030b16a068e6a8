/*
 * Builds the Velocity context for the SQL templates: the output file, the target platform name and
 * a table of database names that holds only the schema's name. hasDatabaseTemplate checks whether
 * the template root holds a folder for a database type.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSQL;

import java.io.File;
import java.util.Hashtable;

import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueSqlTemplate extends SqlTemplateGenerator
{
    public static final String TEMPLATE_ROOT = Messages2.getString(801);
    public static final IPath TEMPLATE_PATH = new Path(TEMPLATE_ROOT).append(Messages2.getString(800));
    
    protected Context context;  
    
    public TorqueSqlTemplate(DatabaseSQL sql)
    {
        super(sql, TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque").toOSString());        
    }

    @Override
    public Context createContext()
    {
        context = super.createContext();
        
        String name = getSql().getConnection().getSchema().getName();
        
        // The table gets a single entry that maps the schema name to itself, for example "shop" to
        // "shop". Hashtable rejects null, so a schema without a name makes put throw a
        // NullPointerException.
        Hashtable databaseNamePool = new Hashtable();
        databaseNamePool.put(name,name);
        
        context.put("outFile", getSql().getOutputFile());
        context.put("databaseNames", databaseNamePool);
        context.put("targetDatabase", DatabaseDefinition.toPlatformName(getSql().getConnection().getDatabaseType()));               
             
        return context;
    }//public Context createContext() {

    /**
     * Same lookup as the file template: it searches the template root folder, logging it when
     * missing, for an entry named exactly like the platform name of type. A null or empty type, a
     * non-directory or a null listing give false.
     */
    public static boolean hasDatabaseTemplate(String type)
    {
        if(type==null || type.length()==0)
        {
            return false;
        }
        type = DatabaseDefinition.toPlatformName(type);
        
        IPath torqueTemplate = DefaultSettings.getTemplateFolder().append("Torque").append(TEMPLATE_ROOT);
        if(!torqueTemplate.toFile().exists())
        {
            DatabasePlugin.log(Messages2.getString(802)+"->"+torqueTemplate.toOSString());
            return false;
        }
        if(!torqueTemplate.toFile().isDirectory())
            return false;
        
        File[] children = torqueTemplate.toFile().listFiles();
        if(children==null)
            return false;
        for(int i=0; i<children.length; i++)
        {
            if(children[i].getName().equals(type))
            {
                return true;
            }
        }
        
        return false;
    }//public static boolean hasDatabaseTemplate(String type)
}
