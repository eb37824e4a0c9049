// Stands for org.jsoup.nodes.Document (obfuscated f.b.h.i), and the elements it selects.
package f.b.h;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

public class i {
    public final Element element;

    public i(Element element) {
        this.element = element;
    }

    /** outerHtml() */
    public String i() {
        return element.outerHtml();
    }

    /** getElementsByTag(String) */
    public Elements f(String tag) {
        return new Elements(element.getElementsByTag(tag));
    }

    /** org.jsoup.select.Elements */
    public static class Elements extends ArrayList<i> {
        public final org.jsoup.select.Elements elements;

        public Elements(org.jsoup.select.Elements elements) {
            this.elements = elements;
            for (Element e : elements) {
                add(new i(e));
            }
        }

        /** attr(String) */
        public String a(String attributeKey) {
            return elements.attr(attributeKey);
        }
    }
}
