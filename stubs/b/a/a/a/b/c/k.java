/*
 * Stand-in for the HTTP library's POST request.
 */
package b.a.a.a.b.c;

import java.net.URI;

public class k extends com.b.a.a.n {
    public k(URI uri) {
        super(uri);
        method = "POST";
    }
}
