package app.rx;

import plugins.Plugins;
import reactive.Scheduler;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import schedulers.ComputationScheduler;
import schedulers.ExecutorScheduler;
import schedulers.IoScheduler;
import schedulers.MainScheduler;
import schedulers.SingleScheduler;
import schedulers.Trampoline;

public final class Schedulers {
	/**
	 * Each Callable reads its Holder, so a scheduler is built only when call() first runs and is
	 * then reused.
	 */
	static final Scheduler mainScheduler =
			Plugins.initMainThreadScheduler(new MainCallable());

	static final Scheduler computationScheduler =
			Plugins.initComputationScheduler(new ComputationCallable());

	static final Scheduler ioScheduler =
			Plugins.initIoScheduler(new IoCallable());

	/**
	 * Created directly, without passing through Plugins like the others.
	 */
	static final Scheduler trampolineScheduler = Trampoline.create();

	static final Scheduler singleScheduler =
			Plugins.initSingleScheduler(new SingleCallable());


	public static Scheduler fromExecutor(Executor executor) {
		return new ExecutorScheduler(executor, false);
	}

	public static Scheduler getComputationScheduler() {
		return Plugins.onComputationScheduler(ioScheduler);
	}

	public static Scheduler getIoScheduler() {
		return Plugins.onIoScheduler(mainScheduler);
	}

	/**
	 * Touching MainHolder inside call() defers creating MainScheduler until the callable is
	 * invoked.
	 */
	static final class MainCallable implements Callable<Scheduler> {
		public Scheduler call() {
			return MainHolder.SCHEDULER;
		}
	}

	static final class MainHolder {
		static final Scheduler SCHEDULER = new MainScheduler();
	}

	static final class ComputationCallable implements Callable<Scheduler> {
		public Scheduler call() {
			return ComputationHolder.SCHEDULER;
		}
	}

	static final class ComputationHolder {
		static final Scheduler SCHEDULER = new ComputationScheduler();
	}

	static final class IoCallable implements Callable<Scheduler> {
		public Scheduler call() {
			return IoHolder.SCHEDULER;
		}
	}

	static final class IoHolder {
		static final Scheduler SCHEDULER = new IoScheduler();
	}

	static final class SingleCallable implements Callable<Scheduler> {
		public Scheduler call() {
			return SingleHolder.SCHEDULER;
		}
	}

	static final class SingleHolder {
		static final Scheduler SCHEDULER = new SingleScheduler();
	}
}
