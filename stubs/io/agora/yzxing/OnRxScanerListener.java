// Stand-in for the yzxing scanner's OnRxScanerListener (io.agora.yzxing), which no registry here serves.
package io.agora.yzxing;

import com.google.zxing.Result;

public interface OnRxScanerListener {
    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
