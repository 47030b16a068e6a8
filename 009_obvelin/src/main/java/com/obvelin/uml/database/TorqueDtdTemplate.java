/*
 * Builds the Velocity context for generating DTD output. createContext parses the schema file of
 * the DTD's connection into a Torque Database and hands it to templates along with the platform
 * name, package and output file. Output is written beside the DTD file. No connection is opened,
 * so postProcess has nothing to release. hasDtdTemplate checks for a matching template folder.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueDtdTemplate extends TemplateGenerator
{
    public static final String TEMPLATE_ROOT = Messages2.getString(806);
    public static final IPath TEMPLATE_PATH = new Path(TEMPLATE_ROOT).append(Messages2.getString(800));
    public static final String TEMPLATE_SUBDIR = Messages2.getString(807);
    
    protected String outputName;    
    protected Context context;

    private DatabaseDTD dtd;
    private String targetPackage;

    protected List dataModels = new ArrayList();    
            
    public TorqueDtdTemplate(DatabaseDTD dtd, String targetPackage)
    {      
        super(TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque").toOSString());

        this.dtd = dtd;
        this.targetPackage = targetPackage;             
    }
    
    
    @Override
    public Context createContext()
    {
        context = super.createContext();
        
        String targetDatabase = DatabaseDefinition.toPlatformName(dtd.getConnection().getDatabaseType());
        
        DatabaseSchema schema = dtd.getConnection().getSchema();
       
        try
        {
            DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase, targetPackage, schema.getFilePath().removeLastSegments(1));
            Database database = dsp.parseSchema(schema.getFilePath().toOSString());
            database.setName(schema.getName());
            dataModels.add(database);
        }
        catch (Exception e)
        {
            // A failure in parsing or naming the model is wrapped in a DatabaseException that
            // keeps the cause, and the context is not returned.
            throw new DatabaseException(Messages2.getString(809), e);
        }
        
        
        context.put("outFile", dtd.getOutputFile());
        context.put("dataModels", dataModels);
        context.put("targetDatabase", targetDatabase);
        context.put("targetPackage", targetPackage);
        
        
        return context;
    }
    
    @Override
    protected String getOutputPath()
    {      
        // The DTD file's folder: a path ending in x/y/model.dtd yields x/y.
        return this.dtd.getFilePath().removeLastSegments(1).toOSString();
    }

    @Override
    protected void postProcess()
    {
    }       

    /**
     * Searches the same template subfolder as the data template check for an entry named exactly
     * like the platform name. Callers therefore pass the raw database type, which toPlatformName
     * converts. A null or empty type, a missing or non-directory folder, or a null listing give
     * false.
     */
    public static boolean hasDtdTemplate(String type)
    {
        if(type==null || type.length()==0)
        {
            return false;
        }
        type = DatabaseDefinition.toPlatformName(type);
        
        IPath torqueTemplate = DefaultSettings.getTemplateFolder().append("Torque").append(TEMPLATE_SUBDIR);
        if(!torqueTemplate.toFile().exists())
        {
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
    }
    
   
}
