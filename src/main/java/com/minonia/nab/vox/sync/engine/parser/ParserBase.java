package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Base for parsers that build a tree of entries, keeping pending entries on the stack.
 */
public abstract class ParserBase {

    // The stack holds the pending entries of the tree being built;
    // current points at the entry being filled in.

    protected Logger logger;
    protected int depth;
    protected Stack<Entry> stack;
    protected Entry current;

    /**
     * A tree node pairing a parsed value with its tag; children starts empty, never null.
     */
    public static class Entry {
        public int tag;
        public Object value;
        protected ArrayList<Object> children;

        public Entry(Object value, int tag) {
            children = new ArrayList<Object>();
            this.value = value;
            this.tag = tag;
        }
    }

    /**
     * Starts with depth zero, an empty stack and no current entry.
     */
    public ParserBase(Logger logger) {

        this.logger = logger;
        depth = 0;
        this.stack = new Stack<Entry>();
        current = null;
    }

}
