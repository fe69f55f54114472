/*
 * Stand-in for the HTTP library's request body (entity): bytes and their content type.
 */
package b.a.a.a;

public class k_2 {
    public final byte[] content;
    public final String contentType;

    public k_2(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
