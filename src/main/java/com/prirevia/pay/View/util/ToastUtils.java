package com.prirevia.pay.View.util;

import android.content.Context;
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
            // On failure, this prepares a looper for the current thread and then blocks in
            // Looper.loop after showing a new toast.
            Looper.prepare();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }

}
