// Stand-in for the yzxing scanner screen ActivityScanerCode (io.agora.yzxing), which no registry here serves.
// There is no camera: the screen decodes with zxing core the QR code in the newest picture of the Pictures
// folder, hands it to the listener (or calls onFail) and closes.
package io.agora.yzxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;

public class ActivityScanerCode extends Activity {
    private static final String TYPE = "QR";
    private static OnRxScanerListener listener;

    public static void setScanerListener(OnRxScanerListener scanerListener) {
        listener = scanerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        Bitmap bitmap = newest == null ? null : BitmapFactory.decodeFile(newest.getPath());
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // the search for finder patterns can miss a picture of the code alone, as the app draws it: then read it whole
            for (DecodeHintType hint : new DecodeHintType[]{DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE}) {
                try {
                    result = new MultiFormatReader().decode(image, Collections.singletonMap(hint, Boolean.TRUE));
                    break;
                } catch (NotFoundException ignored) {
                }
            }
        }
        if (listener != null) {
            if (result != null) {
                listener.onSuccess(TYPE, result);
            } else {
                listener.onFail(TYPE, newest == null ? "没有图片" : "未识别到二维码");
            }
        }
        finish();
    }
}
