/*
 * Builds the Velocity context for turning a data XML file into SQL output. createContext parses
 * the schema of the SQL object's connection into a Torque Database. It then reads the rows of the
 * source file against that model with XmlToData. Both the model and the parsed rows go into the
 * context with the output file. hasFileTemplate checks for a template folder that matches a
 * database type.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.transform.XmlToData;
import org.apache.velocity.context.Context;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueFileTemplate extends SqlTemplateGenerator
{
    public static final String TEMPLATE_ROOT = Messages2.getString(1576);
    public static final IPath TEMPLATE_PATH = new Path(TEMPLATE_ROOT).append(Messages2.getString(800));
    
    protected String outputName;    
    protected Context context;

    private IFile sourceFile;
    private String packageName;
    
    protected List dataModels = new ArrayList();    
            
    /**
     * Only packageName and sourceFile are kept here; the SQL object, template path and template
     * folder go to the base generator.
     */
    public TorqueFileTemplate(DatabaseSQL sql, IFile sourceFile, String packageName)
    {      
        super(sql, TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque").toOSString());     
        
        this.packageName = packageName;;
        this.sourceFile = sourceFile;        
    }

    @Override
    public Context createContext()
    {
        context = super.createContext();
        
        String targetDatabase = DatabaseDefinition.toPlatformName(getSql().getConnection().getDatabaseType());
        
        DatabaseSchema schema = getSql().getConnection().getSchema();
       
        // Declared outside the try so that the model and the rows stay in scope for the context
        // entries below.
        Database database = null; 

        List ctables = null;
        try
        {
            // The package name only seeds the parser. Unlike the schema template, no table
            // packages are overwritten here.
            DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase, this.packageName, schema.getFilePath().removeLastSegments(1));
            database = dsp.parseSchema(schema.getFilePath().toOSString());
            database.setName(schema.getName());
            dataModels.add(database);
            
            // The rows of the data file are read with Torque's data reader; its DTD is resolved
            // against the source file's folder. IFile.getLocation can return null; the resulting
            // NullPointerException is wrapped below like a parse failure.
            XmlToData str = new XmlToData(database, this.sourceFile.getLocation().removeLastSegments(1).toOSString());
            ctables = str.parseFile(this.sourceFile.getLocation().toOSString());
        }
        catch (Exception e)
        {
            // A failure in either the schema parse or the data read is wrapped in the same way,
            // keeping the cause.
            throw new DatabaseException(Messages2.getString(809), e);
        } 
        
        context.put("outFile", getSql().getOutputFile());
        context.put("dataModels", dataModels);
        context.put("targetDatabase", targetDatabase);        
        // The row list and the model also get keys of their own, so templates reach the model both
        // directly and through dataModels.
        context.put(Messages2.getString(1578), ctables);
        context.put(Messages2.getString(1579), database);
        
        return context;
    }

    /**
     * Unlike the DTD and data checks, this searches the template root folder itself rather than a
     * subfolder, and it logs the folder path when the folder is missing. A null or empty type, a
     * non-directory or a null listing return false without logging. The result is true only for an
     * entry named exactly like the platform name.
     */
    public static boolean hasFileTemplate(String type)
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
    }
}
