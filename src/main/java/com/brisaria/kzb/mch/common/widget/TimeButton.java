/*
 * Runs a send-code countdown on a button. startThread starts a background thread that posts a tick
 * message each second while time is above zero, then posts a finish message. The handler updates
 * the label and enabled state on its own thread. The two threads share the time field: the worker
 * decrements it, and the handler reads it and resets it to 60.
 */
package com.brisaria.kzb.mch.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 定时器(注意，必须在主线程调用)
 *
 */

public class TimeButton extends AppCompatButton{

    private int time=60;
    /**
     * The no-argument Handler attaches to the Looper of the thread constructing the button, which
     * is why the button must be created on the main thread. Message -9 is a tick and -8 is the
     * finish.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what==-9){
                setText(time+"s");
                setEnabled(false);
            }else if (msg.what==-8){
                setText("重新发送");
                setEnabled(true);
                // The count always resets to 60 here, whatever setTime set before.
                time=60;
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startThread(){
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // With time 3, the loop posts three ticks, shown roughly as 3s, 2s and 1s, one
                // second apart. Time then reaches 0, and the finish message re-enables the button.
                while (time>0){
                    handler.sendEmptyMessage(-9);
                    if (time<=0){
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    time--;
                }
                handler.sendEmptyMessage(-8);
            }
        });
        thread.start();
    }

    /**
     * Takes effect only if called before startThread, since the running loop reads the field
     * directly.
     */
    public void setTime(int time) {
        this.time = time;
    }
}
