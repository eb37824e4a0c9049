// Stands for org.jsoup.parser.HtmlTreeBuilder (obfuscated f.b.i.b_2).
package f.b.i;

public class b_2 extends m {
}
