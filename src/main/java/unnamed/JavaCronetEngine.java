/*
 * Provides a Cronet engine in plain Java: URL requests are built through CronetRequestBuilder and
 * CronetRequest, run with a fixed pool of 10 threads, and direct connections go through
 * java.net.URL. Netlog, network quality and listener methods do nothing or return fixed unknown
 * values, and bidirectional streams throw. The boundNetwork field is shared state: bindToNetwork
 * and createRequest set it, and each new request receives its current value. Construction reports
 * the engine's hash, source config and a version parsed from getVersionString.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkQualityRttListener;
import org.chromium.net.NetworkQualityThroughputListener;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;
import org.chromium.net.impl.ImplVersion;

public final class JavaCronetEngine extends CronetEngineBase {
	public final Context context;
	public final ThreadPoolExecutor executor;
	public final int engineHash;
	public final String userAgent;
	public final AtomicInteger activeRequests = new AtomicInteger();
	public final DeviceCompatUtils engineCore;

	/**
	 * -1 means no network is bound.
	 */
	public long boundNetwork = -1;

	public JavaCronetEngine(EngineConfig config) {
		TraceSection.beginSection("JavaCronetEngine#JavaCronetEngine");
		try {
			this.context = config.context;
			// The identity hash taken here is the id passed with the config to submitRequest.
			this.engineHash = this.hashCode();
			this.userAgent = config.userAgent;
			// Core and maximum are both 10 with an unbounded queue, so the pool never grows past
			// 10 threads and extra work waits; the 50 s idle timeout never applies because no
			// thread is above core.
			this.executor = new ThreadPoolExecutor(10, 10, 50, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory());
			this.engineCore = ViewBinder.bind(this.context, CronetSource.CRONET_SOURCE_FALLBACK);
			try {
				this.engineCore.submitRequest(engineHash, config.getSourceConfig(), buildVersionInfo());
			} catch (RuntimeException e) {
				// Failures here must not stop the engine from being created
			}
		} finally {
			// Ends the trace section opened at the top even when construction throws.
			Trace.endSection();
		}
	}

	@Override
	public UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
		return new CronetRequestBuilder(url, callback, executor, this);
	}

	@Override
	public ExperimentalUrlRequest createRequest(
			String path,
			UrlRequest.Callback callback,
			Executor executor,
			int i,
			ArrayList arrayList,
			boolean z,
			boolean z2,
			boolean z3,
			int i2,
			boolean z4,
			int i3,
			RequestFinishedInfo.Listener listener,
			long j,
			String str,
			ArrayList arrayList2,
			UploadDataProvider uploadDataProvider,
			Executor executor2) {
		// A network id of -1 keeps the current binding; any other value rebinds the engine for
		// this and later requests.
		if (j != -1) {
			this.boundNetwork = j;
		}
		return new CronetRequest(this, callback, this.executor, executor, path, this.userAgent, z2, z3, i2, z4, i3, this.boundNetwork, str, arrayList2, uploadDataProvider, executor2);
	}

	@Override
	public URLConnection openConnection(URL url, Proxy proxy) throws IOException {
		return url.openConnection(proxy);
	}

	@Override
	public URLConnection openConnection(URL url) throws IOException {
		return url.openConnection();
	}

	@Override
	public URLStreamHandlerFactory createURLStreamHandlerFactory() {
		return new NullUrlStreamHandlerFactory();
	}

	@Override
	public void startNetLogToFile(String str, boolean z) {
	}

	@Override
	public void startNetLogToDisk(String str, boolean z, int i) {
	}

	@Override
	public void stopNetLog() {
	}

	@Override
	public int getEffectiveConnectionType() {
		// 0 and the -1 values below are Cronet's unknown values, since no network quality estimate
		// exists here.
		return 0;
	}

	@Override
	public int getHttpRttMs() {
		return -1;
	}

	@Override
	public int getTransportRttMs() {
		return -1;
	}

	@Override
	public int getDownstreamThroughputKbps() {
		return -1;
	}

	@Override
	public void configureNetworkQualityEstimatorForTesting(boolean z, boolean z2, boolean z3) {
	}

	@Override
	public void bindToNetwork(long j) {
		this.boundNetwork = j;
	}

	@Override
	public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String str, BidirectionalStream.Callback callback, Executor executor) {
		// Callers needing a stream must catch this and fall back to UrlRequest.
		throw new UnsupportedOperationException("The bidirectional stream API is not supported by the Java implementation of Cronet Engine");
	}

	@Override
	public void shutdown() {
		// Stops the pool taking new tasks; queued tasks still run and nothing waits for them.
		this.executor.shutdown();
	}

	@Override
	public String getVersionString() {
		return PathBuilder.build("CronetHttpURLConnection/", ImplVersion.getCronetVersionWithLastChange());
	}

	@Override
	public void addRequestFinishedListener(RequestFinishedInfo.Listener requestFinishedListener) {
	}

	@Override
	public void removeRequestFinishedListener(RequestFinishedInfo.Listener requestFinishedListener) {
	}

	@Override
	public void addRttListener(NetworkQualityRttListener listener) {
	}

	@Override
	public void removeRttListener(NetworkQualityRttListener listener) {
	}

	@Override
	public void addThroughputListener(NetworkQualityThroughputListener listener) {
	}

	@Override
	public void removeThroughputListener(NetworkQualityThroughputListener listener) {
	}

	@Override
	public byte[] getGlobalMetricsDeltas() {
		return new byte[0];
	}

	@Override
	public int getActiveRequestCount() {
		return this.activeRequests.get();
	}

	/**
	 * Takes the text between the first '/' and the next '@', so a string like "X/a.b@c" yields
	 * "a.b"; a version string without '/' makes [1] throw.
	 */
	public final WidgetSize buildVersionInfo() {
		String version = getVersionString().split("/")[1].split("@")[0];
		return new WidgetSize(version);
	}
}
