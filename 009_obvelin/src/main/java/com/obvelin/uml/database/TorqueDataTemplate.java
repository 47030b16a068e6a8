/*
 * Builds the Velocity context for generating data output from a database schema and a live JDBC
 * connection. createContext parses the schema file of the DTD's connection into a Torque Database
 * and adds it to dataModels. It then opens a connection through the provider built in the
 * constructor and gives templates a TableTool over it. postProcess closes the statement and
 * connection, so it belongs after createContext. hasDataTemplate reports whether a template folder
 * exists for a database type.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.TableTool;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.velocity.anakia.Escape;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueDataTemplate extends TemplateGenerator
{
    public static final String TEMPLATE_ROOT = Messages2.getString(811);
    public static final IPath TEMPLATE_PATH = new Path(TEMPLATE_ROOT).append(Messages2.getString(800));
    public static final String TEMPLATE_SUBDIR = Messages2.getString(807);
    
    protected String outputName;    
    protected Context context;
    
    private DatabaseData data;
    private DatabaseDTD dtd;
    private String targetPackage;
    
    protected List dataModels = new ArrayList();                
    private Connection connection = null;        
    private Statement statement;
    private ConnectionProvider connectionProvider;   
    
    /**
     * Connection details come from data, while the platform name and schema come later from the
     * DTD's connection. The provider is created here, but no connection is opened until
     * createContext.
     */
    public TorqueDataTemplate(DatabaseDTD dtd, DatabaseData data, String targetPackage)
    {      
        super(TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque").toOSString());
     
        this.data = data;
        this.dtd = dtd;
        this.targetPackage = targetPackage;        
        this.connectionProvider = new ConnectionProvider(data.getConnection());
    }
    
    @Override
    public Context createContext()
    {
        // checked exceptions (e.g. SQLException) are passed through unchanged
        try
        {
            context = super.createContext();
            
            String targetDatabase = DatabaseDefinition.toPlatformName(dtd.getConnection().getDatabaseType());
            
            DatabaseSchema schema = dtd.getConnection().getSchema();
           
            try
            {
                // The parser gets the folder that holds the schema file (the path minus its last
                // segment) as well as the file path itself.
                DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase, targetPackage, schema.getFilePath().removeLastSegments(1));
                Database database = dsp.parseSchema(schema.getFilePath().toOSString());
                database.setName(schema.getName());
                dataModels.add(database);
            }
            catch (Exception e)
            {
                // Any exception from parsing or naming the model becomes a DatabaseException that
                // keeps the cause, and no context is returned.
                throw new DatabaseException(Messages2.getString(809), e);
            } 
            
            context.put("dataModels", dataModels);
            context.put("targetDatabase", targetDatabase);
            context.put("targetPackage", targetPackage);
            
            
            //initialize connection

            try
            {
                connection = connectionProvider.getConnection();
                // With auto-commit on, each statement run through this connection commits on its
                // own; no commit is issued here.
                connection.setAutoCommit(true);
            }
            catch(DatabaseException de)
            {
                throw de;
            }

            if (connection == null)
                throw new DatabaseException(Messages2.getString(405)+" "+connectionProvider.getConnectionInfo().getName());

            if (DatabasePlugin.getPlugin().isInfoEnabled())
                DatabasePlugin.info(Messages2.getString(404));
            
            //initialize known contexts

            context.put(Messages2.getString(812), CoreExceptions.convert(dtd.resolve(data.getDataName()).toString()));
            context.put("outFile", this.data.getOutputFile());
            context.put(Messages2.getString(814), Messages2.getString(813));
            // The TableTool shares this.connection, so templates query the same connection that
            // postProcess later closes.
            context.put(Messages2.getString(816), new TableTool(this.connection));
            context.put(Messages2.getString(815), new Escape());
            
            return context;
        }
        catch (Throwable t)
        {
            // rethrow never returns. Writing throw here only lets the compiler accept the end of
            // the method without a return value.
            throw rethrow(t);
        }
    }
    
    @Override
    protected String getOutputPath()
    {
        // Output goes beside the data file: a path ending in a/b/data.xml yields a/b, in OS form.
        return this.data.getFilePath().removeLastSegments(1).toOSString();
    }

    @Override
    protected void postProcess() throws SQLException
    {
        // Both fields are null-checked because postProcess can run when createContext never opened
        // a connection.
        if (this.statement != null)
            this.statement.close();
        if (this.connection != null)
            this.connection.close();
    }

    /**
     * True only if the Torque template subfolder holds an entry named exactly like the platform
     * name of type. A null or empty type, a missing or non-directory folder, or a null listing
     * from listFiles all give false.
     */
    public static boolean hasDataTemplate(String type)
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

    /**
     * The cast targets a type variable that erases to Throwable. The original exception is
     * therefore thrown as is, checked or not, without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
