// Stands for org.jsoup.Connection (obfuscated f.b.a_2); HttpConnection (f.b.f.c_2) is what is handed out.
package f.b;

public abstract class a_2 {
}
