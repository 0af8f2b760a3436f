// Stands in for the pull-to-refresh list library's load-more listener (e.c.a.b.e_2).
package e.c.a.b;

public interface e_2 {
    /** The list reached its last item: load the next page. */
    void a();
}
