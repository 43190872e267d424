package cn.gardario.asr;

import android.os.Handler;
import android.os.Message;

/**
 * Maps each code to one dispatcher method; codes with no method of their own go to dispatchOther.
 */
class DispatchHandler extends Handler
{
  final MessageDispatcher dispatcher;

  DispatchHandler(MessageDispatcher mess)
  {
    this.dispatcher = mess;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    boolean bool;
    switch (paramMessage.what)
    {
    case 1:
      // obj must be a Boolean for code 1, a RecognitionResult for 11 and an Integer for 13, 22 and
      // 24.
      bool = ((Boolean)paramMessage.obj).booleanValue();
      this.dispatcher.dispatchBoolean(bool);

      break;
    case 2:
      this.dispatcher.dispatchRelease();
      break;
    case 14:
      this.dispatcher.dispatchCancel();
      break;
    case 3:
      this.dispatcher.dispatchStop();
      break;
    case 21:
      this.dispatcher.dispatchVad();
      break;
    case 15:
      this.dispatcher.dispatchEnd();
      break;
    case 22:
      int i = ((Integer)paramMessage.obj).intValue();
      this.dispatcher.dispatchVolumeUpdate(i);
      break;
    case 24:
      int j = ((Integer)paramMessage.obj).intValue();
      this.dispatcher.dispatchVolume(j);
      // this message is also passed on to the generic handler
      this.dispatcher.dispatchOther(paramMessage);
      break;
    case 11:
      RecognitionResult localRecognitionResult = (RecognitionResult)paramMessage.obj;
      this.dispatcher.dispatchResult(localRecognitionResult);

      break;
    case 12:
      this.dispatcher.dispatchBegin();
      break;
    case 13:
      int k = ((Integer)paramMessage.obj).intValue();
      this.dispatcher.dispatchRecordState(k);
      break;
    case 23:
      // Code 23 calls onDispatchStart and nothing else.
      this.dispatcher.onDispatchStart();
      break;
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    default:
      // Codes 4 to 10 and 16 to 20 behave like any unknown code.
      this.dispatcher.dispatchOther(paramMessage);
    }
  }
}
