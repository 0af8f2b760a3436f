// Stands in for the request library's callback base class (e.e.a.b.e_2) that HttpHelper's
// callbacks extend; c_2 calls it on the main thread.
package e.e.a.b;

import okhttp3.Call;
import okhttp3.Response;

public abstract class e_2 {
    /** Success: the response body as text. */
    public abstract void a(String body, Call call, Response response);

    /** Progress: current bytes, total bytes, fraction done, speed. */
    public void b(long current, long total, float fraction, long speed) {
    }

    /** Failure: call or response may be null. Subclasses call super. */
    public void a(Call call, Response response, Exception e) {
    }
}
