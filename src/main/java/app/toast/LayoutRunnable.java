package app.toast;

/**
 * Runs once after the first layout. It marks the toast laid out, then replays any earlier show
 * request.
 */
final class LayoutRunnable implements Runnable {
	final ToastView toast;

	LayoutRunnable(ToastView toast) {
		this.toast = toast;
	}

	public final void run() {
		com.c.c.a_2.a(toast.view, (toast.container.getWidth() - toast.view.getWidth()) / 2);
		com.c.c.a_2.b(toast.view, toast.offset - toast.view.getHeight());
		toast.laidOut = true;

		if(!toast.dismissed && toast.pendingShow) {
			toast.show();
		}
	}
}
