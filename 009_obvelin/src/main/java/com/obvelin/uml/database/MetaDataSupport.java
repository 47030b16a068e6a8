/*
 * Answers whether a JDBC driver supports schema or catalog qualifiers by asking the connection's
 * DatabaseMetaData one capability at a time. The two combined checks OR the narrower ones, and
 * every method lets an SQLException from getMetaData or the capability call reach the caller.
 */
package com.obvelin.uml.database;

import java.sql.Connection;
import java.sql.SQLException;

public class MetaDataSupport 
{
    /**
     * True when schemas can qualify names in data manipulation or in table definitions. Because ||
     * short-circuits, the second query runs only if the first answers false.
     */
    public static boolean supportsSchemas(Connection connection) throws SQLException
    {
        return supportsSchemasInDataManipulation(connection)||supportsSchemasInTableDefinitions(connection);
    }
    
    /**
     * Checks table definitions, then data manipulation, then procedure calls, and stops at the
     * first true. A driver that supports catalogs only in procedure calls still yields true.
     */
    public static boolean supportsCatalogs(Connection connection) throws SQLException
    {
        return supportsCatalogsInTableDefinitions(connection)||supportsCatalogsInDataManipulation(connection)||supportsCatalogsInProcedures(connection);
    }

    public static boolean supportsCatalogsInProcedures(Connection connection) throws SQLException
    {
        try
        {
            return connection.getMetaData().supportsCatalogsInProcedureCalls();
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
    }

    
    public static boolean supportsCatalogsInDataManipulation(Connection connection) throws SQLException
    {
        try
        {
            return connection.getMetaData().supportsCatalogsInDataManipulation();
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
    }

    public static boolean supportsCatalogsInTableDefinitions(Connection connection) throws SQLException
    {
        try
        {
            return connection.getMetaData().supportsCatalogsInTableDefinitions();
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
    }
    
    public static boolean supportsSchemasInDataManipulation(Connection connection) throws SQLException
    {
        try
        {
            return connection.getMetaData().supportsSchemasInDataManipulation();
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
    }
    
    public static boolean supportsSchemasInTableDefinitions(Connection connection) throws SQLException
    {
        try
        {
            return connection.getMetaData().supportsSchemasInTableDefinitions();
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
    }
}
