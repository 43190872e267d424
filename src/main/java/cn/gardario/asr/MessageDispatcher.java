/*
 * Base class for objects that post event codes to their own Handler and get them back as hook
 * calls. sendEmpty and sendWithObject put a code on the queue, and DispatchHandler later maps that
 * code onto one of the abstract dispatch methods. The payload type each code needs is fixed by the
 * casts in DispatchHandler.
 */
package cn.gardario.asr;

import android.os.Handler;
import android.os.Message;

public abstract class MessageDispatcher
{
  /**
   * Built in a field initializer with the no-argument Handler constructor. It therefore binds to
   * the Looper of the thread that constructs the subclass, and every hook runs on that thread.
   */
  private Handler handler = new DispatchHandler(this);

  protected static final int MSG_START = 1;
  protected static final int MSG_STOP_SPEECH = 2;
  protected static final int MSG_END = 3;
  protected static final int MSG_RESULT_READY = 11;
  protected static final int MSG_BEGIN = 12;
  protected static final int MSG_VOLUME_CHANGED = 13;
  protected static final int MSG_CANCEL_NOTICE = 14;
  protected static final int MSG_ERROR_NOTICE = 15;
  protected static final int MSG_VAD_NOTICE = 21;
  protected static final int MSG_VOLUME_UPDATE = 22;
  protected static final int MSG_STATE_CHANGE = 23;
  protected static final int MSG_PAUSE_NOTICE = 24;

  protected abstract void onDispatchStart();

  protected abstract void dispatchOther(Message msg);

  protected void sendEmpty(int what)
  {
    if (this.handler != null)
      this.handler.sendEmptyMessage(what);
  }

  /**
   * obtainMessage takes the Message from the Handler's pool with its target already set, so
   * sendToTarget puts it on this handler's queue.
   */
  protected void sendWithObject(int what, Object obj)
  {
    if (this.handler != null)
      this.handler.obtainMessage(what, obj).sendToTarget();
  }

  protected abstract void dispatchStop();

  protected abstract void dispatchVolume(int volume);

  protected abstract void dispatchEnd();

  protected abstract void dispatchRelease();

  protected abstract void dispatchVolumeUpdate(int volume);

  protected abstract void dispatchCancel();

  protected abstract void dispatchRecordState(int state);

  protected abstract void dispatchResult(RecognitionResult result);

  protected abstract void dispatchBoolean(boolean value);

  protected abstract void dispatchBegin();

  protected abstract void dispatchVad();
}
