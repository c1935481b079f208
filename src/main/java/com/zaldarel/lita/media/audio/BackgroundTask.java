package com.zaldarel.lita.media.audio;

import java.util.concurrent.Callable;

/**子线程
 * @param <Params>参数
 * @param <Result>结果
 */
abstract class BackgroundTask<Params, Result> implements Callable<Result>
{
    /**
     * Left null until assigned; no constructor here sets it.
     */
    Params[] params;
}
