package app.main.executor;

public interface MainThreadExecutorDelegate {

    /**
     * Runs the runnable on the dispatcher's serial executor.
     */
    default void runOnMain(Runnable runnable) {
        // This works only when the implementer is MainDispatcher; any other implementer throws
        // ClassCastException.
        MainDispatcher dispatcher = (MainDispatcher) this;
        dispatcher.serialExecutor.execute(runnable);
    }
}
