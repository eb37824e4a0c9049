// Stands for org.jsoup.parser.Parser (obfuscated f.b.i.g), built over an HTML tree builder.
package f.b.i;

import org.jsoup.parser.Parser;

public class g {
    public final Parser parser;

    public g(m treeBuilder) {
        this.parser = Parser.htmlParser();
    }
}
