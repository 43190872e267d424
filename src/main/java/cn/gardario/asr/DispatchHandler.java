/*
 * Receives the messages that MessageDispatcher queues and turns each message code into a call on
 * one of the dispatcher's hooks. Before the call it unboxes the Boolean, Integer or
 * RecognitionResult payload that the sender attached. Codes with no matching case go to
 * dispatchOther, so a subclass can handle extra codes it posts itself.
 */
package cn.gardario.asr;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler
{
  final MessageDispatcher dispatcher;

  DispatchHandler(MessageDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case MessageDispatcher.MSG_START:
      // For this code msg.obj must be a Boolean. A message posted with sendEmpty carries a null
      // obj, and the unboxing would throw.
      this.dispatcher.dispatchBoolean(((Boolean)msg.obj).booleanValue());

      break;
    case MessageDispatcher.MSG_STOP_SPEECH:
      this.dispatcher.dispatchRelease();
      break;
    case MessageDispatcher.MSG_CANCEL_NOTICE:
      this.dispatcher.dispatchCancel();
      break;
    case MessageDispatcher.MSG_END:
      this.dispatcher.dispatchStop();
      break;
    case MessageDispatcher.MSG_VAD_NOTICE:
      this.dispatcher.dispatchVad();
      break;
    case MessageDispatcher.MSG_ERROR_NOTICE:
      this.dispatcher.dispatchEnd();
      break;
    case MessageDispatcher.MSG_VOLUME_UPDATE:
      this.dispatcher.dispatchVolumeUpdate(((Integer)msg.obj).intValue());
      break;
    case MessageDispatcher.MSG_PAUSE_NOTICE:
      this.dispatcher.dispatchVolume(((Integer)msg.obj).intValue());
      // this message is also passed on to the generic handler
      this.dispatcher.dispatchOther(msg);
      break;
    case MessageDispatcher.MSG_RESULT_READY:
      this.dispatcher.dispatchResult((RecognitionResult)msg.obj);

      break;
    case MessageDispatcher.MSG_BEGIN:
      this.dispatcher.dispatchBegin();
      break;
    case MessageDispatcher.MSG_VOLUME_CHANGED:
      this.dispatcher.dispatchRecordState(((Integer)msg.obj).intValue());
      break;
    case MessageDispatcher.MSG_STATE_CHANGE:
      this.dispatcher.onDispatchStart();
      break;
    // Any unmatched code arrives here with its payload untouched.
    default:
      this.dispatcher.dispatchOther(msg);
    }
  }
}
