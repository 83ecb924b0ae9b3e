/*
 * Declares ParserContract as an empty interface that only extends parser.ImageParser.
 */
package app.shared;

import parser.ImageParser;

public interface ParserContract extends ImageParser {}
