/*
 * Snapshot of four DatabaseSchemaParser flags, pushed onto the parser's stateStack when created
 * and popped back by restoreState. Calls must pair saveState and restoreState around each nested
 * parse; restoreState on an empty stack does nothing.
 */
package com.obvelin.uml.database;

class ParserState {

    private boolean inExternalSchema;

    private String externalPackage;

    private String currentFile;

    private boolean accepting;

    public ParserState(DatabaseSchemaParser parser) {

        inExternalSchema = parser.inExternalSchema;
        externalPackage = parser.externalPackage;
        currentFile = parser.currentFile;
        accepting = parser.accepting;

        // The constructor pushes itself, so saveState can discard the new object.
        parser.stateStack.push(this);
    }

    public static void restoreState(DatabaseSchemaParser parser) {
        if (!parser.stateStack.isEmpty()) {

            ParserState ps = (ParserState) parser.stateStack.pop();

            parser.inExternalSchema = ps.inExternalSchema;
            parser.externalPackage = ps.externalPackage;
            parser.currentFile = ps.currentFile;
            parser.accepting = ps.accepting;
        }
    }

    public static void saveState(DatabaseSchemaParser parser) {
        new ParserState(parser);
    }

}
