/*
 * okhttp's ConnectionPool that R8 merged into AppGroupHost (kind 7): only the tree's copy of the
 * okhttp client builder (HttpClientConfig2) creates it, and its RealConnectionPool is not in the
 * tree. The build leaves this file out with the okhttp client copy; the served okhttp is that pool.
 */
package unnamed

import java.util.concurrent.TimeUnit

class LibraryConnectionPool {
    val kind: Int
    val target: Any?

    constructor(count: Int, period: Long) {
        this.kind = 7
        this.target = ConnectionPool(TaskRunner.INSTANCE, count, period, TimeUnit.MINUTES)
    }
}
