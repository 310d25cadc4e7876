/*
 * Declares an empty public XMLParser class with no members.
 */
package util;

public class XMLParser {
}
