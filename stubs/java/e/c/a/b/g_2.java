// Stands in for the pull-to-refresh list library's refresh listener (e.c.a.b.g_2).
package e.c.a.b;

public interface g_2 {
    /** A refresh was started. */
    void a();
}
