// Stand-in for the obfuscated name/value pair of the shrunk Apache HTTP client (NameValuePair: a() name, b() value).
package a.a.a.a.k;

public class m {
    private final String name;
    private final String value;

    public m(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
