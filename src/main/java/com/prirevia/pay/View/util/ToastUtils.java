package com.prirevia.pay.View.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * One shared toast, so a new message replaces the text rather than queueing another toast.
     */
    static Toast toast;

    /**
     * 安全显示,复用同一个toast
     */
    public static void show(Context context, String message){
        try {
            if(toast != null){
                toast.setText(message);
            }else{
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            // A thread without a looper can't make a toast, so a new one is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
