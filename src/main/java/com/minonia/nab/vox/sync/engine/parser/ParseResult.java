/*
 * Declares an empty result type that the startTag callback returns.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ParseResult {

}
