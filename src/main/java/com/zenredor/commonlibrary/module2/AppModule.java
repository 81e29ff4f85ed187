package com.zenredor.commonlibrary.module2;

import android.app.Application;
import android.content.Context;

/**
 * 定义最小单元接口AppModule
 */
public interface AppModule {

    //调用时机最早
    void attachContext(Context context);

    //实现Application里面的方法
    void initApplication(Application app);

    //最后调用
    void initLater(Application app);
}
