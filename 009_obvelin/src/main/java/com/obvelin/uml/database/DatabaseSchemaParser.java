/*
 * SAX handler that builds a Torque Database model from schema XML files. parseSchema feeds a file
 * to a validating parser with this object as handler, and startElement maps each element to a
 * model call, keeping the latest table, column, foreign key, index and unique as cursors for child
 * elements. An external-schema element recursively parses another file into the same model, with
 * ParserState saving and restoring the flags around that call. Once a top-level file is done,
 * accepting turns false and the instance refuses further files.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.torque.engine.database.model.Column;
import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.model.Domain;
import org.apache.torque.engine.database.model.ForeignKey;
import org.apache.torque.engine.database.model.Index;
import org.apache.torque.engine.database.model.Table;
import org.apache.torque.engine.database.model.Unique;
import org.eclipse.core.runtime.IPath;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse xml schema files into Database model.
 * 
 * 
 */
public class DatabaseSchemaParser extends DefaultHandler {

    private Database database;

    /**
     * Cursor to the most recent table element; column, foreign-key, index, unique and
     * id-method-parameter elements attach to it, so one that appears before any table fails with a
     * NullPointerException wrapped in SAXException.
     */
    private Table table;

    private Column column;

    private ForeignKey foreignKey;

    private Index index;

    private Unique unique;

    /**
     * Set false after a top-level parse; any later parseSchema call then fails.
     */
    boolean accepting;

    /**
     * True while parsing a file reached through external-schema; tables read then are marked
     * reference-only and given externalPackage.
     */
    boolean inExternalSchema;

    String externalPackage;

    /**
     * Used to resolve relative external-schema paths and in parse error messages.
     */
    String currentFile;

    private String packageName;

    /**
     * Shared by all instances; the static block makes every parser it creates validating.
     */
    private static SAXParserFactory parserFactory = SAXParserFactory
            .newInstance();

    /**
     * Files already handed to parseSchema on this instance, so a file included twice is read only
     * once. Created on first use.
     */
    private Vector /* <String> */parsedFiles;

    /**
     * Holds ParserState snapshots: one is pushed before each nested parse and popped after it.
     */
    Stack /* <ParserState> */stateStack = new Stack();

    static {
        parserFactory.setValidating(true);
    }

    /**
     * Create a parser for a database with the given name.
     */
    public DatabaseSchemaParser(String databaseName) {
        // packageName and projectPath stay null here, so schemas without a package get
        // setPackage(null), and resolveEntity receives a null project path.
        database = new Database(databaseName);
        accepting = true;
    }

    private IPath projectPath;

    /**
     * Create a parser with given database name, default package and project
     * path.
     * 
     * @param name
     *            the name of the the schema.
     * @param pacKageName
     *            the package used when the schema declares none.
     * @param projectPath
     *            the path used to resolve external entities.
     */
    public DatabaseSchemaParser(String name, String pacKageName, IPath projectPath) {
        database = new Database(name);
        packageName = pacKageName;
        accepting = true;
        this.projectPath = projectPath;
    }

    /**
     * Parses a schema file. A file that was already parsed is skipped. The
     * output of each parse accumulates in the same data model.
     */

    public Database parseSchema(final String filename) throws DatabaseException {
        try {
            if (!accepting) {
                throw (new DatabaseException(Messages4
                        .getString(890)));
            }

            // A repeated file returns the model unchanged, without touching accepting or calling
            // doFinalInitialization again.
            if (parsedFiles != null && parsedFiles.contains(filename)) {
                return database;
            }

            if (parsedFiles == null) {
                parsedFiles = new Vector(3, 1);
            }
            // The file is recorded before parsing, so if its parse fails, a later call with the
            // same name returns the model without trying again.
            parsedFiles.add(filename);

            currentFile = filename;
            SAXParser parser = parserFactory.newSAXParser();
            BufferedReader xmlreader = null;
            FileReader fileReader;
            try {
                fileReader = new FileReader(filename);
            } catch (FileNotFoundException e) {
                // Rethrown with the absolute path so the message shows where the file was looked
                // for; the outer catch then wraps it.
                throw new FileNotFoundException(
                        new File(filename).getAbsolutePath());
            }
            xmlreader = new BufferedReader(fileReader);
            try {
                if (DatabasePlugin.getPlugin().isInfoEnabled()) {
                    DatabasePlugin.info(new StringBuilder(Messages4
                            .getString(891)).append("->").append(
                            new File(filename).getName()).toString());
                }

                parser.parse(new InputSource(xmlreader), this);
            } finally {
                xmlreader.close();
            }
        } catch (Exception e) {
            // Every failure here, including the not-accepting DatabaseException, is wrapped in a
            // new DatabaseException.
            throw new DatabaseException(e);
        }

        // stop accepting more files unless this was an external schema
        if (!inExternalSchema) {
            // In a nested call inExternalSchema is true, so accepting stays true; the caller's
            // restoreState then puts back the outer values.
            accepting = false;
        }

        try {
            // Runs after every call that actually parses a file, nested ones included.
            database.doFinalInitialization();
        } catch (Exception e) {
            throw new DatabaseException(e);
        }
        return database;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException {
        try {
            // External entities are resolved against projectPath by DatabasePaths; any failure
            // becomes a SAXException and aborts the parse.
            return new DatabasePaths().resolveEntity(systemId, projectPath);
        } catch (Exception ex) {
            throw new SAXException(ex);
        }
    }

    /**
     * Handles the tags of the XML file
     */
    @Override
    public void startElement(String uri, String localName, String qname,
            Attributes attrs) throws SAXException {

        try {
            if (qname.equals("database")) {

                // In an external file, the database element adds nothing to the model; only its
                // package is kept, and packageName is the default.
                if (inExternalSchema) {
                    externalPackage = attrs.getValue("package");
                    if (externalPackage == null) {
                        externalPackage = packageName;
                    }
                } else {
                    database.loadFromXML(attrs);

                    if (database.getPackage() == null) {
                        database.setPackage(packageName);
                    }
                }

            } else if (qname.equals("external-schema")) {
                final String filename = attrs.getValue("filename");
                String path;

                // A leading slash marks an absolute path; any other path is resolved against
                // currentFile's directory, so /s/main.xml with ext.xml gives /s/ext.xml. An empty
                // or missing filename throws here, and the exception is wrapped in SAXException.
                if (filename.charAt(0) == '/') {
                    path = filename;
                } else {
                    File f = new File(currentFile);
                    path = new File(f.getParent(), filename).getPath();
                }

                // The snapshot is taken before inExternalSchema is set, because the nested
                // parseSchema overwrites currentFile; restoreState brings back the outer values
                // for the rest of this file.
                ParserState.saveState(this);
                inExternalSchema = true;
                parseSchema(path);
                ParserState.restoreState(this);

            } else if (qname.equals("domain")) {
                Domain domain = new Domain();
                domain.loadFromXML(attrs, database.getPlatform());
                database.addDomain(domain);

            } else if (qname.equals("table")) {

                table = database.addTable(attrs);
                if (inExternalSchema) {
                    // Tables from an external schema are only for reference and take the external
                    // file's package.
                    table.setForReferenceOnly(true);
                    table.setPackage(externalPackage);
                }

            } else if (qname.equals("column")) {

                column = table.addColumn(attrs);

            } else if (qname.equals("inheritance")) {

                column.addInheritance(attrs);

            } else if (qname.equals("foreign-key")) {

                foreignKey = table.addForeignKey(attrs);

            } else if (qname.equals("reference")) {

                foreignKey.addReference(attrs);

            } else if (qname.equals("index")) {

                index = table.addIndex(attrs);

            } else if (qname.equals("index-column")) {

                index.addColumn(attrs);

            } else if (qname.equals("unique")) {

                unique = table.addUnique(attrs);

            } else if (qname.equals("unique-column")) {

                unique.addColumn(attrs);

            } else if (qname.equals("id-method-parameter")) {

                table.addIdMethodParameter(attrs);
            }

        } catch (Exception ex) {
            // Wrapping makes SAX abort the parse; parseSchema then wraps the failure in a
            // DatabaseException.
            throw new SAXException(ex);
        }
    }

    /**
     * Logs the end of each element
     */
    @Override
    public void endElement(String uri, String localName, String rawName) {
        // Only logs; no model state changes when an element closes.
        if (DatabasePlugin.getPlugin().isDebugEnabled()) {
            DatabasePlugin.debug(new StringBuilder("endElement(").append(uri)
                    .append(", ").append(localName).append(", ").append(
                            rawName).append(") called").toString());
        }
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        DatabasePlugin.log("Sax parser threw an Exception", e);

        // Turns a recoverable parse error, such as a validation failure, into a fatal one after
        // logging it. The message names the file, line and column.
        throw new SAXException(new StringBuilder("Error while parsing ")
                .append(currentFile).append(" at line ").append(
                        e.getLineNumber()).append(" column ").append(
                        e.getColumnNumber()).append(" : ").append(
                        e.getMessage()).toString());

    }
}
