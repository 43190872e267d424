/*
 * Handles expiry of the engine's timer: it logs the configured duration, aborts the session thread
 * and reports -62002 to the engine's listener.
 */
package cn.gardario.asr;

import cn.gardario.asr.util.LogUtil;

class TimeoutHandler implements TimeoutCallback
{
  final RecognizerEngine engine;

  TimeoutHandler(RecognizerEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onTimeout()
  {
    LogUtil.error("Recognizer timeout(" + this.engine.timer.getDuration() + ")");
    this.engine.abortThread();
    if (this.engine.listener != null)
      this.engine.listener.onError(-62002);
  }
}
