// Stand-in for the obfuscated HTTP header type of the shrunk Apache HTTP client (Header), as the httplibrary handlers receive it.
package a.a.a.a;

public class e_2 {
    public final String name;
    public final String value;

    public e_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
