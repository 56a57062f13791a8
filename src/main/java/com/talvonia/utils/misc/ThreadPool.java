package com.talvonia.utils.misc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.PauseableThread;

/**Class representing simple thread-pool, based on a single thread.
 * Tasks can be posted via 'postTask' method. Posting callbacks on libgdx-main-thread
 * is done via 'postCallback'.
 *
 * Threads keeps waiting and processing ThreadTasks from an Array.
 * Every task can be uncompleted by returning False from it's perform-method.*/
public class ThreadPool implements Disposable{
    /**
     * A task that returns true from perform is finished and removed; returning false keeps it to
     * be run again on the next pass.
     */
    public static abstract class ThreadTask{
        // class only matters for internal handling

        /** this method will be called by the thread-thread (in thread-method)! */
        protected abstract boolean perform(ThreadPool threadPool);

        /** this method will be called when the pool is disposed (do not call dispose here!)!
         *  This will only be called for unfinished tasks
        */
        public void cancel(){}
    }

    private boolean started;

    private boolean disposed;

    private final Runnable runRunOnThread = new Runnable() {
        @Override
        public void run() {
            runOnThread();
        }
    };

    /**
     * The thread repeats runOnThread until paused or stopped.
     */
    private final PauseableThread thread = new PauseableThread(runRunOnThread);

    //tasks
    private final Array<ThreadTask> tasks = new Array<ThreadTask>();

    private synchronized void runOnThread(){
        // A pass holds the lock that postTask and dispose use, so a post or a dispose waits until
        // the pass ends.
        for (int i = 0,
             count = tasks.size;
             i < count;
             i++) {
            if (tasks.get(i).perform(this)){
                tasks.removeIndex(i);
                i--;
                count--;
            }
        }
        // Pauses once every task has finished; postTask resumes it when new work arrives. A
        // disposed pool does not pause, so its thread reaches the stop.
        if (tasks.size == 0 && !disposed){
            thread.onPause();
        }
    }

    public void postTask(ThreadTask threadTask){
        // The first post adds and starts the thread without locking; started is not synchronized,
        // so first posts are expected from a single thread.
        if (!started){
            tasks.add(threadTask);
            thread.start();
            started = true;
        } else {
            synchronized (this) {
                tasks.add(threadTask);
                if (thread.isPaused()) {
                    thread.onResume();
                }
            }
        }
    }

    /**
     * The runnable is run later on the libgdx main thread, not on the pool thread.
     */
    public void postCallback(Runnable runnable){
        Gdx.app.postRunnable(runnable);
    }

    @Override
    public void dispose() {
        // Only unfinished tasks are still in the array, so only those get cancel; the thread is
        // stopped after the lock is released.
        synchronized (this) {
            disposed = true;
            for (ThreadTask task : tasks) {
                task.cancel();
            }
            tasks.clear();
        }
        thread.stopThread();
    }
}
