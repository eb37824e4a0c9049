// Stands for org.jsoup.parser.TreeBuilder (obfuscated f.b.i.m).
package f.b.i;

import java.io.Reader;

import f.b.h.i;

public abstract class m {

    /** parse(Reader, String baseUri, Parser) */
    public i b(Reader input, String baseUri, g parser) {
        return new i(parser.parser.parseInput(input, baseUri));
    }
}
