/*
 * Installs a process-wide uncaught-exception handler that shows a short toast and then ends the
 * process. init must run first: it saves the previous default handler, which uncaughtException can
 * fall back to, and registers the single instance.
 */
package com.talrimex.lugangtong.utils.myview;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashHandler instance;
    //程序的Context对象
    private Context context;
    //用来格式化日期
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，注册Context对象，
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Because handleException returns true for any non-null throwable, the saved handler is
        // reached only when ex is null and a previous handler existed.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //Sleep一下后结束程序
            try {
                // The three-second pause gives the toast thread time to display before
                // System.exit(1) ends the process with a failure status.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error", ex);
            }
            System.exit(1);
        }
    }
    /**
     * 自定义错误处理,弹出提示.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on its thread, so this new thread prepares one and loops to
                // process the toast's messages until the process exits.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        return true;
    }
}
