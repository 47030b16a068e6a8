/*
 * Builds the Velocity context for generating code from a database schema file. createContext
 * parses the schema into a Torque Database and settles the package: a blank package name takes the
 * one from the schema, otherwise the given name is forced onto the database and every table.
 * Output goes to the source folder given to the constructor. hasPackageDefinition looks the type
 * up among the configured database definitions.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.model.Table;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueSchemaTemplate extends TemplateGenerator
{
    public static final String TEMPLATE_ROOT = Messages2.getString(824);
    public static final IPath TEMPLATE_PATH = new Path(TEMPLATE_ROOT).append(Messages2.getString(800));
    public static final String TEMPLATE_SUBDIR = Messages2.getString(807);
    
    protected String outputName;    
    protected Context context;

    private DatabaseSchema schema;
    private String packageName;
    private String sourceFolder;
    
    
    protected List dataModels = new ArrayList();    
            
    public TorqueSchemaTemplate(DatabaseSchema schema, String sourceFolder, String packageName)
    {      
        super(TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque").toOSString());

        this.packageName = packageName;
        this.schema = schema;
        this.sourceFolder = sourceFolder;        
    }
   
    @Override
    public Context createContext()
    {
        context = super.createContext();
        
        String targetDatabase = DatabaseDefinition.toPlatformName(this.schema.getConnection().getDatabaseType());
       
        try
        {
            DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase, this.packageName, this.schema.getFilePath().removeLastSegments(1));
            Database database = dsp.parseSchema(this.schema.getFilePath().toOSString());
            database.setName(this.schema.getName());
            
            // Blank means null or only whitespace. In that case the field is overwritten with the
            // schema's package, which becomes the targetPackage entry below.
            if(this.packageName==null || this.packageName.trim().length()==0)
                this.packageName = database.getPackage();
            else
            {
                // Every table gets the same package as the database, so no table keeps a package
                // of its own from the schema file.
                database.setPackage(this.packageName);
                List tables = database.getTables();
                for(Iterator i=tables.iterator(); i.hasNext(); )
                {
                    ((Table)i.next()).setPackage(this.packageName);
                }
            }
            
            dataModels.add(database);
        }
        catch (Exception e)
        {
            throw new DatabaseException(Messages2.getString(809), e);
        }
        
        
        context.put("dataModels", dataModels);
        context.put("targetDatabase", targetDatabase);
        context.put("targetPackage", this.packageName);
        
        
        return context;
    }
    
    @Override
    protected String getOutputPath()
    {      
        // Returned exactly as given to the constructor, not derived from the schema path as the
        // other templates do.
        return this.sourceFolder;
    }

    @Override
    protected void postProcess()
    {
    }       

    /**
     * Compares type with each definition's name exactly, without converting it to a platform name
     * first, and answers for the first match. The result is true only if that definition's OJB
     * platform is non-null and not blank. No match, or a null or empty type, gives false.
     */
    public static boolean hasPackageDefinition(String type)
    {
        if(type==null || type.length()==0)
        {
            return false;
        }
        
        
        ArrayList platformDefinitions = CollectionUtil.getDatabaseDefinitions();
        for(int i=0; i<platformDefinitions.size(); i++)
        {
            DatabaseDefinition dd = (DatabaseDefinition)platformDefinitions.get(i);
            if(dd.getName().equals(type))
            {
                if(dd.getOjbPlatform()!=null && dd.getOjbPlatform().trim().length()>0)
                    return true;     
                else
                    return false;  
            }
        }

        return false;
    }
}
