/*
 * Provides two lazily created executors, plus wrappers that turn submission problems into a
 * Boolean result. threadPool is a bounded ThreadPoolExecutor sized from the processor count; its
 * rejection handler logs and then throws once the queue and all threads are full.
 * singleThreadExecutor runs tasks one at a time. execute, remove and singleExecute catch any
 * Exception, log it and return false, so callers see only success or failure.
 */
package app.util

import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPoolManager {

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val CORE_POOL_SIZE = CPU_COUNT + 1              // 核心线程数
    /**
     * With 4 processors this gives 5 core threads and 9 maximum threads. Up to 128 tasks wait in
     * the queue before the pool grows beyond 5 threads.
     */
    private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1           // 线程池的最大线程数（只有在缓冲队列满了之后才会申请超过核心线程数的线程）
    private val KEEP_ALIVE: Long = 30                       // 线程闲置超时时长（对于超过核心线程数之外的线程来说，在多长时间内，会被销毁）
    private val QUEUE_SIZE = 128                            // 阻塞队列大小
    /**
     * Created on the first read of threadPool under the class-level lock; nothing here replaces it
     * or shuts it down afterwards.
     */
    private var threadPoolExecutor: ThreadPoolExecutor? = null  // 线程池
    private var singleExecutor: ExecutorService? = null         // 单例线程池，FIFO 顺序执行

    /**
     * 获取线程池
     */
    val threadPool: ThreadPoolExecutor
        get() {
            // The null check runs once outside the lock and again inside it, so two threads
            // arriving together still create only one executor.
            if (threadPoolExecutor == null) {
                synchronized(ThreadPoolManager::class.java) {
                    if (threadPoolExecutor == null) {
                        /**
                         * 参数1 — corePoolSize：           核心线程数，默认情况下核心线程会一直存活，即使处于闲置状态也不会受存keepAliveTime限制。除非将
                         *                                 allowCoreThreadTimeOut设置为true。
                         * 参数2 — maximumPoolSize：        最大线程数
                         * 参数3 — keepAliveTime：          等待时间，超过核心线程数的线程，在等待时间内未被调度，将会停止
                         * 参数4 — TimeUnit：               用于指定 keepAliveTime 参数的时间单位，这是一个枚举。常用的有 TimeUnit.MILLISECONDS（毫秒）、
                         *                                 TimeUnit.SECONDS（秒）、TimeUnit.MINUTES（分钟）
                         * 参数5 — BlockingQueue：          等待队列，任务执行前会保存在等待队列中（这里也可以用 LinkedBlockingQueue，它俩的区别，简单来说就是队列
                         *                                 长度大小不同 + 内部设计思想不同，前者的队列经度固定，后者可无限长）
                         * 参数6 — threadFactory：          线程工厂，用于创建线程
                         * 参数7 — RejectedExecutionHandler：饱和策略，当队列满并且线程数达到最大线程数后的抛出异常
                         *       1). AbortPolicy             直接抛异常，默认。
                         *       2). CallerRunsPolicy        使用调用者的线程来执行任务。
                         *       3). DiscardOldestPolicy     丢弃阻塞队列中靠最前的任务，并执行当前任务。
                         *       4). DiscardPolicy           直接丢弃任务。
                         */
                        // 新增 ArrayBlockingQueue 并发安全，阻塞队列 FIFO
                        // 饱和策略
                        val handler = RejectedExecutionHandler { r, _ ->
                            logError("ThreadPoolUtil - getExecutor() RejectedExecutionHandler--线程池队列满了：$r")
                            throw RejectedExecutionException("Task $r rejected: pool saturated")
                        }
                        // A rejected task is logged by the handler and never runs; the handler
                        // then throws so the caller learns of the rejection.
                        val executor = ThreadPoolExecutor(
                            CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                            ArrayBlockingQueue(QUEUE_SIZE), Executors.defaultThreadFactory(), handler)
                        // With a keep-alive of 30 seconds applied to every thread, a pool that
                        // stays idle that long drops to zero threads and starts new ones on the
                        // next task.
                        executor.allowCoreThreadTimeOut(true)  // 设置允许核心线程销毁（核心线程和非核心线程无区别，不管核心线程还是非核心线程都会销毁）
                        threadPoolExecutor = executor
                    }
                }
            }
            // The !! holds because the block above assigns the field whenever it was null.
            return threadPoolExecutor!!
        }

    /**
     * 获取单一线程池
     */
    val singleThreadExecutor: ExecutorService
        get() {
            // Uses the same double-checked creation as threadPool and takes the same class lock.
            if (singleExecutor == null) {
                synchronized(ThreadPoolManager::class.java) {
                    if (singleExecutor == null) {
                        /**
                         * 单一线程：ExecutorService newSingLeThreadExecutor()
                         * newSingleThreadExecutor() 经过封装的 ThreadPoolExecutor
                         */
                        singleExecutor = Executors.newSingleThreadExecutor()
                    }
                }
            }
            return singleExecutor!!
        }

    /**
     * 执行任务
     */
    fun execute(runnable: Runnable): Boolean {
        var flag = false
        try {
            // The rejection handler throws when the pool is saturated, so a dropped task makes
            // this return false.
            threadPool.execute(runnable)
            // Reached only when execute returns normally, which means the task was accepted, not
            // that it has run.
            flag = true
            logError("ThreadPoolUtil - execute() 执行 $runnable 成功")
        } catch (e: Exception) {
            // Every Exception ends up here, including the RejectedExecutionException thrown by the
            // saturation handler.
            flag = false
            logDebug("ThreadPoolUtil - execute() 执行 $runnable 发生了异常 message = ${e.message}, e = $e")
        }
        return flag
    }

    /**
     * 删除任务
     */
    fun remove(runnable: Runnable): Boolean {
        var flag = false
        try {
            // remove finds only tasks still waiting in the queue, so a task that is running or
            // finished gives false.
            flag = threadPool.remove(runnable)
            logError("ThreadPoolUtil - remove() 移除 $runnable 是否成功 = $flag")
        } catch (e: Exception) {
            flag = false
            logDebug("ThreadPoolUtil - remove() 移除 $runnable 发生了异常 message = ${e.message}, e = $e")
        }
        return flag
    }

    /**
     * 在单一线程池中按照 FIFO 的顺序执行
     */
    fun singleExecute(runnable: Runnable): Boolean {
        var flag = false
        try {
            // The queue of newSingleThreadExecutor has no size limit, so unlike threadPool it does
            // not reject tasks because of load.
            singleThreadExecutor.execute(runnable)
            flag = true
            logError("ThreadPoolUtil - singleExecute() 单例执行 $runnable 成功")
        } catch (e: Exception) {
            flag = false
            logDebug("ThreadPoolUtil - singleExecute() 执行 $runnable 发生了异常 message = ${e.message}, e = $e")
        }
        return flag
    }

    // Callers use these names too.
    fun execute2(runnable: Runnable) = execute(runnable)
    /**
     * Works only on threadPool, so tasks passed to singleExecute cannot be removed through it.
     */
    fun remove2(runnable: Runnable) = remove(runnable)
    fun singleExecute2(runnable: Runnable) = singleExecute(runnable)
}
