/*
 * Decides, for each uncaught error, whether it goes to ObjectUtils.reportCrash or to the handler
 * chain. Mode 0 forwards the error to ActivityProvider when AppCrashHandler is set, then hands
 * main-thread errors to AppCrashHandler. Every other mode filters by pattern. On the main thread
 * it tests the exception type, its message and the frames of the first cause against fixed library
 * and framework signatures. A match goes to reportCrash, and an unmatched error is logged, sent to
 * the app's listeners and then passed to ObjectUtils.defaultHandler. On background threads the
 * only path that skips reportCrash is a WorkManager job-limit IllegalStateException, which cancels
 * all work instead.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Looper;

import androidx.work.OperationKt;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.TimeoutException;

/**
 * Отсеивает известные сбои системы и сторонних библиотек, остальные передаёт стандартному обработчику.
 */
public final class CrashFilterHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Chooses the branch in uncaughtException: 0 forwards to AppCrashHandler, and any other value
	 * runs the pattern filter; it is fixed for the life of the instance.
	 */
	public final int mode;

	public CrashFilterHandler(int mode) {
		this.mode = mode;
	}

	/**
	 * In the filtering mode, each check returns right after its first match, so check order
	 * decides which rule claims an error, and only errors that match nothing on the main thread
	 * reach ObjectUtils.defaultHandler.
	 */
	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		switch (mode) {
			case 0: {
				// Forwarding happens only while AppCrashHandler.uncaughtHandler is set and the
				// application is created. Anything thrown here is swallowed so the handler itself
				// cannot fail before the main-thread step.
				if (AppCrashHandler.uncaughtHandler != null) {
					try {
						if (BaseApplication.isCreated()) {
							ActivityProvider.getInstance().onUncaughtException(t, e);
						}
					} catch (Throwable ex) {
					}
				}
				// Errors from background threads in this mode end after the optional forwarding
				// above; only the main thread calls AppCrashHandler.handleUncaughtException and
				// then runMainLoop, in that order.
				if (t == Looper.getMainLooper().getThread()) {
					AppCrashHandler.handleUncaughtException(e);
					AppCrashHandler.runMainLoop();
					// Runs only if runMainLoop returns, and then raises a NullPointerException on
					// this thread.
					throw null;
				}
				return;
			}

			default: {
				BaseApplication app = BaseApplication.instance;
				// The application object used by every later report and by the listener step comes
				// from ActivityProvider.getInstance().
				app = ActivityProvider.getInstance();
				// Only one level is unwrapped: type tests below look at e, while frames come from
				// its direct cause. For example, a RuntimeException wrapping an NPE passes the
				// RuntimeException checks but is matched against the NPE's frames.
				Throwable cause = e.getCause() == null ? e : e.getCause();

				// The thread name is used only by the background branch at the end.
				String tname = t.getName();
				if (Looper.getMainLooper().getThread() == t) {
					// Shared lazy cache: the first check that needs frames fills it, and later
					// checks reload it only while it is still null.
					StackTraceElement[] stack = null;
					// For IJobCallback and ActivityThread frames the method name must also match;
					// otherwise the scan moves on to the next frame rather than stopping.
					if (e instanceof NullPointerException) {
						stack = cause.getStackTrace();
						if (stack != null) {
							for (StackTraceElement element : stack) {
								if (element != null) {
									String className = element.getClassName();
									if (className != null) {
										if (className.startsWith("android.webkit.AccessibilityInjector")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										} else if (className.startsWith("org.chromium")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										} else if (className.startsWith("android.app.job.IJobCallback")) {
											if ("jobFinished".equals(element.getMethodName())) {
												ObjectUtils.reportCrash(app, t, e);
												return;
											}
										} else if (className.startsWith("android.app.ActivityThread")) {
											if ("updateLocaleListFromAppContext".equals(element.getMethodName())) {
												ObjectUtils.reportCrash(app, t, e);
												return;
											}
										}
									}
								}
							}
						}
					}

					// Per frame, the class prefix and the file-name prefix are tested
					// independently, so either one alone is enough to claim the error.
					if (e instanceof NegativeArraySizeException) {
						if (stack == null) {
							stack = cause.getStackTrace();
						}
						if (stack != null) {
							for (StackTraceElement element : stack) {
								if (element != null) {
									String className = element.getClassName();
									if (className != null) {
										if (className.startsWith("com.google.ads") || className.startsWith("com.android.volley") || className.startsWith("com.google.android.gms") || className.startsWith("maps.") || className.startsWith("androidx.core.app.AppOpsManagerCompat")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
									String fileName = element.getFileName();
									if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}
					}

					// Only frames from the media player bridge claim an IllegalStateException
					// here; the message-based IllegalStateException checks come later.
					if (e instanceof IllegalStateException) {
						if (stack == null) {
							stack = cause.getStackTrace();
						}
						if (stack != null) {
							for (StackTraceElement element : stack) {
								if (element != null && element.getClassName().startsWith("org.chromium.media.MediaPlayerBridge")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								}
							}
						}
					}

					// Second NPE pass with other prefixes; it is reached only when the first NPE
					// pass found no matching frame.
					if (e instanceof NullPointerException) {
						if (stack == null) {
							stack = cause.getStackTrace();
						}
						if (stack != null) {
							for (StackTraceElement element : stack) {
								if (element != null) {
									String className = element.getClassName();
									if (className != null) {
										if (className.startsWith("com.google.android.gms.measurement.AppMeasurementService") || className.startsWith("com.google.android.gms.maps") || className.startsWith("com.google.android.gms.analytics")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
									String fileName = element.getFileName();
									if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}
					}

					// An ApiException is always reported without any frame check and, by skipping
					// the else block, never reaches the default handler.
					if (e instanceof ApiException) {
						ObjectUtils.reportCrash(app, t, e);
					} else {
						if (e instanceof ExceptionInInitializerError) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null) {
										String className = element.getClassName();
										if (className != null && className.startsWith("com.google.android.gms")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
										String fileName = element.getFileName();
										if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
								}
							}
						}

						// Both the message substring and a frame from AccessibilityNodeInfo are
						// required; the message alone does not qualify.
						if (e instanceof IllegalStateException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								String msg = e.getMessage();
								if (msg != null && msg.contains("in the pool")) {
									for (StackTraceElement element : stack) {
										if (element != null) {
											String className = element.getClassName();
											if (className != null && className.startsWith("android.view.accessibility.AccessibilityNodeInfo")) {
												ObjectUtils.reportCrash(app, t, e);
												return;
											}
										}
									}
								}
							}
						}

						// One rule covers both types: any QueuedWork frame claims either an
						// IllegalStateException or an NPE.
						if (e instanceof IllegalStateException || e instanceof NullPointerException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null) {
										String className = element.getClassName();
										if (className != null && className.startsWith("android.app.QueuedWork")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
								}
							}
						}

						// This check reads the cause's message, unlike most message checks here,
						// which read e's. A wrapped SecurityException whose cause says "Caller no
						// longer running" therefore still matches.
						if (e instanceof SecurityException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								String msg = cause.getMessage();
								if (msg != null && msg.contains("Caller no longer running")) {
									for (StackTraceElement element : stack) {
										if (element != null) {
											String className = element.getClassName();
											if (className != null && className.startsWith("android.app.job.JobParameters")) {
												ObjectUtils.reportCrash(app, t, e);
												return;
											}
										}
									}
								}
							}
						}

						// Any RuntimeException subclass that earlier checks left unclaimed is
						// matched here by message substring alone, without looking at frames.
						if (e instanceof RuntimeException) {
							String msg = e.getMessage();
							if (msg != null) {
								if (msg.contains("android.os.DeadSystemException")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("android.content.res.AssetManager")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("Canvas: trying to draw too large")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("Canvas: trying to use a recycled bitmap")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("Package manager has died")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								}
							}
						}

						// Only frames under the io.fabric.sdk prefix claim a resource lookup
						// failure.
						if (e instanceof Resources.NotFoundException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null) {
										String className = element.getClassName();
										if (className != null && className.startsWith("io.fabric.sdk")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
								}
							}
						}

						// Exact class-and-method pairs are tested before the package prefix. The
						// message checks below run even when no frames were available.
						if (e instanceof SecurityException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null) {
										String className = element.getClassName();
										if ("android.os.Process".equals(className) && "setThreadPriority".equals(element.getMethodName())) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										} else if ("android.hardware.display.DisplayManagerGlobal".equals(className) && "getDisplayInfo".equals(element.getMethodName())) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
										if (className.startsWith("com.google.android.gms")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
										String fileName = element.getFileName();
										if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
								}
							}
							String msg = e.getMessage();
							if (msg != null) {
								if (msg.contains("Invalid API Key for package")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("Unknown calling package name")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								}
							}
						}

						// Limited to frames from the com.google.firebase.iid prefix.
						if (e instanceof IllegalArgumentException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && element.getClassName().startsWith("com.google.firebase.iid")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						// The MediaCodec scan covers all frames before the separate MediaPlayer
						// scan below starts.
						if (e instanceof TimeoutException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && element.getClassName().startsWith("android.media.MediaCodec")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						if (e instanceof TimeoutException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && element.getClassName().startsWith("android.media.MediaPlayer")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						// OutOfMemoryError is included next to the exception types, so an
						// allocation failure inside the com.facebook prefix is also claimed.
						if (e instanceof NullPointerException || e instanceof NumberFormatException || e instanceof ArrayIndexOutOfBoundsException || e instanceof OutOfMemoryError) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && element.getClassName().startsWith("com.facebook")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						// Requires an exact class and method match, not a prefix.
						if (e instanceof NullPointerException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && "android.widget.FastScroller".equals(element.getClassName()) && "getThumbPositionForListPosition".equals(element.getMethodName())) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						// Matched by class-name prefix rather than instanceof, so any class whose
						// name begins with this string qualifies. "Bad notification" must start
						// the message, while the foreground-service text may appear anywhere in
						// it.
						if (e.getClass().getName().startsWith("android.app.RemoteServiceException")) {
							String msg = e.getMessage();
							if (msg != null) {
								if (msg.startsWith("Bad notification")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								} else if (msg.contains("startForegroundService() did not then call Service.startForeground")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								}
							}
						}

						// Any RuntimeException with a WindowManagerGlobal frame is claimed,
						// regardless of its message.
						if (e instanceof RuntimeException) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null) {
										String className = element.getClassName();
										if (className != null && className.startsWith("android.view.WindowManagerGlobal")) {
											ObjectUtils.reportCrash(app, t, e);
											return;
										}
									}
								}
							}
						}

						// Only an InternalError thrown while creating a native thread is claimed.
						if (e instanceof InternalError) {
							if (stack == null) {
								stack = cause.getStackTrace();
							}
							if (stack != null) {
								for (StackTraceElement element : stack) {
									if (element != null && "java.lang.Thread".equals(element.getClassName()) && "nativeCreate".equals(element.getMethodName())) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
							}
						}

						// Неизвестный сбой: уведомляем слушателей и передаём стандартному обработчику
						synchronized (ObjectUtils.class) {
							// When defaultHandler is null the method returns without passing the
							// error on; the lock on ObjectUtils.class stops two threads from
							// running this step at once.
							if (ObjectUtils.defaultHandler != null) {
								if (app != null) {
									// Logging and listener callbacks come before the default
									// handler. When app is null they are skipped, but the default
									// handler still runs.
									BaseApplication.logCrash(t, e, true);
									ThreadEventListener[] listeners = app.getListenersArray();
									if (listeners != null) {
										for (ThreadEventListener listener : listeners) {
											listener.onUncaughtError(t, e);
										}
									}
								}
								ObjectUtils.defaultHandler.uncaughtException(t, e);
							}
						}
					}
				} else {
					// In the background branch the first frame of the cause that matches decides
					// the outcome. Class prefixes are tried in the listed order, then the
					// file-name prefix of the same frame.
					StackTraceElement[] stack = cause.getStackTrace();
					if (stack != null) {
						for (StackTraceElement element : stack) {
							if (element != null) {
								String className = element.getClassName();
								if (className != null) {
									if (className.startsWith("androidx.core.app.JobIntentService")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									} else if (className.startsWith("androidx.work") && e instanceof IllegalStateException) {
										String msg = e.getMessage();
										if (msg != null && (msg.contains("job limit exceeded") || msg.contains("may not schedule more than"))) {
											// Any failure while cancelling is swallowed so
											// app.onUncaughtException still runs; this path
											// returns without calling reportCrash.
											WorkManagerImpl impl = WorkManagerHelper.getWorkManagerImpl(app);
											// Превышен лимит задач планировщика: отменяем все работы WorkManager
											try {
												impl.cancelAllWork();
											} catch (Throwable ex) {
											}
											app.onUncaughtException(t, e);
											return;
										}
									} else if (className.startsWith("com.google.firebase.iid")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									} else if (className.startsWith("com.google.android.gms")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									} else if (className.startsWith("com.facebook")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									} else if (className.startsWith("org.chromium")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									} else if (className.startsWith("miui.content.res")) {
										ObjectUtils.reportCrash(app, t, e);
										return;
									}
								}
								String fileName = element.getFileName();
								if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
									ObjectUtils.reportCrash(app, t, e);
									return;
								}
							}
						}
					}

					// Each thread-name branch makes the same reportCrash call, so every background
					// error that gets this far is reported the same way.
					if (tname.startsWith("AdWorker") || tname.startsWith("GAC_")) {
						ObjectUtils.reportCrash(app, t, e);
					} else if (tname.equals("WebViewCoreThread") || tname.equals("FinalizerWatchdogDaemon")) {
						ObjectUtils.reportCrash(app, t, e);
					} else if (tname.startsWith("com.facebook")) {
						ObjectUtils.reportCrash(app, t, e);
					} else {
						ObjectUtils.reportCrash(app, t, e);
					}
				}
				// Single exit for the filtering mode once the main-thread or background path has
				// finished.
				return;
			}
		}
	}
}
