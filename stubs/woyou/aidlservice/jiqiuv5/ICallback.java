// Stand-in for the Sunmi printer service interface (woyou.aidlservice.jiqiuv5.ICallback): the result
// callback of a printer call.
package woyou.aidlservice.jiqiuv5;

public interface ICallback {
    void onRunResult(boolean isSuccess);

    void onRaiseException(int code, String msg);
}
